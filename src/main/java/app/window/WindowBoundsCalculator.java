/*
 * Builds WindowMetrics from the current window bounds of the context's own WindowManager. Density
 * comes from the context's resource display metrics, not from the window metrics. The three static
 * instances hold no state and behave the same, and the calculator argument is only null-checked.
 */
package app.window;

import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.WindowManager;
import android.view.WindowMetrics;

import java.util.Objects;

public final class WindowBoundsCalculator implements WindowMetricsCalculator {
    public static final WindowBoundsCalculator defaultInstance = new WindowBoundsCalculator();
    public static final WindowBoundsCalculator alternateInstance = new WindowBoundsCalculator();
    public static final WindowBoundsCalculator thirdInstance = new WindowBoundsCalculator();

    @Override
    public windowmetrics.WindowMetrics computeWindowMetrics(ContextWrapper context, WindowBoundsCalculator calculator) {
        calculator.getClass();
        WindowManager wm = context.getSystemService(WindowManager.class);
        float density = context.getResources().getDisplayMetrics().density;
        WindowMetrics metrics = wm.getCurrentWindowMetrics();
        Rect bounds = Objects.requireNonNull(metrics.getBounds());
        return new windowmetrics.WindowMetrics(bounds, density);
    }
}
