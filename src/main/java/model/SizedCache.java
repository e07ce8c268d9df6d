/*
 * LruStore subclass with the same eviction, adding nothing.
 */
package model;

import lrucache.LruStore;

public final class SizedCache extends LruStore {
    public SizedCache(int maxSize) {
        super(maxSize);
    }
}
