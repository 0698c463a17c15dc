/*
 * Opens ANN's newest event and checks the info form. The form must show the blue icon and a date
 * title equal to the list entry's time line. Its value table is read as label and value pairs.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;

import b.b.t.n;

import org.junit.Test;

public class EventInfoTest extends EventAppTest {
    @Test
    public void tappingAnEventShowsItsValuesAndIcon() throws Exception {
        signInToMain(ANN, ANN_PW);
        String time = events().get(0).getLine(0);
        events().get(0).press();
        waitFor("EventInfoForm");
        assertEquals("Event_Blue_IL2_512.png", icon(find("eventInfoIconLabel")));
        assertEquals(time, ((n) find("dateTitleLabel")).getText());
        StringBuilder rows = new StringBuilder();
        int i = 0;
        for (n c : children("eventInfoInnerContainer")) {
            // Even-indexed children are labels and odd ones values, so "Magnitude" then "1.8"
            // become "Magnitude=1.8; ". Rows whose label is a blank read " =".
            rows.append(c.getText()).append(i++ % 2 == 0 ? "=" : "; ");
        }
        assertEquals("Magnitude=1.8; X=1520.4; Y=-2310.7; Z=-1850.2; log P=8.9; log E=6.2; Acc Triggers=11 (14); "
                + "2D Workplace=Stope 12;  =35.5m (NE); 3D Workplace=Haulage 3;  =48.2m (below); Groups=Global; ",
                rows.toString());
    }
}
