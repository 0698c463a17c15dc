package org.garsavan.EventStreamer.widgets;

import b.b.g.d_2;

/**
 * Custom list item for displaying events.
 * This widget extends the d_2 class to provide a specialized
 * list item for events with custom styling and layout.
 */
public class EventListItem extends d_2 {
    /**
     * Constructs an event list item without an image and with default styling.
     */
    public EventListItem() {
        // Every instance gets these same fixed values, and nothing here depends on a particular
        // event, so all items start out identical.
        Y8(null);
        d9(true);
        j6("EventListMultiButton");
        t9("EventListTextLine1");
        u9("EventListTextLine2");
        v9("EventListTextLine3");
        w9("EventListTextLine4");
        i9("maskImage");
        g9("EventListIcon");
    }
}
