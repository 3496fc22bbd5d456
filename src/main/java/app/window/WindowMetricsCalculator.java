package app.window;

import android.content.ContextWrapper;

import windowmetrics.a_2;

/**
 * Computes window bounds and density for the given context.
 */
public interface WindowMetricsCalculator {
    a_2 computeWindowMetrics(ContextWrapper windowContext, WindowBoundsCalculator computeBounds);
}
