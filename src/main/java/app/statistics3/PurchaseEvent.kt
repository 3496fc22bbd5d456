package app.statistics3

/**
 * A purchase step: the action ("buy", "restore" ...), the product and the store's transaction data.
 */
class PurchaseEvent(
    eventType: bb.StatsEvent,
    val action: String,
    val productId: String? = null,
    val price: Number? = null,
    val transactionId: String? = null,
    val store: String? = null,
    val currency: String? = null,
) : StatsEvent(eventType)
