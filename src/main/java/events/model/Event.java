package events.model;

/**
 * An event with its payload, priority and product data.
 */
public final class Event {

    /** The payload of the event. */
    public final Object payload;
    /** The priority of the event. */
    public final Priority priority;
    /** The product data that were assigned to the event, or null. */
    public final ProductData productData;

    public Event(Object payload, Priority priority, ProductData productData) {
        this.payload = payload;
        this.priority = priority;
        this.productData = productData;
    }

    @Override
    public final boolean equals(Object o) {
        if (o != this) {
            if (o instanceof Event) {
                Event other = (Event) o;
                // payload and priority must be non-null, as equals and hashCode call methods on
                // them.
                if (payload.equals(other.payload) && priority.equals(other.priority)) {
                    ProductData otherProductData = other.productData;
                    if (productData == null ? otherProductData == null : productData.equals(otherProductData)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashed as if code and eventContext were null
        int h = ((1000003 * 1000003 ^ payload.hashCode()) * 1000003 ^ priority.hashCode()) * 1000003;
        // A null productData adds 0, which keeps two events with null product data equal in hash
        // as in equals.
        return ((productData == null ? 0 : productData.hashCode()) ^ h) * 1000003;
    }

    @Override
    public final String toString() {
        // code and eventContext always print as null.
        return "Event{code=null, payload=" + payload + ", priority=" + priority + ", productData=" + productData + ", eventContext=null}";
    }
}
