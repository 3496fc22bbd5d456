package app.model2

import kotlinx.serialization.Serializable

/**
 * Body of the payment verify call: the id of the bought issue (null for a subscription) and the
 * purchase written as "productId/orderId/orderhash_notusedanymore/packageName/purchaseToken".
 */
@Serializable
data class PaymentVerification(
    val issueId: String?,
    val payment: String,
)
