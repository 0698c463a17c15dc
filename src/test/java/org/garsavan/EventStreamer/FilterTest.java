/*
 * Changes the filter through FilterForm and checks that the settings are kept and applied. A
 * minimum magnitude of 5.0 leaves no events and shows a banner. A 48-hour range, lower thresholds,
 * blasts included and auto events left out then produce a given list and a plot with three dots.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;

import b.b.g.a_2;
import b.b.t.n;
import b.b.t.p1.k;
import b.b.t.x0;

import java.util.Arrays;

import org.junit.Test;

public class FilterTest extends EventAppTest {
    private void pick(String picker, String value) {
        ((k) find(picker)).select(value);
        idle();
    }

    @Test
    public void filterSettingsAreKeptAndUsedForTheNextListAndPlot() throws Exception {
        signInToMain(ANN, ANN_PW);
        openSettings("FilterSpanButton", "FilterForm");
        pick("MinMagnitudePicker", "5.0");
        back("SettingsForm");
        current().pressCommand("Back");
        // The banner shows on leaving settings, before Main is current again.
        assertEquals("Change filter settings", banner("No events found"));
        waitFor("Main");
        assertEquals(0, events().size());

        openSettings("FilterSpanButton", "FilterForm");
        // The picker reopens showing 5.0, so the value survived leaving the form.
        assertEquals("5.0", ((n) find("MinMagnitudePicker")).getText());
        pick("TimeRangePicker", "48 hours");
        pick("MinMagnitudePicker", "1.0");
        pick("MinNumTriggersPicker", "10");
        press("BlastEventsIncludedSpanButton");
        press("AutoEventsIncludedSpanButton");
        // purple_dot.png marks an option on, grey_dot2.png off.
        assertEquals("purple_dot.png", icon(find("BlastEventsIncludedSpanButton")));
        assertEquals("grey_dot2.png", icon(find("AutoEventsIncludedSpanButton")));
        back("SettingsForm");
        back("Main");
        // 48 hours brings N1001, blasts N1004; N1002 has too few triggers, N1005 is auto only
        assertEquals(Arrays.asList("m 1.8", "m 2.3", "m 2.9"), magnitudes());

        ((x0) find("Tabs")).swipe(1);
        idle();
        // Three listed events, one 5x5 dot each: 3 x 25 = 75 dark pixels.
        assertEquals(3 * 25, darkPixels(picture(((a_2) find("MultiPlotImageViewer")).getImage())));
    }
}
