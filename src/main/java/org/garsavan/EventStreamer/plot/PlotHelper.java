/*
 * Static helpers for plot images and URLs. loadPlotImage passes w.h().b(key), after x.F, to v.o0
 * with the multiplot width and height from the cached server settings. multiplotKey builds keys of
 * that form, and buildPlotUrl assembles a query string on the multiplot URL from ServerUrls.
 */
package org.garsavan.EventStreamer.plot;

import b.b.k.w;
import b.b.k.x;
import b.b.t.v;

import d.a.c_2;

import org.garsavan.EventStreamer.cache.MobileServerSettings;
import org.garsavan.EventStreamer.cache.SettingsCache;
import org.garsavan.EventStreamer.filter.FilterSettings;
import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.util2.ServerUrls;

/**
 * Helper methods for loading stored plot images and building plot URLs
 */
public class PlotHelper {

    public static v loadPlotImage(String key) {
        final MobileServerSettings serverSettings = SettingsCache.getInstance().getServerSettings();
        // Returns null when w.h().f(key) is false or when any step throws, so callers must handle
        // null.
        if (w.h().f(key)) {
            try {
                return v.o0(x.F(w.h().b(key)), serverSettings.getMultiPlotWidth(), serverSettings.getMultiPlotHeight(), false);

            } catch (Exception ex) {
                Logger.INSTANCE.error("Exception getting plot image from storage", ex);
            }
        }
        return null;
    }

    /**
     * For example, key sales gives multiplot_sales.
     */
    public static String multiplotKey(final String key) {
        return "multiplot_" + key;
    }

    public static String buildPlotUrl(final String name, final long startTimeNanos,
                                      final long endTimeNanos, final FilterSettings filterSettings,
                                      final int width, final int height) {
        // Create filter string
        String serializedFilter = null;
        // filterString is added only when filterSettings is non-null and toJson gives a non-null
        // result; a failed conversion is logged, and the URL is still built without it.
        if (filterSettings != null) {
            final c_2 json = FilterSettings.FilterJson.toJson(filterSettings);
            if (json != null) {
                serializedFilter = json.toString();
            } else {
                Logger.INSTANCE.info("Unable to convert filter object to JSON object");
            }
        }

        // Parameters follow a fixed order; dbName and filterString go through x.r, numbers are
        // appended as decimal text. Example: name db1, times 100 and 200, size 320x240, no filter
        // gives the multiplot URL followed by ?dbName=, x.r(db1), then
        // &startTimeNanos=100&endTimeNanos=200&width=320&height=240.
        final StringBuilder url = new StringBuilder();
        url.append(ServerUrls.getMultiplotUrl());
        url.append("?dbName=");
        url.append(x.r(name));
        url.append("&startTimeNanos=");
        url.append(startTimeNanos);
        url.append("&endTimeNanos=");
        url.append(endTimeNanos);
        url.append("&width=");
        url.append(width);
        url.append("&height=");
        url.append(height);
        if (serializedFilter != null) {
            url.append("&filterString=");
            url.append(x.r(serializedFilter));
        }
        return url.toString();
    }
}
