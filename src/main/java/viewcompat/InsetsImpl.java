package viewcompat;

import android.view.WindowInsets;

public final class InsetsImpl {
    final WindowInsets insets;

    InsetsImpl(WindowInsets windowInsets) {
        this.insets = windowInsets;
    }

    public boolean isConsumed() {
        return this.insets.isConsumed();
    }
}
