/*
 * Pairs a cached string with a timestamp string. Both getters return "" for a missing value, so a
 * caller cannot tell an empty value from one that was never set.
 */
package com.ixvovo.mmrmnetwork.model.local;

public class CacheData {

    private String cache;
    private String timestamp;

    public String getCache() {
        return cache == null ? "" : cache;
    }

    public String getTimestamp() {
        return timestamp == null ? "" : timestamp;
    }

    public void setCache(String cache) {
        this.cache = cache;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
