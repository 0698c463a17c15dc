/*
 * Static accessors returning fixed image file names for event markers. IconResolver picks the
 * orange, blue, green or unprocessed one from an event's flags.
 */
package org.garsavan.EventStreamer.icon;

public class IconNames {

    public static String blueIcon() {
        return "Event_Blue_IL2_512.png";
    }

    public static String greenIcon() {
        return "Event_Green_IL2_512.png";
    }

    public static String orangeIcon() {
        return "Event_Orange_IL2_512.png";
    }

    public static String purpleIcon() {
        return "purple_dot.png";
    }

    public static String greyIcon() {
        return "grey_dot2.png";
    }

    public static String unprocessedIcon() {
        return "unprocessed16.png";
    }
}
