/*
 * Package-private wrapper of platform WindowInsets; only isConsumed is public, read from the
 * wrapped insets.
 */
package viewcompat;

import android.view.WindowInsets;

public final class InsetsImpl {
    final WindowInsets insets;

    InsetsImpl(WindowInsets insets) {
        this.insets = insets;
    }

    public boolean isConsumed() {
        return this.insets.isConsumed();
    }
}
