// Stand-in for appcompat's ActionMenuView (outside code; the served AAR lacks this member): called members only.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

import actionmenu.ItemClickListener;

public class ActionMenuView extends LinearLayout {
    public ItemClickListener itemClickListener;

    public ActionMenuView(Context context) {
        super(context);
    }
}
