/*
 * Pairs a clock with per-priority ConfigValue entries to compute a retry delay. The delay grows
 * with the attempt number, is raised to the time remaining until a target, and is capped at the
 * priority's maximum.
 */
package app.dispatch;

import events.model.Priority;

import java.util.HashMap;

import timing.Clock;

public final class SchedulerConfig {
    public final Clock clock;
    public final HashMap values;

    public SchedulerConfig(Clock clock, HashMap values) {
        this.clock = clock;
        this.values = values;
    }

    /**
     * Example: delta 1000 and i 3 give previous 2 and base 1000; log(10000)/log(2000) is about
     * 1.21, so the delay is 9 * 1000 * 1.21, about 10,900. That is then raised to remaining if
     * larger and capped at maxAllowedDelay. For i 1 the log of 0 is negative infinity, the ratio
     * is -0.0, and max falls back to 1.0.
     */
    public final long computeDelay(Priority priority, long minutes, int i) {
        long remaining = minutes - this.clock.getTime();
        ConfigValue configValue = (ConfigValue) this.values.get(priority);
        long delta = configValue.delta;
        int previous = i - 1;
        long base = delta > 1L ? delta : 2L;
        double max = Math.max(1.0d, Math.log(10000.0d) / Math.log(base * previous));
        return Math.min(Math.max((long) (Math.pow(3.0d, previous) * delta * max), remaining), configValue.maxAllowedDelay);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SchedulerConfig) {
            SchedulerConfig schedulerConfig = (SchedulerConfig) obj;
            if (this.clock.equals(schedulerConfig.clock) && this.values.equals(schedulerConfig.values)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((this.clock.hashCode() ^ 1000003) * 1000003) ^ this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
}
