/*
 * Holds one payment product's display values as strings; only the thumbnail URL may be null.
 */
package app.payment

data class UiPaymentProduct(
    val name: String,
    val description: String,
    val price: String,
    val paymentType: String,
    val productId: String,
    val thumbnailUrl: String?,
    val mutation: String,
    val issueDate: String
)
