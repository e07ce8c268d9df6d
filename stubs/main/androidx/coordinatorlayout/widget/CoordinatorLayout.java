// Stand-in for CoordinatorLayout (outside code; the served AAR lacks these members): called members only.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

import viewcompat.InsetsSnapshot;

public class CoordinatorLayout extends FrameLayout {
    // The last insets applied, and whether they had a top inset.
    public InsetsSnapshot lastInsets;
    public boolean hasTopInset;

    public CoordinatorLayout(Context context) {
        super(context);
    }
}
