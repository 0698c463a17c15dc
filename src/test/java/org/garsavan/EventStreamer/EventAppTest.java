/*
 * Helpers for tests that run on Main. They count server requests by path ending and name the theme
 * icon a component shows, trying each of ICONS through AppTest.shows. They also move between
 * settings forms, open an event's plot viewer, decode downloaded image data with ImageIO and count
 * dot-coloured pixels in the result.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;

import b.b.g.a_2;
import b.b.t.b0;
import b.b.t.n;
import b.b.t.q;
import b.b.t.s;
import b.b.t.v;
import b.b.t.y;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;

import javax.imageio.ImageIO;

/** What the event job tests share: signing in to Main, reading lists, icons and plot images. */
public abstract class EventAppTest extends AppTest {
    /**
     * Order matters: icon returns the first name whose bytes match.
     */
    private static final String[] ICONS = {"Event_Orange_IL2_512.png", "Event_Blue_IL2_512.png",
        "Event_Green_IL2_512.png", "unprocessed16.png", "purple_dot.png", "grey_dot2.png"};

    protected int requests(String pathEnd) {
        // endsWith lets a suffix such as "/user/databases" count requests whatever precedes it in
        // the path.
        return (int) server.requests().stream().filter(p -> p.endsWith(pathEnd)).count();
    }

    /** The theme image a component shows, by name. */
    protected static String icon(n c) throws Exception {
        for (String name : ICONS) {
            if (shows(c, name)) {
                return name;
            }
        }
        // null when the component shows none of ICONS.
        return null;
    }

    protected void openSettings(String button, String form) throws Exception {
        // The unnamed command opens SettingsForm.
        current().pressCommand("");
        waitFor("SettingsForm");
        press(button);
        waitFor(form);
    }

    protected void back(String form) throws Exception {
        current().pressCommand("Back");
        waitFor(form);
    }

    /** Taps the event at this place in the list, then the info form's plot button. */
    protected a_2 openPlot(int index) throws Exception {
        events().get(index).press();
        waitFor("EventInfoForm");
        press("mapButton");
        waitFor("EventPlot");
        // The viewer is the first child of the first child of eventPlotInnerContainer.
        return (a_2) ((q) children("eventPlotInnerContainer").get(0)).getChildren().get(0);
    }

    /** The decoded picture of a downloaded image (a placeholder has none). */
    protected static BufferedImage picture(b0 image) throws Exception {
        byte[] data = ((v) image).getImageData();
        // ImageIO.read also returns null for bytes in a format it cannot read, which callers see
        // the same as a placeholder.
        return data == null ? null : ImageIO.read(new ByteArrayInputStream(data));
    }

    /** Waits for the banner with this title (without idle(): a banner closes itself) and returns its text. */
    protected String banner(String title) throws InterruptedException {
        // Up to 500 polls of 20 ms, about 10 seconds.
        for (int i = 0; i < 500; i++) {
            y shown = current();
            if (shown instanceof s && title.equals(shown.getText())) {
                // The text sits in the first child of the dialog's first child.
                return ((q) shown.getChildren().get(0)).getChildren().get(0).getText();
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no banner " + title);
    }

    protected static int darkPixels(BufferedImage img) {
        int dark = 0;
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                // The mask drops alpha so only RGB is compared, and only pixels exactly 0x202020
                // count; one 5x5 dot gives 25.
                dark += (img.getRGB(x, y) & 0xFFFFFF) == 0x202020 ? 1 : 0;
            }
        }
        return dark;
    }

    protected static void assertSize(int w, int h, BufferedImage img) {
        // Comparing "WxH" strings puts both sizes of a mismatch in one message, for example
        // 800x600 against the actual size.
        assertEquals(w + "x" + h, img.getWidth() + "x" + img.getHeight());
    }
}
