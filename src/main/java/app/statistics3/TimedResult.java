package app.statistics3;

/**
 * Adds a numeric value and a creation time to e5_2.
 */
public abstract class TimedResult extends StatsEvent {

    /**
     * Wall-clock milliseconds, fixed at construction rather than when value is set.
     */
    public final long timestamp = System.currentTimeMillis();

    public double value;

    /**
     * The event's measured time in seconds, as StatisticsManager sets and reads it: the same
     * number as value.
     */
    public double getScale() {
        return value;
    }

    public void setScale(double scale) {
        value = scale;
    }

    /**
     * When the event started: its creation time, in wall-clock milliseconds (timestamp).
     */
    public long getStartedAt() {
        return timestamp;
    }
}
