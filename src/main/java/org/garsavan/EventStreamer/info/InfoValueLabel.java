package org.garsavan.EventStreamer.info;

import b.b.t.g0;

/**
 * Label component for displaying information values in the application.
 * This widget provides a styled label for displaying field values
 * in information displays.
 */
public class InfoValueLabel extends g0 {
    /**
     * Constructs a new InfoValueLabel with the specified text.
     * 
     * @param t the text to display in the label
     */
    public InfoValueLabel(String t) {
        super(t);
        // Unlike InfoLabel and the InfoNoLine labels, no p7(3) call follows, so that setting is
        // left untouched.
        j6("InfoValueLabel");
    }
}
