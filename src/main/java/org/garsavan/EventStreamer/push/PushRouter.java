/*
 * Routes a push tag to one handler. Handlers sit in a map keyed by each one's getTag value, filled
 * once when the enum singleton is built.
 */
package org.garsavan.EventStreamer.push;

import org.garsavan.EventStreamer.push.handlers.ClearStoreHandler;
import org.garsavan.EventStreamer.push.handlers.EnotifyHandler;
import org.garsavan.EventStreamer.push.handlers.LegacyEnotifyHandler;
import org.garsavan.EventStreamer.push.handlers.UnknownPushHandler;

import java.util.HashMap;
import java.util.Map;

public enum PushRouter {
    INSTANCE;

    private final Map<String, PushHandler> handlers = new HashMap<>();

    PushRouter() {
        PushHandler handler;
        handler = new LegacyEnotifyHandler();
        handlers.put(handler.getTag(), handler);
        handler = new EnotifyHandler();
        handlers.put(handler.getTag(), handler);
        handler = new ClearStoreHandler();
        handlers.put(handler.getTag(), handler);
        // Fallback handler for unrecognised tags
        handler = new UnknownPushHandler();
        handlers.put(handler.getTag(), handler);
    }

    /**
     * Matches by prefix, so ENOTIFY{...} goes to EnotifyHandler. No key is a prefix of another, so
     * at most one key can match and HashMap order does not change the result. With no match, the
     * UNKNOWN entry is returned. A null tag throws NullPointerException.
     */
    public PushHandler findHandler(final String tag) {
        for (final String key : handlers.keySet()) {
            if (tag.startsWith(key)) {
                return handlers.get(key);
            }
        }
        return handlers.get("UNKNOWN");
    }

}
