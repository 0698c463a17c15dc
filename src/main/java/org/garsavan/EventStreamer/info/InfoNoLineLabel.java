package org.garsavan.EventStreamer.info;

import b.b.t.g0;

/**
 * Label component for information without connecting lines.
 * This widget provides a styled label for displaying field names
 * in information displays without visual connecting lines.
 */
public class InfoNoLineLabel extends g0 {
    /**
     * Constructs a new InfoNoLineLabel with the specified text.
     * 
     * @param t the text to display in the label
     */
    public InfoNoLineLabel(String t) {
        super(t);
        j6("InfoNoLineLabel");
        // These are the same two calls as InfoLabel; only the string passed to j6 differs.
        p7(3);
    }
}
