package app.consent

import consent.sdk.VendorId
import consent.sdk.VendorState

/**
 * Marks the vendor [vendorId] as allowed in [vendorStates], the consent list with one state per
 * vendor. A list without that vendor stays unchanged.
 */
fun enableVendor(vendorStates: List<VendorState>, vendorId: VendorId) {
    vendorStates.filter { it.framework == vendorId }.forEach { it.isActive = true }
}

/** The vendor the state belongs to ([VendorState.framework]). */
val VendorState.vendor: VendorId
    get() = framework

/** Whether the vendor is allowed ([VendorState.isActive]). */
val VendorState.enabled: Boolean
    get() = isActive
