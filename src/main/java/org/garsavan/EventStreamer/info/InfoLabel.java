package org.garsavan.EventStreamer.info;

import b.b.t.g0;

/**
 * Label component for information labels in the application.
 * This widget provides a styled label specifically for displaying
 * field names in information displays.
 */
public class InfoLabel extends g0 {
    /**
     * Constructs a new InfoLabel with the specified text.
     * 
     * @param t the text to display in the label
     */
    public InfoLabel(String t) {
        super(t);
        j6("InfoLabel");
        // InfoNoLineLabel and InfoNoLineValueLabel also pass 3 here; InfoValueLabel makes no such
        // call.
        p7(3);
    }
}
