/*
 * Checks ANN's Events tab on MineNorth. It holds three events, newest first, each with magnitude,
 * rounded coordinates and a trigger and distance line. Each processing state has its own icon, and
 * the notified event has a distinct text style. A pull refetches exactly once. Events compare
 * equal by name alone, both in a HashSet and through storage.
 */
package org.garsavan.EventStreamer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import b.b.g.d_2;
import b.b.k.w;
import b.b.t.q;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.garsavan.EventStreamer.cache.CacheStore;
import org.garsavan.EventStreamer.event.ServerEvent;
import org.junit.Test;

public class EventListTest extends EventAppTest {
    @Test
    public void eventsTabShowsTheDatabasesEventsNewestFirstAndPullRefetches() throws Exception {
        signInToMain(ANN, ANN_PW);
        assertEquals("MineNorth", current().getText());
        // the last hour without blasts: N1006 (auto and manual, notified), N1005 (auto), N1003 (unprocessed)
        List<d_2> events = events();
        assertEquals(Arrays.asList("m 1.8", "m 0.4", "m -0.8"), magnitudes());
        d_2 first = events.get(0);
        // Coordinates are rounded to whole numbers: -2310.7 shows as -2311 and 1520.4 as 1520.
        assertEquals("(1520, -2311, -1850)", first.getLine(2));
        // The distance is rounded too: 35.5m in the info form shows here as 36m.
        assertEquals("14 triggers, 36m from Stope 12", first.getLine(3));
        // Time lines are compared as strings, which holds only if their format sorts like the
        // times.
        assertTrue(first.getLine(0).compareTo(events.get(1).getLine(0)) > 0);
        assertTrue(events.get(1).getLine(0).compareTo(events.get(2).getLine(0)) > 0);
        assertEquals("Event_Blue_IL2_512.png", icon(first));
        assertEquals("Event_Green_IL2_512.png", icon(events.get(1)));
        assertEquals("unprocessed16.png", icon(events.get(2)));
        // The notified event's first line uses AlertTextLine1, the others EventListTextLine1.
        assertEquals("AlertTextLine1", first.getLineUIID(0));
        assertEquals("EventListTextLine1", events.get(1).getLineUIID(0));

        int fetched = requests("/MineNorth/events/list");
        ((q) find("EventListInnerContainer")).pull();
        idle();
        assertEquals(fetched + 1, requests("/MineNorth/events/list"));
        // The refetch replaces the list rather than appending to it, so it still holds three.
        assertEquals(3, events().size());

        // an event is known by its name: a copy without a state is the same hash key, and is stored
        ServerEvent stored = CacheStore.getEventsMap("MineNorth").values().iterator().next();
        ServerEvent copy = new ServerEvent();
        copy.setEventName(stored.getEventName());
        // A copy carrying only the name collapses with the stored event in the set, so equals and
        // hashCode depend on the name.
        assertEquals(1, new HashSet<>(Arrays.asList(stored, copy)).size());
        // Storing under "copy" succeeds, and reading it back gives an object equal to the stored
        // event.
        assertTrue(w.h().l("copy", copy));
        assertEquals(stored, w.h().k("copy"));
    }
}
