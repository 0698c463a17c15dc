/*
 * Returns an image built from stored data for a file name, sized to the plot width and height in
 * the cached server settings. Null comes back when the guard on the name is false or when any step
 * throws. Once the stream is obtained, the finally block closes it either way.
 */
package org.garsavan.EventStreamer.util2;

import b.b.k.w;
import b.b.k.x;
import b.b.t.v;

import java.io.IOException;
import java.io.InputStream;

import org.garsavan.EventStreamer.log.Logger;
import org.garsavan.EventStreamer.cache.MobileServerSettings;
import org.garsavan.EventStreamer.cache.SettingsCache;

/**
 * Loads an image from storage, sized by the current settings.
 */
public class ImageLoader {

    public static v loadImage(String filename) {
        final MobileServerSettings mobileServerSettings = SettingsCache.getInstance().getServerSettings();
        if (w.h().f(filename)) {
            InputStream inputStream = null;
            try {
                inputStream = w.h().b(filename);
                // A null settings object also fails here; the exception is logged and the method
                // falls through to return null.
                return v.o0(x.F(inputStream), mobileServerSettings.getPlotWidth(), mobileServerSettings.getPlotHeight(), false);
            } catch (Exception e) {
                Logger.INSTANCE.error("Exception getting image from storage", e);
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        Logger.INSTANCE.error("Exception closing image from storage", e);
                    }
                }
            }
        }
        return null;
    }
}
