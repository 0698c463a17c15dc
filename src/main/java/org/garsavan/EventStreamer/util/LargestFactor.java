package org.garsavan.EventStreamer.util;

public class LargestFactor {

    /**
     * Largest divisor in 2..n/2 not above upperLimit; with none, n if within the limit, else 1:
     * 7 gives 7, while 12 gives 6 with limit 100.
     */
    public static int largestFactor (int n, int upperLimit) {
        int large = n <= upperLimit ? n : 1;
        System.err.println (n/2);
        for (int i=2; i <= n/2; i++) {
            if (n % i == 0 && i <= upperLimit) {
                large = i;
            }
            if (i > upperLimit) {
                break;
            }
        }
        System.err.println ("largest for: "+n+" is "+large);
        return large;
    }
}
