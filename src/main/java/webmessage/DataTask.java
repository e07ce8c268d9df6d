/*
 * Task contract: a wrapped object by index, a string id, and cancel.
 */
package webmessage;

public interface DataTask {
    Object getWrapped(int i);

    String getId();

    void cancel();
}
