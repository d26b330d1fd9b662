// Stand-in for the Cosmic class kd.bos.cache.DistributeSessionlessCache: an in-process key/value cache with optional expiry (seconds) and atomic counters.
package kd.bos.cache;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class DistributeSessionlessCache {
    private static final class Entry {
        final Object value;
        final long expireAt; // 0 = never

        Entry(Object value, long expireAt) {
            this.value = value;
            this.expireAt = expireAt;
        }

        boolean expired() {
            return expireAt != 0 && System.currentTimeMillis() >= expireAt;
        }
    }

    private final ConcurrentMap<String, Entry> map = new ConcurrentHashMap<>();

    DistributeSessionlessCache() {
    }

    public void put(String key, String value) {
        map.put(key, new Entry(value, 0));
    }

    /** Keeps the value for timeoutSeconds seconds. */
    public void put(String key, String value, int timeoutSeconds) {
        long expireAt = timeoutSeconds > 0 ? System.currentTimeMillis() + timeoutSeconds * 1000L : 0;
        map.put(key, new Entry(value, expireAt));
    }

    public String get(String key) {
        Entry e = live(key);
        return e == null ? null : String.valueOf(e.value);
    }

    public void remove(String key) {
        map.remove(key);
    }

    /** Adds one to the counter under key (starting from 0) and returns the new value. */
    public synchronized long inc(String key) {
        Entry e = live(key);
        long next = (e == null ? 0L : Long.parseLong(String.valueOf(e.value))) + 1;
        map.put(key, new Entry(String.valueOf(next), e == null ? 0 : e.expireAt));
        return next;
    }

    private Entry live(String key) {
        Entry e = map.get(key);
        if (e != null && e.expired()) {
            map.remove(key, e);
            return null;
        }
        return e;
    }
}
