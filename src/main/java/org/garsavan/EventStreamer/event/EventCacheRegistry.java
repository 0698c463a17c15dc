/*
 * Hands out one AccountEventCache per account id, created on first request and kept for the life
 * of the registry. Null or empty ids all map to the shared "unknown" entry.
 */
package org.garsavan.EventStreamer.event;

import java.util.HashMap;
import java.util.Map;

public enum EventCacheRegistry {
       INSTANCE;
    
       private final Map<String,AccountEventCache> caches = new HashMap<>();
       
       public AccountEventCache getCache(String accountId) {
           
           if (accountId == null || accountId.length() == 0)
               accountId = "unknown";
           
           if (caches.get(accountId) == null) {
               AccountEventCache cache = new AccountEventCache(accountId);
               caches.put(accountId, cache);
           }
           
           return caches.get(accountId);
           
       }
       
    
    
}
