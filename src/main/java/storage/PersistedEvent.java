/*
 * Immutable pairing of a stored event's numeric id with its TransportContext and EventInternal
 * payload, with value equality over all three fields.
 */
package storage;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

public final class PersistedEvent {
    public final EventInternal event;
    public final long eventId;
    public final TransportContext transportContext;

    public PersistedEvent(long eventId, TransportContext transportContext, EventInternal event) {
        this.eventId = eventId;
        this.transportContext = transportContext;
        this.event = event;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof PersistedEvent)) {
            return false;
        } else {
            PersistedEvent other = (PersistedEvent) o;
            // Compares the id first, then delegates to the context's and the event's own equals. A
            // null context or event in this instance throws NullPointerException.
            return this.eventId == other.eventId && this.transportContext.equals(other.transportContext) && this.event.equals(other.event);
        }
    }

    @Override
    public final int hashCode() {
        long bits = this.eventId;
        // Same scheme as EventStoreConfig: the id is folded to 32 bits and seeded with 1000003,
        // then each object's hashCode is XORed in, with a multiply by 1000003 between steps.
        int result = (int) (bits ^ bits >>> 32 ^ 1000003) * 1000003;
        int hash = this.transportContext.hashCode();
        result = (result ^ hash) * 1000003;
        hash = this.event.hashCode();
        return result ^ hash;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PersistedEvent{id=");
        builder.append(this.eventId);
        builder.append(", transportContext=");
        builder.append(this.transportContext);
        builder.append(", event=");
        builder.append(this.event);
        builder.append("}");
        return builder.toString();
    }
}
