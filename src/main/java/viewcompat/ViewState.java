/*
 * Weak keys only: a value that refers to its own key keeps the entry alive.
 */
package viewcompat;

import java.util.WeakHashMap;

public abstract class ViewState {
    // Per-view state, dropped with the view.
    public static final WeakHashMap<Object, Object> viewMap = new WeakHashMap<>();
}
