/*
 * Holds the fixed tag each subclass passes in; PushRouter uses it as the map key.
 */
package org.garsavan.EventStreamer.push;

public abstract class BasePushHandler implements PushHandler {

    private final String tag;

    public BasePushHandler(String tag) {
        this.tag = tag;
    }

    @Override
    public String getTag() {
        return tag;
    }
}
