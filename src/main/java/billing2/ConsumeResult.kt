/*
 * Pairs a billing result with the consumed purchase's token, which may be null.
 */
package billing2

import com.android.billingclient.api.BillingResult

data class ConsumeResult(
    val billingResult: BillingResult,
    val purchaseToken: String?
)
