/*
 * Lazily creates one shared StreamerSettings on the first getInstance call and returns that same
 * object afterwards.
 */
package org.garsavan.EventStreamer.notifications;

import org.garsavan.EventStreamer.event.ColonPair;

public class StreamerSettings extends ColonPair {

  private static StreamerSettings instance = null;

  public static StreamerSettings getInstance() {
    if(instance == null) {
      instance = new StreamerSettings();
    }
    return instance;
  }
}
