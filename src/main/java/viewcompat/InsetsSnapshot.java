/*
 * Keeps its WindowInsets inside an InsetsImpl and reads, compares and hashes through it, so two
 * distinct snapshots of equal platform insets are equal.
 */
package viewcompat;

import android.view.WindowInsets;

/**
 * Window insets as the library sees them; two snapshots are equal when their insets are.
 */
public final class InsetsSnapshot {
    public final InsetsImpl impl;

    public InsetsSnapshot(WindowInsets insets) {
        this.impl = new InsetsImpl(insets);
    }

    public int getTopInset() {
        // Top system-window inset; the test's insets(24) gives 24.
        return this.impl.insets.getSystemWindowInsetTop();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof InsetsSnapshot && this.impl.insets.equals(((InsetsSnapshot) obj).impl.insets);
    }

    @Override
    public int hashCode() {
        // Hashes the same object equals compares, keeping the equals and hashCode contract.
        return this.impl.insets.hashCode();
    }
}
