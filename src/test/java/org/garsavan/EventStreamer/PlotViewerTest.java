/*
 * Opens BOB's first event plot and checks the Swipe View hint appears once, even when the plot is
 * opened again. It also checks the plot's icon, a single downloaded 800x600 image, and that the
 * mail button opens the e-mail dialog.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import b.b.g.a_2;
import b.b.t.t;

import java.awt.image.BufferedImage;
import java.util.Collections;

import org.junit.Test;

public class PlotViewerTest extends EventAppTest {
    @Test
    public void thePlotButtonShowsTheEventsPlotAndTheSwipeHintOnce() throws Exception {
        signInToMain("bob.driller@acme.example", "Drill2024");
        a_2 viewer = openPlot(0);
        String hint = "TimedBannerDialog \"Swipe View\"";
        // history() keeps every banner shown, so counting this entry counts the showings.
        assertEquals(1, Collections.frequency(t.b0().history(), hint));
        assertEquals("Event_Blue_IL2_512.png", icon(find("eventPlotIconLabel")));
        assertEquals(1, viewer.getImageCount());
        // fetched at the size of the info form's table
        BufferedImage plot = picture(viewer.getImage());
        // picture is null while the placeholder, which has no image data, is still shown.
        assertNotNull("placeholder still shown", plot);
        assertSize(800, 600, plot);

        back("EventInfoForm");
        press("mapButton");
        waitFor("EventPlot");
        // Still one after reopening, so the hint is not shown a second time.
        assertEquals(1, Collections.frequency(t.b0().history(), hint));

        press("mailButton");
        waitFor("PlotEmailDialog");
    }
}
