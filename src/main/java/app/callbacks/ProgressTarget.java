package app.callbacks;

import android.widget.ProgressBar;

/**
 * Pairs a target with its progress bar; both are stored as Object.
 */
public final class ProgressTarget {
    public final Object target;
    public final Object progressBar;

    public ProgressTarget(Object target, ProgressBar progressBar) {
        this.target = target;
        this.progressBar = progressBar;
    }
}
