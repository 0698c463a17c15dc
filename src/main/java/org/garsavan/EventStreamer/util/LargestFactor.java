package org.garsavan.EventStreamer.util;

public class LargestFactor {

    /**
     * If n has no divisor in 2..n/2, the result stays n: 7 gives 7, while 12 gives 6 with limit
     * 100.
     */
    public static int largestFactor (int n, int upperLimit) {
        int large = n;
        System.err.println (n/2);
        for (int i=2; i <= n/2; i++) {
            if (n % i == 0) {
                large = i;
            }
            if (large > upperLimit) {
                break;
            }
        }
        System.err.println ("largest for: "+n+" is "+large);
        return large;
    }
}
