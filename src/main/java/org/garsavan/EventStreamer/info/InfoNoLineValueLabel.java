package org.garsavan.EventStreamer.info;

import b.b.t.g0;

/**
 * Label component for values in information without connecting lines.
 * This widget provides a styled label for displaying field values
 * in information displays without visual connecting lines.
 */
public class InfoNoLineValueLabel extends g0 {
    /**
     * Constructs a new InfoNoLineValueLabel with the specified text.
     * 
     * @param t the text to display in the label
     */
    public InfoNoLineValueLabel(String t) {
        super(t);
        j6("InfoNoLineValueLabel");
        // Identical to InfoNoLineLabel apart from the string given to j6; InfoValueLabel omits the
        // p7(3) call.
        p7(3);
    }
}
