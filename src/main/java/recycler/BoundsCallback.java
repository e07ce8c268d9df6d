/*
 * Child lookup and vertical measurements a list answers; ListLayout's values show in
 * ProxyHolderTest.
 */
package recycler;

import android.view.View;

public interface BoundsCallback {
    View getChildAt(int index);

    int getChildCount();

    int computeRange();

    int getTopOffset(View view);

    int getBottomOffset(View view);
}
