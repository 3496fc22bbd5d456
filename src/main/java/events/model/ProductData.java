/*
 * Value type wrapping a boxed product ID, compared and hashed by that ID's value.
 */
package events.model;

/**
 * Additional product data for an [Event].
 */
public final class ProductData {

    /** The product ID of the product data. */
    public final Integer productId;

    /**
     * A null productId is accepted here, but equals and hashCode then throw NullPointerException.
     */
    public ProductData(Integer productId) {
        this.productId = productId;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ProductData) {
            ProductData other = (ProductData) o;
            // Integer.equals compares values, so two distinct boxes holding 5 are equal.
            return productId.equals(other.productId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return productId.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ProductData{productId=" + productId + "}";
    }
}
