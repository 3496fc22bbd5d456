/*
 * Serializable restore result listing PaymentProductInfo entries; both fields default to null when
 * missing.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class RestorePaymentsResponse(
    val paymentProvider: String? = null,
    val restorePaymentEntries: List<PaymentProductInfo>? = null
)
