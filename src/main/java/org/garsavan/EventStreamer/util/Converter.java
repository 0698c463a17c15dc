/*
 * Generic single-method mapping from one value to another type.
 */
package org.garsavan.EventStreamer.util;

public interface Converter<Domain, Codomain> {

    Codomain convert (Domain d);

}
