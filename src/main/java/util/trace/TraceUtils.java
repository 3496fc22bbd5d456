/*
 * Reports, through android.os.Trace, whether system tracing is currently enabled.
 */
package util.trace;

import android.os.Trace;

public abstract class TraceUtils {
    public static boolean isTracingEnabled() {
        return Trace.isEnabled();
    }
}
