/*
 * Wraps a signed nanosecond count that serves both as a span and, through now and toDate, as a
 * point in time since the epoch. Factories convert other units into nanoseconds. Arithmetic
 * returns new instances and leaves the original unchanged.
 */
package org.garsavan.EventStreamer.timing;

import b.b.l.d_2;

import java.util.Date;

public class Duration {
        public final static Duration ZERO = ofSeconds(0.0);

        public final static Duration ONE_SECOND = new Duration(1000 * 1000000L);

        /**
         * The long literal keeps the product in long arithmetic, giving 3,600,000,000,000
         * nanoseconds.
         */
        public final static Duration ONE_HOUR = new Duration(3600 * 1000000000L);

        public final static Duration ONE_DAY = new Duration(24 * 3600 * 1000000000L);

        private final long nanos;

        private Duration(long nanos) {
                this.nanos = nanos;
        }

        /**
         * A long of nanoseconds holds about 292 years, so epoch milliseconds fit, but very large
         * inputs overflow silently.
         */
        public static Duration ofMillis(long millis) {
                return new Duration(millis * 1000000);
        }

        public static Duration ofNanos(long nanos) {
                return new Duration(nanos);
        }

        public static Duration ofSeconds(double seconds) {
                // The cast truncates toward zero, so fractions below one nanosecond are dropped.
                return ofNanos((long) (seconds * 1.0e9));
        }

        public static Duration now() {
                return ofMillis(System.currentTimeMillis());
        }

        /**
        * Returns -1, 0 or 1 as this is less than, equal to or greater than the target.
        */
        public int compareTo(Duration target) {
                // Compares raw nanosecond counts, so it agrees with equals.
                return this.toNanos() < target.toNanos() ? -1
                                : this.toNanos() == target.toNanos() ? 0 : 1;
        }

        public String toShortString() {
          return d_2.e().a(this.toDate());
        }

        public String toLongString() {
          return d_2.e().c(this.toDate());
        }

        public boolean equals(Object obj) {
                if (this == obj)
                        return true;
                if (!(obj instanceof Duration))
                        return false;
                Duration td = (Duration) obj;

                return this.toNanos() == td.toNanos();
        }

        public long toMicros() {
                return nanos / 1000;
        }

        public long toMillis() {
                return nanos / 1000000;
        }

        @Override
        public int hashCode() {

                // Probably not a great hashcode!!
                return (int) toNanos();
        }

        public long toNanos() {
                return nanos;
        }

        public boolean isBefore(Duration td) {
                return this.compareTo(td) < 0;
        }

        /**
         * Gives the same result as isBefore.
         */
        public boolean isEarlierThan(Duration td) {
                return this.compareTo(td) < 0;
        }

        /**
         * Truncates the product; ONE_HOUR.scale(24) gives 86,400,000,000,000 nanoseconds, which
         * equals ONE_DAY.
         */
        public Duration scale(double factor) {
                return new Duration((long) (factor * this.toNanos()));
        }

        public Duration minus(Duration t2) {
                return new Duration(this.toNanos() - t2.toNanos());
        }

        public Date toDate() {
                // Micros divided by 1000 is milliseconds, truncated toward zero, so
                // sub-millisecond precision is lost.
                return new Date(this.toMicros() / 1000l);
        }

}
