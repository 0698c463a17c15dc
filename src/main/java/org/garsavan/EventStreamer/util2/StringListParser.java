package org.garsavan.EventStreamer.util2;

import b.b.u.m;

import java.util.ArrayList;
import java.util.List;

/**
 * For parsing a spaces or commas seperated string of items into a list.
 */
public class StringListParser {

  /**
   * Null or empty input gives an empty list, never null.
   */
  public static List<String> parseList(String items) {
    List<String> itemsList = new ArrayList<String>();
    if (items != null && !items.isEmpty()) {
      // Replace cases of "," with " ".
      items = m.a(items, ",", " ");
      // Split on one or more spaces.
      List<String> tokens = m.d(items, " +");
      for(String token: tokens) {
        String trimmedToken = token.trim();
        // Skips tokens that are blank after trimming, so the list holds no empty strings.
        if (!trimmedToken.isEmpty()) {
          itemsList.add(trimmedToken);
        }
      }
    }
    return itemsList;
  }
}
