/*
 * Turns the billing client's product-details answer into a purchase. Only the first product in the
 * list is used; for a subscription, its first offer's token is attached. The billing flow is then
 * started through the billing manager on the owner activity.
 */
package bm

import androidx.fragment.app.FragmentActivity
import billing.BillingManager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import logging.AppLog

/**
 * Receives the store details of the product a purchase was started for and opens the store's
 * purchase screen for it on [owner]; a subscription is bought with its first offer.
 */
class PurchaseFlowCallback(
    private val billingManager: BillingManager,
    private val isSubscription: Boolean,
    private val owner: FragmentActivity,
) : ProductDetailsResponseListener {
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        val productDetails = productDetailsList.firstOrNull()
        // A non-OK response or an empty list ends here with only a log entry, so no purchase
        // screen opens.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || productDetails == null) {
            AppLog.error("Billing -> product details for the purchase flow not available: ${billingResult.debugMessage}")
            return
        }
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails)
        if (isSubscription) {
            // When there are no offer details or no offers, no token is set, and the product
            // params are built without one.
            productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken?.let { productParams.setOfferToken(it) }
        }
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams.build()))
            .build()
        billingManager.launchBillingFlow(owner, flowParams)
    }
}
