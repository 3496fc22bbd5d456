/*
 * Serializable payment-verification response whose five fields all default to null when absent
 * from the input.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class VerifyPaymentResponse(
    val paymentProductInfo: PaymentProductInfo? = null,
    val paymentProvider: String? = null,
    val receiptChecksum: String? = null,
    val status: String? = null,
    val statusMessage: String? = null
) {
}
