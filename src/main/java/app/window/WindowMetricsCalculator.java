/*
 * Turns a context into WindowMetrics of bounds and density, given a WindowBoundsCalculator.
 */
package app.window;

import android.content.ContextWrapper;

import windowmetrics.WindowMetrics;

public interface WindowMetricsCalculator {
    WindowMetrics computeWindowMetrics(ContextWrapper windowContext, WindowBoundsCalculator computeBounds);
}
