/*
 * Pairs a billing result with a non-null, untyped purchases list.
 */
package billing2

import com.android.billingclient.api.BillingResult

data class PurchasesResult(
    val billingResult: BillingResult,
    val purchasesList: List<Any?>
)
