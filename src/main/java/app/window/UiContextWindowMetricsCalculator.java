/*
 * Builds WindowMetrics from the WindowManager's current window bounds and density. A UI context
 * supplies its own WindowManager, and any other context falls back to the application context's
 * WindowManager. The calculator argument is only null-checked.
 */
package app.window;

import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.WindowManager;

import java.util.Objects;

import windowmetrics.WindowMetrics;

public final class UiContextWindowMetricsCalculator implements WindowMetricsCalculator {
    public static final UiContextWindowMetricsCalculator instance = new UiContextWindowMetricsCalculator();

    @Override
    public final WindowMetrics computeWindowMetrics(ContextWrapper context, WindowBoundsCalculator calculator) {
        calculator.getClass();
        WindowManager wm;
        if (context.isUiContext()) {
            wm = context.getSystemService(WindowManager.class);
        } else {
            wm = context.getApplicationContext().getSystemService(WindowManager.class);
        }
        Rect bounds = Objects.requireNonNull(wm.getCurrentWindowMetrics().getBounds());
        float density = wm.getCurrentWindowMetrics().getDensity();
        return new WindowMetrics(bounds, density);
    }
}
