/*
 * Static pass-through to View.getFitsSystemWindows.
 */
package viewcompat;

import android.view.View;

public abstract class ViewHelper {
    public static boolean getFitsSystemWindows(View view) {
        return view.getFitsSystemWindows();
    }
}
