/*
 * Suspending task that asks its BillingManager to refresh purchases.
 */
package billing

class SeekJob(
    val variant: Int,
    val source: BillingManager,
) {
    suspend fun invokeSuspend() {
        source.refreshPurchases()
    }
}
