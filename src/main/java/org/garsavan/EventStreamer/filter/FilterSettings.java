/*
 * Holds the event filter choices with their defaults and moves them in and out of a stream form
 * and a request form. c reads from a DataInputStream and d writes to a DataOutputStream, with
 * every value passing through x.K or x.b0 as text. c must read in exactly the order d writes: time
 * window name, minimum magnitude, minimum triggers, blasts, auto, view directions. So the two
 * methods must change together. FilterJson puts the same values into a c_2 object, which
 * ServerApi.fetchEvents sends as the filterString parameter.
 */
package org.garsavan.EventStreamer.filter;

import b.b.k.j;
import b.b.k.p;
import b.b.k.x;
import d.a.c_2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.garsavan.EventStreamer.text.ListJoiner;
import org.garsavan.EventStreamer.util2.StringListParser;

public class FilterSettings implements j {
    private TimeWindow timeWindow = TimeWindow.ONE_HOUR;
    /**
     * The default -5.0 is the first value MagnitudeOptions offers, and the default 1 below is the
     * first CountOptions value.
     */
    private double minMagnitude = -5.0;
    private int minTriggers = 1;
    private boolean blasts = false;
    private boolean auto = true;
    private List<String> viewDirections = new ArrayList<>();

    @Override
    public void c(int version, DataInputStream in) throws IOException {
        // An unrecognised stored name falls back to ONE_HOUR instead of failing.
        timeWindow = TimeWindow.fromName(x.K(in));
        // parseDouble and parseInt throw NumberFormatException on malformed text, leaving the
        // fields read so far already assigned. parseBoolean instead yields false for anything but
        // "true", ignoring case.
        minMagnitude = Double.parseDouble(x.K(in));
        minTriggers = Integer.parseInt(x.K(in));
        blasts = Boolean.parseBoolean(x.K(in));
        auto = Boolean.parseBoolean(x.K(in));
        // view directions are only stored from version 2 on
        if (version > 1) {
            String vd = x.K(in);
            // A null or empty entry keeps the current list, which is the empty default for fresh
            // settings.
            if (vd != null && !vd.isEmpty()) {
                setViewDirections(StringListParser.parseList(vd));
            }
        }
    }

    @Override
    public void d(DataOutputStream out) throws IOException {
        // toString gives the constant name, which TimeWindow.fromName matches when c reads it
        // back.
        x.b0(timeWindow.toString(), out);
        x.b0(String.valueOf(minMagnitude), out);
        x.b0(String.valueOf(minTriggers), out);
        x.b0(String.valueOf(blasts), out);
        x.b0(String.valueOf(auto), out);
        // Written through ListJoiner and read back in c through StringListParser.parseList.
        x.b0(ListJoiner.join(viewDirections), out);
    }

    public double getMinMagnitude() {
        return minMagnitude;
    }

    public int getMinTriggers() {
        return minTriggers;
    }

    public TimeWindow getTimeWindow() {
        return timeWindow;
    }

    /**
     * Returns the stored list itself, so a caller's edits change these settings directly.
     */
    public List<String> getViewDirections() {
        return viewDirections;
    }

    public boolean isAuto() {
        return auto;
    }

    public boolean isBlasts() {
        return blasts;
    }

    public void setAuto(boolean auto) {
        this.auto = auto;
    }

    public void setBlasts(boolean blasts) {
        this.blasts = blasts;
    }

    public void setMinMagnitude(double minMagnitude) {
        this.minMagnitude = minMagnitude;
    }

    public void setMinTriggers(int minTriggers) {
        this.minTriggers = minTriggers;
    }

    public void setTimeWindow(TimeWindow timeWindow) {
        this.timeWindow = timeWindow;
    }

    public void setViewDirections(List<String> viewDirections) {
        this.viewDirections = viewDirections;
    }

    @Override
    public int a() {
        // Returns 2; c expects the view-direction entry only when given a version above 1.
        return 2;
    }

    @Override
    public String b() {
        return "EventFilter";
    }

    public static class FilterJson {
        /**
         * On a d.a.b_2 the error is logged and null is returned; fetchEvents then sends its
         * request without a filter.
         */
        public static c_2 toJson(FilterSettings filterSettings) {
            try {
                c_2 object = new c_2();
                object.y("minMag", String.valueOf(filterSettings.getMinMagnitude()));
                object.w("minNumTrigs", filterSettings.getMinTriggers());
                object.z("blasts", filterSettings.isBlasts());
                object.z("auto", filterSettings.isAuto());
                object.y("viewDirections", ListJoiner.join(filterSettings.getViewDirections()));

                return object;
            } catch (d.a.b_2 e) {
                p.j("Error parsing FilterSettings object: " + e.getMessage());
                e.printStackTrace();
                return null;
            }
        }

    }
}
