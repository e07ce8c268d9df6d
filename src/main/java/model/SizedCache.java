package model;

import lrucache.LruStore;

public final class SizedCache extends LruStore {
    public SizedCache(int i) {
        super(i);
    }
}
