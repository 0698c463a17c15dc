/*
 * Enumerates the selectable time windows, each with a display label and an hour count. fromName
 * and fromLabel map a stored name or a shown label back to a constant.
 */
package org.garsavan.EventStreamer.filter;

public enum TimeWindow {
    ONE_HOUR("ONE_HOUR", "One hour", 1),
    TWO_HOURS("TWO_HOURS", "Two hours", 2),
    SIX_HOURS("SIX_HOURS", "Six hours", 6),
    TWELVE_HOURS("TWELVE_HOURS", "12 hours", 12),
    TWENTY_FOUR_HOURS("TWENTY_FOUR_HOURS", "24 hours", 24),
    FOURTY_EIGHT_HOURS("FOURTY_EIGHT_HOURS", "48 hours", 48);

    private final int hours;
    private final String label;

    TimeWindow(String name, String label, int hours) {
        this.hours = hours;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public int getHours() {
        return hours;
    }

    /**
     * Matches against toString, which is the constant name because it is not overridden, so
     * "SIX_HOURS" gives SIX_HOURS. A null or unknown name falls back to ONE_HOUR rather than
     * throwing.
     */
    public static TimeWindow fromName(String name) {
        for(TimeWindow tw : values()) {
            if(tw.toString().equals(name))
                return tw;
        }
        return ONE_HOUR;
    }

    /**
     * Same lookup by display label, so "12 hours" gives TWELVE_HOURS; an unmatched label also
     * gives ONE_HOUR.
     */
    public static TimeWindow fromLabel(String label) {
        for(TimeWindow tw : values()) {
            if(tw.getLabel().equals(label))
                return tw;
        }
        return ONE_HOUR;
    }
}
