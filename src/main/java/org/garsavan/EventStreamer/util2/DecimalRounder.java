/*
 * Rounds a double to between zero and five decimal places and returns its text form.
 */
package org.garsavan.EventStreamer.util2;

import b.b.u.m;

public class DecimalRounder {

  private static final double[] POWERS_OF_TEN = {1, 10, 100, 1000, 10_000, 100_000};

  public static String roundToPlaces(double x, int numDigits) {
    // Counts above five clamp to five, so 9 acts as 5; numDigits must not be negative.
    int dec = numDigits < POWERS_OF_TEN.length ? numDigits : POWERS_OF_TEN.length - 1;
    double power = POWERS_OF_TEN[dec];
    // For example, 3.14159 with two places scales to 314.159, rounds to 314, and divides back to
    // 3.14.
    double roundedUpNumber = Math.round(x * power);
    double roundedNumber = roundedUpNumber / (float) power;
    String doubleString = String.valueOf(roundedNumber);
    if (dec == 0 && doubleString.endsWith(".0")) {
      doubleString = m.a(doubleString, ".0", "");
    }
    return doubleString;
  }
}
