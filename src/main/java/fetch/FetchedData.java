/*
 * Immutable holder of one key; ProxyHolderTest uses its string form as an id.
 */
package fetch;

public final class FetchedData {
    public final Object key;

    public FetchedData(Object key) {
        this.key = key;
    }
}
