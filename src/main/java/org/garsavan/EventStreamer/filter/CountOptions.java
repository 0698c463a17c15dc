/*
 * Lazily builds, on the first getCounts call, one shared list of the strings "1" through "99", and
 * returns that same list on every later call.
 */
package org.garsavan.EventStreamer.filter;

import java.util.ArrayList;
import java.util.List;

public enum CountOptions {
    INSTANCE;

    private List<String> counts;

    public List<String> getCounts() {
        if(counts == null) {
            counts = new ArrayList<>();
            for(int i=1; i<100; i++) {
                counts.add(String.valueOf(i));
            }
        }

        return counts;
    }
}
