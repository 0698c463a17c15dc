package org.garsavan.EventStreamer.dialogs;

/**
 * A banner dialog that automatically closes after a specified time period.
 * This dialog shows a message and automatically dismisses itself
 * after a default or specified duration.
 */
public class TimedBannerDialog extends BannerDialog {
    /**
     * Constructs a new TimedBannerDialog with the specified title and text,
     * using a default display duration of 2000 milliseconds.
     * 
     * @param title the dialog title
     * @param text the message text to display
     */
    public TimedBannerDialog(String title, String text) {
        // The default of 2000 ms means the banner closes after two seconds unless a duration is
        // given.
        this(title, text, 2000L);
    }

    /**
     * Constructs a new TimedBannerDialog with the specified title, text, and duration.
     * 
     * @param title the dialog title
     * @param text the message text to display
     * @param duration the duration in milliseconds after which the dialog auto-closes
     */
    public TimedBannerDialog(String title, String text, long duration) {
        super(title, text, 4);

        // Set only after the BannerDialog constructor has built the dialog with setting 4.
        Zb(duration);
    }
}
