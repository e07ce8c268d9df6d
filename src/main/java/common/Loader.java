/*
 * Callback interface with one method, onDetach.
 */
package common;

public interface Loader {
    void onDetach();
}
