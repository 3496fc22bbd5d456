/*
 * Serializable payment record in which every field is optional; a missing voucherDefId decodes as
 * 0.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class BezugsartInfo(
    val bezugsart: String? = null,
    val paymentProductId: String? = null,
    val paymentProductType: String? = null,
    val paymentProvider: String? = null,
    val voucherCode: String? = null,
    val voucherDefId: Int = 0
) {
}
