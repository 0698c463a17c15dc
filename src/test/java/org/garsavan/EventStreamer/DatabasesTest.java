/*
 * Checks ANN's Databases tab. It lists two databases, with the current one marked by
 * purple_dot.png. A tap on the other makes it current and returns to the Events tab with its
 * single event. A pull refetches /user/databases exactly once.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;

import b.b.t.n;
import b.b.t.q;
import b.b.t.x0;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DatabasesTest extends EventAppTest {
    @Test
    public void tappingAnotherDatabaseMakesItCurrentAndShowsItsEvents() throws Exception {
        signInToMain(ANN, ANN_PW);
        x0 tabs = find("Tabs");
        tabs.swipe(2);
        idle();
        assertEquals("Databases", current().getText());
        List<n> dbs = children("switchDatabasesInnerContainer");
        // Text and icon are joined so that one assertion reports both.
        assertEquals("MineNorth purple_dot.png", dbs.get(0).getText() + " " + icon(dbs.get(0)));
        assertEquals("MineSouth grey_dot2.png", dbs.get(1).getText() + " " + icon(dbs.get(1)));

        dbs.get(1).press();
        idle();
        assertEquals(0, tabs.C9());
        assertEquals("MineSouth", current().getText());
        assertEquals(Arrays.asList("m 1.2"), magnitudes());

        tabs.swipe(2);
        idle();
        // Counted just before the pull, so exactly one extra request can be asserted.
        int fetched = requests("/user/databases");
        ((q) find("switchDatabasesInnerContainer")).pull();
        idle();
        assertEquals(fetched + 1, requests("/user/databases"));
        dbs = children("switchDatabasesInnerContainer");
        assertEquals(2, dbs.size());
        // After the switch the purple dot sits on the second entry, the database now current.
        assertEquals("grey_dot2.png purple_dot.png", icon(dbs.get(0)) + " " + icon(dbs.get(1)));
    }
}
