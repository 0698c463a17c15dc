/*
 * Single shared cache of contacts, keyed by id and held in a LinkedHashMap so iteration follows
 * insertion order. load rebuilds the map from the array returned by t.b0().G(...). loadAsync
 * passes a Runnable that calls load to t.b0().q1.
 */
package org.garsavan.EventStreamer.contacts;

import b.b.h.b_2;
import b.b.t.t;
import org.garsavan.EventStreamer.timing.Stopwatch;
import org.garsavan.EventStreamer.log.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;

public enum ContactsCache {
        INSTANCE;

        private final Map<String,ContactEntry> entries = new LinkedHashMap<>();

        public Iterable<ContactEntry> getEntries() {
                // A read-only view backed by the map, so callers see whatever later load calls put
                // there.
                return Collections.unmodifiableCollection(entries.values());
        }

        public void load() {
                // When this check is false, the method logs and returns, leaving the previous
                // entries in place.
                if (!t.b0().v0()) {
                        Logger.INSTANCE.print("Not loading contacts as permission not granted");
                        return;
                }

                Stopwatch sw = new Stopwatch();
                sw.start();

                b_2[] contacts = t.b0().G(false, true, true, false, true, false);

                // Sorting by b(), the value stored as the name, before inserting makes getEntries
                // iterate in name order.
                Arrays.sort(contacts, new Comparator<b_2>() {

                @Override
                public int compare(b_2 o1, b_2 o2) {
                        return o1.b()
                         .compareTo(o2.b());
                }

                });

                entries.clear();

                for (b_2 elem : contacts) {
                        if (elem.i() == null) {
                                continue;
                        }
                        ContactEntry entry = new ContactEntry(elem.f(),
                                        elem.b(), elem.i(), elem.h());
                        // A repeated f() value replaces the earlier entry but keeps that entry's
                        // first position in the iteration order.
                        entries.put(elem.f(), entry);
                }

                sw.stop();
                Logger.INSTANCE.print("Loading mobile contacts cache took: "
                                + sw.formatElapsed());
        }

        public void loadAsync() {
                t.b0().q1(new Runnable() {

                        @Override
                        public void run() {
                                load();
                        }
                });
        }
}
