/*
 * Turns a millisecond count into text such as "1 hour 5 minutes". It peels off years, weeks, days,
 * hours, minutes, seconds and milliseconds in turn, each from the remainder of the one before.
 * formatDetailed can drop zero units and cap how many unit slots are considered. format shows
 * zeros, and both format and formatUnits leave the cap at Integer.MAX_VALUE.
 */
package org.garsavan.EventStreamer.timing;

public class DurationFormatter {
        public static String format(long duration) {
                return formatUnits(duration, true);
        }

        /**
         * Integer.MAX_VALUE survives the six decrements below, so no unit is ever cut off.
         */
        public static String formatUnits(long duration, boolean include0s) {
                return formatDetailed(duration, include0s, Integer.MAX_VALUE);
        }

        public static String formatDetailed(long duration, boolean include0s,
                        int maxUnits) {
                // A year here is 52 weeks, which is 364 days, so 365 days formats as "1 year 1
                // day". The year divisor, 31,449,600,000, exceeds the int range, so the long
                // literal is needed.
                long years = duration / (1000l * 3600 * 24 * 7 * 52);
                duration -= years * (1000l * 3600 * 24 * 7 * 52);
                long weeks = duration / (1000l * 3600 * 24 * 7);
                duration -= weeks * (1000l * 3600 * 24 * 7);
                long days = duration / (1000l * 3600 * 24);
                duration -= days * (1000l * 3600 * 24);
                long hours = duration / (1000 * 3600);
                duration -= hours * (1000 * 3600);
                long minutes = duration / (1000 * 60);
                duration -= minutes * (1000 * 60);
                long seconds = duration / (1000);
                duration -= seconds * (1000);
                // For non-negative input this remainder is 0 to 999.
                long milliseconds = duration;

                StringBuilder sb = new StringBuilder();
                // once a unit has been printed, smaller zero units are printed too if include0s is set
                boolean showZeros = false;
                // maxUnits counts slots from years downward, not printed units: each step below
                // decrements it whether or not that unit prints. With maxUnits 2, an input of
                // 90,061,001 (1 day 1 hour 1 minute 1 second 1 millisecond) checks only years and
                // weeks. Both are zero, so the method returns "0 milliseconds".
                if (maxUnits > 0 && (years > 0)) {
                        // Each unit starts with a space, and the result is trimmed before it is
                        // returned.
                        sb.append(" " + years);
                        if (years == 1)
                                sb.append(" year");
                        else
                                sb.append(" years");
                        showZeros = include0s;
                }

                maxUnits--;
                // With include0s, 3,600,000 gives "1 hour 0 minutes 0 seconds 0 milliseconds";
                // without it, the result is "1 hour".
                if (maxUnits > 0 && (weeks > 0 || showZeros)) {
                        sb.append(" " + weeks);
                        if (weeks == 1)
                                sb.append(" week");
                        else
                                sb.append(" weeks");
                        showZeros = include0s;
                }

                maxUnits--;
                if (maxUnits > 0 && (days > 0 || showZeros)) {
                        sb.append(" " + days);
                        if (days == 1)
                                sb.append(" day");
                        else
                                sb.append(" days");
                        showZeros = include0s;
                }

                maxUnits--;
                if (maxUnits > 0 && (hours > 0 || showZeros)) {
                        sb.append(" " + hours);
                        if (hours == 1)
                                sb.append(" hour");
                        else
                                sb.append(" hours");
                        showZeros = include0s;
                }

                maxUnits--;
                if (maxUnits > 0 && (minutes > 0 || showZeros)) {
                        sb.append(" " + minutes);
                        if (minutes == 1)
                                sb.append(" minute");
                        else
                                sb.append(" minutes");
                        showZeros = include0s;
                }

                maxUnits--;
                if (maxUnits > 0 && (seconds > 0 || showZeros)) {
                        sb.append(" " + seconds);
                        if (seconds == 1)
                                sb.append(" second");
                        else
                                sb.append(" seconds");
                        showZeros = include0s;
                }

                maxUnits--;
                if (maxUnits > 0 && (milliseconds > 0 || showZeros)) {
                        sb.append(" " + milliseconds);
                        if (milliseconds == 1)
                                sb.append(" millisecond");
                        else
                                sb.append(" milliseconds");
                }

                // Negative durations never pass any "> 0" test, so they also reach this fallback.
                if (sb.length() > 0)
                        return sb.toString().trim();
                else
                        return "0 milliseconds";

        }
}
