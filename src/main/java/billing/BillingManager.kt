/*
 * Connects to the store's billing service when constructed and retries with a doubling delay after
 * a failed setup or a disconnect. It keeps purchases in step with the store by querying them,
 * consuming in-app items or acknowledging subscriptions, and sending each product to the backend
 * for verification. Purchases arrive on two paths. refreshPurchases runs after setup, on
 * ITEM_ALREADY_OWNED and on a manual sync. startPurchaseFlow hands product details to
 * PurchaseFlowCallback, and the finished flow returns through onPurchasesUpdated. Both paths end
 * in processPurchases. startPurchaseFlow sets accountId, profileId, productType and listenerRef,
 * and the later asynchronous steps read them, so they always describe the most recently started
 * purchase.
 */
package billing

import com.android.billingclient.api.ConsumeParams
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.android.billingclient.api.QueryPurchasesParams
import at.apa.pdfwlclient.straubing_tagblatt.R
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.BillingResult as BillingResponse
import com.android.billingclient.api.ConsumeResult as ConsumeOutcome
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.ProductDetailsResult as ProductDetailsQueryResult
import com.android.billingclient.api.PurchasesResult as PurchasesQueryResult
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.BillingClient as StoreBillingClient
import bm.PurchaseFlowCallback
import app.livecontent.LiveContentWebViewFragment
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import java.lang.ref.WeakReference
import kotlin.math.min
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import androidx.fragment.app.FragmentActivity as HostActivity
import com.android.billingclient.api.QueryProductDetailsParams as ProductQuery
import app.issues2.ClientSettingsHelper
import app.statistics3.PurchaseEvent
import app.statistics3.StatisticsManager
import app.data.DataManager
import logging.AppLog.logDebugAsString
import logging.AppLog.logInfoAsString
import app.util3.logTag
import logging.AppLog
import app.model2.NewsIapSubscription
import app.model2.PaymentVerification
import app.model2.VerifyPaymentResponse
import checks.Checks
import app.bookmark.ErrorResult
import app.bookmark.Result
import app.bookmark.SuccessResult

/**
 * Registers itself on the client both as the connection listener and as the purchase-update
 * listener, so setup, disconnect and purchase results all come back to this object.
 */
class BillingManager(
    private val application: Application,
    private val verifier: DataManager,
    private val purchaseStore: StatisticsManager,
    private val config: ClientSettingsHelper
) : BillingClientStateListener, PurchasesUpdatedListener {
    /**
     * Built once in init and used for every store call, including the reconnect attempts.
     */
    private val billingClient: StoreBillingClient
    /**
     * Held weakly so a fragment or activity is not kept alive by the manager. When it is null or
     * cleared, success and error reports are dropped without notice.
     */
    var listenerRef: WeakReference<ErrorListener>? = null
    /**
     * Sent inside PaymentVerification to the backend. It is also required by the PurchaseListener
     * success callback, which is skipped when this is null.
     */
    private var accountId: String? = null
    private var profileId: String? = null
    /**
     * Stays "" until startPurchaseFlow sets "inapp" or "subs". onPurchasesUpdated passes it on,
     * and with "" processPurchases sends statistics but neither consumes nor acknowledges.
     */
    private var productType: String = ""
    /**
     * Delay for the next reconnect attempt. scheduleReconnect uses it and then doubles it up to 15
     * minutes, and a successful setup resets it. Example: 1000, 2000, 4000 … 512000 ms, then
     * 900000 ms on every later attempt.
     */
    private var retryDelayMs: Long = 1000

    init {
        val builder = StoreBillingClient.newBuilder(application)
        // One-time products must allow pending purchases before build(). PENDING purchases then
        // reach processPurchases and only show a toast.
        builder.enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        builder.setListener(this)
        billingClient = builder.build()
        AppLog.info("Billing -> connectToPlayBillingService")
        // Skips startConnection while a connection is under way or already ready, so init never
        // opens a second connection. The result arrives in onBillingSetupFinished.
        if (billingClient.connectionState != StoreBillingClient.ConnectionState.CONNECTING && !billingClient.isReady) billingClient.startConnection(this)
    }

    suspend fun refreshPurchases() {
        AppLog.debug("Billing -> Refreshing purchases.")
        // Query the in-app purchases; on timeout the listener is completed with an empty list
        // The in-app query finishes before the subscription query starts. A failed in-app result
        // is only logged and does not stop the subscription query.
        val inAppResponse = billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build())
        // Response code 0 is OK, as responseCodeToString shows. Only OK results are passed on, and
        // the type string tells processPurchases whether to consume or acknowledge.
        if (inAppResponse.billingResult.responseCode != 0) {
            AppLog.error("Billing -> Billing result message: ${inAppResponse.billingResult.debugMessage}")
        } else {
            AppLog.debug("Billing -> queryPurchasesAsync INAPP results: ${inAppResponse.purchasesList}")
            processPurchases(inAppResponse.purchasesList, "inapp")
        }
        // Runs the same check for subscriptions, whose purchases end in
        // acknowledgeNonConsumablePurchases.
        val subsResponse = querySubscriptionPurchases()
        if (subsResponse.billingResult.responseCode != 0) {
            AppLog.error("Billing -> Billing result message: ${subsResponse.billingResult.debugMessage}")
        } else {
            AppLog.debug("Billing -> queryPurchasesAsync SUBS results: ${subsResponse.purchasesList}")
            processPurchases(subsResponse.purchasesList, "subs")
        }
        AppLog.debug("Billing -> Refreshing purchases finished.")
    }

    /**
     * Takes only purchases not yet acknowledged. After a failed acknowledge it logs the products
     * and moves on without telling the listener. After a successful one, each product either
     * reports success at once (news subscription) or goes to backend verification. A purchase with
     * two products therefore causes two outcomes.
     */
    private suspend fun acknowledgeNonConsumablePurchases(purchases: List<Purchase>) {
        AppLog.debug("Billing -> acknowledgeNonConsumablePurchasesAsync called")
        for (purchase in purchases) {
            if (!purchase.isAcknowledged) {
                val purchaseToken: String? = purchase.purchaseToken
                if (purchaseToken == null) {
                    Checks.fail("Purchase token must be set")
                }
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
                val acknowledgePurchaseResult = billingClient.acknowledgePurchase(acknowledgePurchaseParams)
                if (acknowledgePurchaseResult.responseCode != 0) {
                    AppLog.error("Billing -> Error acknowledging purchase")
                    val productsMessage = "Billing -> products: ${purchase.products}"
                    AppLog.tag(logTag())
                    AppLog.errorFormat(productsMessage)
                    continue
                } else {
                    // One backend call or one success callback per product id in the purchase.
                    for (productId in purchase.products) {
                        if (isNewsSubscription(productId)) {
                            // 'news' subscriptions are not sent to the backend
                            AppLog.logDebugAsString(
                                "Billing -> acknowledgePurchase() -> do not call " +
                                        "sendReceiptToBackend, as this is a 'news'-subscription"
                            )
                            triggerCallbackOnSuccess()
                        } else {
                            AppLog.logDebugAsString(
                                "Billing -> acknowledgePurchase() -> the issue with the id $accountId and the token ${purchase.purchaseToken} and productId=$productId was acknowledged"
                            )
                            sendReceiptToBackend(purchase, productId)
                        }
                    }
                }
            } else {
                AppLog.debug("Billing -> handleConsumablePurchasesAsync purchase already acknowledged")
                AppLog.logDebugAsString("Billing -> Purchase $purchase ")
                continue
            }
        }
    }

    /**
     * Queries the details of the given in-app products.
     *
     */
    suspend fun queryInAppProductDetails(paymentProductIds: List<String>): Result<List<ProductDetails>> {
        AppLog.debug("Billing -> getInAppPurchaseProductDetails(paymentProductIds: $paymentProductIds)")
        // Builds one "inapp" product entry per id, keeping the input order. The shared
        // queryProductDetails turns the store response into a Result.
        val productList = paymentProductIds.map { paymentProductId ->
            val productParams = ProductQuery.Product.newBuilder()
            productParams.setProductId(paymentProductId)
            productParams.setProductType("inapp")
            productParams.build()
        }
        val paramsBuilder = ProductQuery.newBuilder()
        paramsBuilder.setProductList(productList)
        return queryProductDetails(paramsBuilder.build())
    }

    override fun onBillingSetupFinished(result: BillingResponse) {
        val responseCode = result.responseCode
        val debugMessage = result.debugMessage
        AppLog.debug("Billing -> onBillingSetupFinished: $responseCode $debugMessage")
        // On OK the retry delay starts over and purchases are synced. Any other code counts as a
        // failed setup and waits retryDelayMs before the next attempt.
        if (responseCode == 0) {
            retryDelayMs = 1000 // reset
            // Creates a new scope with its own SupervisorJob. Nothing here cancels it, so the
            // refresh runs to the end even if no screen is open.
            CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                refreshPurchases()
            }
        } else {
            scheduleReconnect()
        }
    }

    /**
     * Queries product details.
     *
     * @param params [ProductQuery]
     */
    private suspend fun queryProductDetails(params: ProductQuery): Result<List<ProductDetails>> {
        AppLog.debug("Billing -> getProductDetails for productDetailsParams: $params")
        // Suspending version of the details query from the billing library. The calling coroutine
        // resumes with both the result code and the list.
        val productDetailsResult = billingClient.queryProductDetails(params)
        val billingResult = productDetailsResult.billingResult
        val productDetailsList = productDetailsResult.productDetailsList
        AppLog.debug("Billing -> queryProductDetailsAsync(): $productDetailsList")
        // On OK a null list becomes an empty SuccessResult, so callers never get null. Any other
        // code becomes an ErrorResult carrying the store's debug message.
        return if (billingResult.responseCode == 0) {
            SuccessResult(productDetailsList ?: emptyList())
        } else {
            ErrorResult(Exception(billingResult.debugMessage))
        }
    }

    suspend fun querySubscriptionProductDetails(paymentProductIds: List<String>): Result<List<ProductDetails>> {
        AppLog.debug("Billing -> getSubscriptionProductDetails(paymentProductIds: $paymentProductIds)")
        // Same as queryInAppProductDetails, but each entry is typed "subs".
        val productList = paymentProductIds.map { paymentProductId ->
            val productParams = ProductQuery.Product.newBuilder()
            productParams.setProductId(paymentProductId)
            productParams.setProductType("subs")
            productParams.build()
        }
        val paramsBuilder = ProductQuery.newBuilder()
        paramsBuilder.setProductList(productList)
        return queryProductDetails(paramsBuilder.build())
    }

    /**
     * Consumes in-app purchases that are not yet acknowledged, then sends every product of the
     * consumed purchase for backend verification. A failed consume is only logged, so the listener
     * hears nothing about that purchase.
     */
    private suspend fun consumeInAppPurchases(purchases: List<Purchase>) {
        AppLog.debug("Billing -> handleConsumablePurchasesAsync called")
        for (purchase in purchases) {
            if (!purchase.isAcknowledged) {
                AppLog.logDebugAsString("Billing -> handleConsumablePurchasesAsync foreach it is $purchase")
                val purchaseToken: String? = purchase.purchaseToken
                if (purchaseToken == null) {
                    Checks.fail("Purchase token must be set")
                }
                val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
                val consumeResult = billingClient.consumePurchase(consumeParams)
                // The backend is contacted only after a successful consume.
                if (consumeResult.billingResult.responseCode == 0) {
                    AppLog.logDebugAsString("Billing -> consumePurchase() -> the issue with the id $accountId and the token ${purchase.purchaseToken} was consumed")
                    for (productId in purchase.products) {
                        sendReceiptToBackend(purchase, productId)
                    }
                } else {
                    AppLog.error("Billing -> consumePurchase error ${consumeResult.billingResult.debugMessage}")
                }
            } else {
                AppLog.debug("Billing -> consumePurchase purchase already acknowledged")
                AppLog.logDebugAsString("Billing -> Purchase: $purchase ")
            }
        }
    }

    /**
     * On disconnected
     *
     */
    override fun onBillingServiceDisconnected() {
        // A lost connection uses the same backoff as a failed setup, so the delay keeps growing
        // until a setup succeeds.
        scheduleReconnect()
    }

    /**
     * Determines whether the given product is configured as a 'news'-subscription in the client
     * settings.
     * @param productId the product name/id
     * @return true, if it is a 'news'-subscription, otherwise false
     */
    fun isNewsSubscription(productId: String): Boolean {
        // A null list of news subscriptions counts as no match. A product matches only if an entry
        // has the same id and the type "news".
        val containsNewsSubscription =
            config.clientSettings.newsIapSubscriptions?.any { subscription: NewsIapSubscription ->
                subscription.id == productId && subscription.type == "news"
            } ?: false
        return containsNewsSubscription
    }

    fun startPurchaseFlow(
        listener: ErrorListener,
        owner: HostActivity,
        isSubscription: Boolean,
        productId: String,
        accountId: String?,
        profileId: String?
    ) {
        // These values are overwritten by each new flow, and the asynchronous steps that follow
        // read the latest ones.
        listenerRef = WeakReference(listener)
        this.accountId = accountId
        this.profileId = profileId
        // Written to productType as well, because onPurchasesUpdated gets no product type from the
        // store and needs it to pick consume or acknowledge.
        val offer = if (isSubscription) {
            "subs"
        } else {
            "inapp"
        }.also { productType = it }
        val queryProductDetailsBuilder = ProductQuery.newBuilder()
        val productParams = ProductQuery.Product.newBuilder()
        productParams.setProductId(productId)
        productParams.setProductType(offer)
        queryProductDetailsBuilder.setProductList(listOf(productParams.build()))
        val queryProductDetailsParams = queryProductDetailsBuilder.build()
        // The details arrive on the billing client's callback. The manager itself is passed along
        // so the callback can call launchBillingFlow with the owner.
        billingClient.queryProductDetailsAsync(
            queryProductDetailsParams,
            PurchaseFlowCallback(this, isSubscription, owner)
        )
    }

    /**
     * Starts the purchase flow of a product: the name the live-content web view uses for
     * [startPurchaseFlow].
     */
    fun purchase(
        listener: ErrorListener,
        owner: HostActivity,
        isSubscription: Boolean,
        productId: String,
        accountId: String?,
        profileId: String?
    ) {
        // Delegates unchanged, so both names share the stored listener and ids.
        startPurchaseFlow(listener, owner, isSubscription, productId, accountId, profileId)
    }

    /** Closes the connection to the store's billing service (when the app terminates). */
    fun endConnection() = billingClient.endConnection()

    /**
     * Opens the store's purchase screen for [params] on [owner] (PurchaseFlowCallback, once the
     * product details of a started purchase are known).
     */
    fun launchBillingFlow(owner: HostActivity, params: BillingFlowParams): BillingResponse =
        billingClient.launchBillingFlow(owner, params)

    /**
     * Handles the result of a purchase flow.
     *
     * @param result [BillingResponse]
     * @param purchases the updated purchases, if any
     */
    override fun onPurchasesUpdated(result: BillingResponse, purchases: List<Purchase>?) {
        AppLog.logInfoAsString("Billing -> onPurchasesUpdated ${result.responseCode}")
        // Codes as named in responseCodeToString: 0 OK, 1 USER_CANCELED, 5 DEVELOPER_ERROR, 7
        // ITEM_ALREADY_OWNED. The user sees a toast only for codes outside these four.
        when (result.responseCode) {
            0 -> {
                if (purchases != null) {
                    CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                        // Runs on IO in a new scope because processPurchases suspends on store and
                        // backend calls, while this callback is not a coroutine.
                        processPurchases(purchases, productType)
                    }
                } else {
                    AppLog.info("Billing -> onPurchasesUpdated: Null Purchase List Returned from OK response!")
                }
            }

            1 -> {
                AppLog.debug("Billing -> onPurchasesUpdated: User cancelled purchase flow.")
            }

            5 -> {
                AppLog.debug(
                    "Billing -> onPurchasesUpdated DEVELOPER_ERROR: Developer error means that Google Play does not recognize the configuration." +
                            " If you are just getting started, make sure you have configured the application correctly in the Google Play Console. The product ID must match and the APK you are using must be signed with release keys."
                )
            }

            7 -> {
                AppLog.debug("Billing -> Billing result message: ${result.debugMessage}")
                CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
                    // An item the user already owns is taken up by a full refresh, which consumes
                    // or acknowledges it and then verifies it.
                    refreshPurchases()
                }
            }

            else -> {
                // Shows the generic error and logs the readable code name. For example, code 2 is
                // logged as "SERVICE_UNAVAILABLE (2)".
                showToast(application.getString(R.string.billing_purchase_error))
                AppLog.info(
                    "Billing -> Response code: (${
                        responseCodeToString(result.responseCode)
                    }); debugMessage=${
                        result.debugMessage
                    }"
                )
            }
        }
    }

    /**
     * Sorts a batch of purchases by state for each of its products. PURCHASED sends a statistics
     * event and queues the purchase, PENDING shows a toast, and any other state is only logged.
     * Then it hands the queue on by type.
     */
    suspend fun processPurchases(newBatch: List<Purchase>, productType: String) {
        AppLog.debug("Billing -> processPurchases called for productType $productType")
        val productTypeStatisticsKey =
            if (productType == "inapp") "Single" else "Subscription"
        val purchaseList = ArrayList<Purchase>()
        AppLog.logDebugAsString("Billing -> processPurchases newBatch content $newBatch")
        for (purchase in newBatch) {
            for (productId in purchase.products) {
                when (purchase.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        purchaseStore.sendEvent(
                            PurchaseEvent(bb.StatsEvent.InAppPurchase, productTypeStatisticsKey, productId)
                        )
                        purchaseList.add(purchase)
                    }
                    Purchase.PurchaseState.PENDING -> {
                        AppLog.debug("Billing -> Received a pending purchase of Product $productId")
                        // Inform the user about the pending purchase
                        showToast(application.getString(R.string.billing_pending_purchase))
                    }
                    else -> {
                        AppLog.debug("Billing -> Received a purchase with ${purchase.purchaseState} of Product: $productId")
                    }
                }
            }
        }
        // With nothing purchased, or a type that is neither "inapp" nor "subs", nothing else
        // happens.
        if (purchaseList.isNotEmpty()) {
            if (productType == "inapp") {
                // In-app purchases are consumed
                consumeInAppPurchases(purchaseList)
            } else if (productType == "subs") {
                // Subscriptions are acknowledged
                acknowledgeNonConsumablePurchases(purchaseList)
            }
        }
    }

    /**
     * Called by refreshPurchases after the in-app query has finished.
     */
    suspend fun querySubscriptionPurchases(): PurchasesQueryResult {
        // On timeout the listener is completed with an empty list
        // The caller gets a result even on timeout. It holds the timeout response and an empty
        // purchase list.
        return billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build())
    }

    /**
     * Launches purchase sync.
     *
     * @param owner the hosting activity
     */
    fun launchPurchaseSync(owner: HostActivity) {
        // Returns at once. The results show up only through toasts and the listener callbacks
        // fired by sendReceiptToBackend or triggerCallbackOnSuccess.
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            refreshPurchases()
        }
    }

    /**
     * Restores the purchases made with the store account: the name the live-content web view uses
     * for [launchPurchaseSync].
     */
    fun restorePurchases(owner: HostActivity) {
        launchPurchaseSync(owner)
    }

    /**
     * Schedule reconnect
     *
     */
    private fun scheduleReconnect() {
        // Checks isReady when the task runs, not when it is posted, so a connection made in the
        // meantime is not restarted.
        Handler(Looper.getMainLooper()).postDelayed(
            { if (!billingClient.isReady) billingClient.startConnection(this) }, retryDelayMs
        )
        // The posted task already holds the old delay, so the doubled value only applies to the
        // next failure. Example: 8000 ms now, 16000 ms next time.
        retryDelayMs = min(retryDelayMs * 2, 15 * 60 * 1000L)
    }

    /**
     * Verifies one product of a purchase with the backend and turns the answer into user feedback.
     * The listener is told about success only when the status is "VALID".
     */
    private suspend fun sendReceiptToBackend(purchase: Purchase, productId: String) {
        val paymentString = buildPaymentString(purchase, productId)
        val payment = PaymentVerification(accountId, paymentString)
        // safeApiCall wraps the backend call in a Result, so a failed request arrives as
        // ErrorResult and does not throw here.
        when (val verifyPaymentResponse = verifier.safeApiCall { verifier.verifyPayment(payment) }) {
            is SuccessResult -> {
                val response = verifyPaymentResponse.data as VerifyPaymentResponse
                AppLog.logDebugAsString("Billing -> sendReceiptToBackend: verifyPaymentResponse=$response")
                if (response.status == "VALID") {
                    showToast(application.getString(R.string.billing_purchase_finished))
                    triggerCallbackOnSuccess()
                } else {
                    // Any status other than "VALID" is passed on as "status: statusMessage", and
                    // no toast is shown.
                    listenerRef?.get()?.onError(("${response.status}: ${response.statusMessage}"))
                }
            }

            is ErrorResult -> {
                val error = verifyPaymentResponse.error
                AppLog.tag(logTag())
                AppLog.errorWithCause(error, "Billing -> verifyPaymentResponse=${error.message}")
                // The listener gets only a generic localized message, while the cause is logged.
                listenerRef?.get()?.onError(application.getString(R.string.billing_purchase_error_subscription))
            }
        }
    }

    /**
     * Shows the given message as a toast on the main thread.
     *
     * @param message the message to show
     */
    fun showToast(message: String) {
        // Posts to the main looper, so it can be called from the IO coroutines that process
        // purchases.
        Handler(Looper.getMainLooper()).post {
            Toast.makeText(application, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Trigger callback on success
     *
     */
    fun triggerCallbackOnSuccess() {
        // Does nothing when no listener is set or it has been collected.
        val listener = listenerRef?.get() ?: return
        AppLog.logDebugAsString("Billing -> triggerCallbackOnSuccess")
        when (listener) {
            is LiveContentWebViewFragment -> {
                // Clears listenerRef on the fragment's billingManager before calling back. Further
                // successes, such as other products of the same purchase, then find no listener.
                listener.billingManager.listenerRef = null
                // onSuccess must run on the fragment's UI thread, while this method is called from
                // IO coroutines.
                listener.requireActivity().runOnUiThread { listener.onSuccess() }
            }

            is PurchaseListener -> listener.onPurchaseUpdated(
                accountId ?: return, profileId
            )
        }
    }

    companion object {
        /**
         * Builds the payment string for the backend in the format
         * `productId/orderId/orderhash_notusedanymore/packageName/purchaseToken`.
         *
         * @param purchase [Purchase]
         * @param productId the product id
         * @return payment string
         */
        fun buildPaymentString(purchase: Purchase, productId: String): String {
            // Example: product "p1", order "o1", package "pkg", token "t" give
            // "p1/o1/orderhash_notusedanymore/pkg/t". A null orderId appears as the text "null" in
            // the string.
            return "${productId}/${
                purchase.orderId
            }/orderhash_notusedanymore/${purchase.packageName}/${purchase.purchaseToken}"
                .also { AppLog.logDebugAsString("Billing -> getPaymentStringForBackend: $it") }
        }

        /**
         * Response code to string
         *
         * @param code
         * @return [String]
         */
        fun responseCodeToString(code: Int): String {
            // Maps store response codes to readable names for logs. Any code not listed comes back
            // as its plain number, for example 12 becomes "12".
            return when (code) {
                -3 -> "SERVICE_TIMEOUT (-3)"
                -2 -> "FEATURE_NOT_SUPPORTED (-2)"
                -1 -> "SERVICE_DISCONNECTED (-1)"
                0 -> "OK (0)"
                1 -> "USER_CANCELED (1)"
                2 -> "SERVICE_UNAVAILABLE (2)"
                3 -> "BILLING_UNAVAILABLE (3)"
                4 -> "ITEM_UNAVAILABLE (4)"
                5 -> "DEVELOPER_ERROR (5)"
                6 -> "ERROR (6)"
                7 -> "ITEM_ALREADY_OWNED (7)"
                8 -> "ITEM_NOT_OWNED (8)"
                else -> code.toString()
            }
        }
    }
}
