/*
 * Opens the Plot tab as BOB and checks the multiplot. The title must start with "Updated ", the
 * loading label must be hidden, and the viewer must show an 800x600 image with one 5x5 dot. A
 * refresh must make exactly one more /plots/multiplot request and keep the size.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import b.b.g.a_2;
import b.b.t.n;
import b.b.t.x0;

import java.awt.image.BufferedImage;

import org.junit.Test;

public class MultiPlotTest extends EventAppTest {
    @Test
    public void plotTabShowsTheMultiPlotOfTheWindowAndRefreshes() throws Exception {
        signInToMain("bob.driller@acme.example", "Drill2024");
        ((x0) find("Tabs")).swipe(1);
        idle();
        assertEquals("Quarry", current().getText());
        assertTrue(((n) find("MultiPlotTitleLabel")).getText().startsWith("Updated "));
        assertFalse(((n) find("MultiPlotLoadingLabel")).isVisible());
        a_2 viewer = find("MultiPlotImageViewer");
        assertTrue(viewer.isVisible());
        BufferedImage plot = picture(viewer.getImage());
        assertSize(800, 600, plot);
        // one dot (5x5): Q3001; the blast Q3002 is left out by the default filter
        assertEquals(25, darkPixels(plot));

        int fetched = requests("/plots/multiplot");
        press("MultiPlotRefreshButton");
        // press idles before returning, so the request count is settled when it is read.
        assertEquals(fetched + 1, requests("/plots/multiplot"));
        assertSize(800, 600, picture(viewer.getImage()));
    }
}
