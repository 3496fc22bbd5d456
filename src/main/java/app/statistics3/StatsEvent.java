package app.statistics3;

/**
 * A statistics event as StatisticsManager takes it: its type picks the on-method of every
 * tracking provider's handler. A plain StatsEvent is a screen view or a simple action that carries
 * nothing but its type, set right after creation; the subclasses add the details their type needs.
 */
public class StatsEvent {

    /**
     * The event's type; the Java callers set it directly, the Kotlin ones through type/setType.
     */
    public bb.StatsEvent type;

    public StatsEvent() {
    }

    public StatsEvent(bb.StatsEvent type) {
        this.type = type;
    }

    public bb.StatsEvent getType() {
        return type;
    }

    public void setType(bb.StatsEvent type) {
        this.type = type;
    }

    /**
     * The event's type, as StatisticsManager reads it to resolve and route the event.
     */
    public bb.StatsEvent j() {
        return type;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(type=" + type + ")";
    }
}
