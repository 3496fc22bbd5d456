/*
 * Tracks whether one vendor framework is active; each instance starts inactive.
 */
package consent.sdk;

public final class VendorState {
    public final VendorId framework;
    public boolean isActive;

    public VendorState(VendorId vendorId) {
        // getClass throws NullPointerException at once on a null vendorId.
        vendorId.getClass();
        this.framework = vendorId;
        this.isActive = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof VendorState) {
                VendorState vendorState = (VendorState) obj;
                // framework is compared by reference and isActive is part of equality. Changing
                // isActive while the object sits in a hash-based collection changes its hash and
                // equality.
                if (this.framework == vendorState.framework && this.isActive == vendorState.isActive) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // framework hash times 961 plus Boolean.hashCode, which is 1231 for true and 1237 for
        // false; a framework hash of 1 while inactive gives 961+1237 = 2198.
        int hashCode = this.framework.hashCode() * 31 * 31;
        return hashCode + Boolean.hashCode(this.isActive);
    }

    @Override
    public final String toString() {
        VendorId vendorId = this.framework;
        boolean z = this.isActive;
        return "VendorState(vendorFramework=" + vendorId + ", vendorId=, isActive=" + z + ")";
    }
}
