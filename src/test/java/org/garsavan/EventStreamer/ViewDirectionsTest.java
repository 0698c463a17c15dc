/*
 * Turns on the first two view directions in the View form and, after reopening it, checks that
 * exactly those show the purple icon. It then returns to Main and opens the first plot to count
 * its images.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;

import b.b.t.n;

import java.util.List;

import org.junit.Test;

public class ViewDirectionsTest extends EventAppTest {
    /**
     * Lists each direction in screen order, with "on" when its icon name starts with purple and
     * "off" otherwise.
     */
    private String icons() throws Exception {
        StringBuilder shown = new StringBuilder();
        for (n direction : children("ViewCenterContainer")) {
            shown.append(direction.getText()).append(icon(direction).startsWith("purple") ? " on, " : " off, ");
        }
        return shown.toString();
    }

    @Test
    public void chosenViewDirectionsAreKeptAndBringThePlotsViews() throws Exception {
        signInToMain(ANN, ANN_PW);
        openSettings("ViewSpanButton", "ViewForm");
        List<n> directions = children("ViewCenterContainer");
        directions.get(0).press();
        directions.get(1).press();
        idle();
        back("SettingsForm");
        press("ViewSpanButton");
        waitFor("ViewForm");
        assertEquals("Plan View on, Looking East on, Looking North off, Looking South off, Looking West off, ", icons());
        back("SettingsForm");
        back("Main");
        // N1006 has plan, east and north views: the main plot and the two chosen ones
        assertEquals(3, openPlot(0).getImageCount());
    }
}
