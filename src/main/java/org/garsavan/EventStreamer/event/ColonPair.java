/*
 * Holds one string that setParts builds by joining two parts with a colon. getFirst and getSecond
 * take elements 0 and 1 of what m.d returns for that string and ":", and both return null while
 * the value is null, as after clear.
 */
package org.garsavan.EventStreamer.event;

import b.b.u.m;

/**
 * Pair of values, separated by a colon ":".
 */
public class ColonPair {
    private String value = null;

   /**
    * A null part is written as the text "null", because Java string concatenation does so.
    */
   public static String combine(String first, String second) {
       return first+":"+second;
   }

    public void clear() {
        this.value=null;
    }

    public String getFirst() {
        if(value==null) {
            return null;
        }
        return m.d(value, ":").get(0);
    }
    public String getSecond() {
        if(value==null) {
            return null;
        }
        return m.d(value, ":").get(1);
    }

    public String getRawValue() {
        return value;
    }

    public void setRawValue(String newValue) { this.value=newValue; }

    public void setParts(String first, String second) {
        this.value = combine(first, second);
    }

}
