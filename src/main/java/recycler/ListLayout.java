/*
 * Records its own height on each layout pass and positions no children, so children keep bounds
 * set on them directly.
 */
package recycler;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A list whose children are placed by its layout manager; it keeps its own laid-out height.
 */
public class ListLayout extends ViewGroup {
    public int height;

    public ListLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // layout(0, 0, 100, 200) gives 200.
        this.height = bottom - top;
    }
}
