/*
 * Serializable restore result for one product; every field is optional and null when missing, so
 * readers must check each one.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class RestorePaymentEntry(
    val productId: String? = null,
    val productType: String? = null,
    val receiptChecksum: String? = null,
    val status: String? = null,
    val statusMessage: String? = null
) {
    companion object
}
