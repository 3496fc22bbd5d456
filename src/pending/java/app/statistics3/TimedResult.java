package app.statistics3;

import com.google.android.gms.internal.measurement.e5_2;

/**
 * Adds a numeric value and a creation time to e5_2.
 */
public abstract class TimedResult extends e5_2 {

    /**
     * Wall-clock milliseconds, fixed at construction rather than when value is set.
     */
    public final long timestamp = System.currentTimeMillis();

    public double value;
}
