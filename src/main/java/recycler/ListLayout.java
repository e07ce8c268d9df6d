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
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        this.height = i4 - i2;
    }
}
