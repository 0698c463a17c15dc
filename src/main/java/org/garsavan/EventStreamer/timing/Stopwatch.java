package org.garsavan.EventStreamer.timing;

/**
 * Used to calculate elapsed time.
 */
public class Stopwatch  {
    /**
     * -1 in startTime means never started, and -1 in stopTime means still running.
     */
    private long startTime;
    private long stopTime;

    /**
     * Constructor.
     */
    public Stopwatch() {
            clear();
    }

    /**
     * Start a new stopwatch ticking.
     */
    public static Stopwatch startNew() {
            Stopwatch watch = new Stopwatch();
            watch.start();
            return watch;
    }

    /**
     * Resets this class.
     */
    @Deprecated
    public void clear() {
        reset();
    }

    /**
     * Returns the time elapsed.
     * @return The amount of time elapsed.
     */
    public long getElapsed() {
            // Before start() this is 0. While running it counts up to the current time, and after
            // stop() it is fixed.
            if (startTime < 0) {
                    return 0;
            } else {
               if (stopTime < 0)
                   return System.currentTimeMillis() - startTime;
               
               return stopTime - startTime;
            }
    }

    public String formatElapsed() {
        // For zero elapsed time, trim removes the formatter's leading spaces from its fallback
        // text.
        return DurationFormatter.format(getElapsed()).trim();
    }

    public void reset() {
        startTime = stopTime = -1;
    }

    /**
     * Starts the timer.
     */
    public void start() {
        startTime = System.currentTimeMillis();
        stopTime = -1;
    }

    /**
     * Ends the timer.
     */
    public void stop() {
            // Calling stop() again moves the end point. Calling stop() before start() still gives
            // 0.
            stopTime = System.currentTimeMillis();
    }
}
