/*
 * One lazily created shared ColonPair. EventsFacade.getEvent reads its first and second values as
 * the account id and event id.
 */
package org.garsavan.EventStreamer.event;

public class GlobalEventCache extends ColonPair {

   private static GlobalEventCache instance;

   public static GlobalEventCache getInstance() {
      if (instance == null) {
         instance = new GlobalEventCache();
      }
      return instance;
   }

}
