/*
 * Lazily builds, on the first getMagnitudes call, one shared list of strings. The values start at
 * -5 and step by .1f while below 9, each passed through DecimalRounder.roundToPlaces with 1 place.
 * Later calls return the same list.
 */
package org.garsavan.EventStreamer.filter;

import java.util.ArrayList;
import java.util.List;

import org.garsavan.EventStreamer.util2.DecimalRounder;

public enum MagnitudeOptions {
    INSTANCE;

    private List<String> magnitudes;

    public List<String> getMagnitudes() {
        if(magnitudes == null) {
            magnitudes = new ArrayList<>();
            double min = -5;
            do {
                magnitudes.add(DecimalRounder.roundToPlaces(min, 1));
                min += .1f;
            }while(min < 9);
        }

        return magnitudes;
    }
}
