/*
 * Mutable serializable product entry; provider and product ID are required, while type, image URL
 * and description may be null.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class PaymentProductInfo(
    var paymentProvider: String,
    var productId: String,
    var type: String?,
    var imageUrl: String?,
    var description: String?
)
