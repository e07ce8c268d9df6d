/*
 * Wraps an access-ordered LinkedHashMap whose eviction hook trims it after each insertion.
 */
package lrucache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps at most a given number of entries; past that the least recently used one is dropped.
 */
public class LruStore {
    public final LinkedHashMap<Object, Object> entries;

    public LruStore(final int maxSize) {
        // true selects access order: get and put move an entry to the end, so the eldest is the
        // least recently used; 16 and 0.75 are the default capacity and load factor.
        this.entries = new LinkedHashMap<Object, Object>(16, 0.75f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<Object, Object> eldest) {
                // Checked after each put: with maxSize 2 a third key evicts the eldest, and
                // maxSize 0 keeps nothing.
                return size() > maxSize;
            }
        };
    }

    public void put(Object key, Object value) {
        this.entries.put(key, value);
    }
}
