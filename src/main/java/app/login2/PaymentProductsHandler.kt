/*
 * Builds the list of purchasable products shown on the native login screen. initUiPaymentProducts
 * fetches the backend's payment product settings, which are issue-specific when a mutation
 * shortcut is given, and queries the billing manager for the matching store details. It also loads
 * shelf issues, whose first entry supplies the fallback date, mutation name and thumbnail. Each
 * store product becomes a UiPaymentProduct with a German-formatted price, and the list or the
 * error goes to the attached NativeAuthFragment on the main dispatcher. fetchStoreItems starts
 * this from the view's own state.
 */
package app.login2

import app.bookmark.Result as CallResult
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.data.DataManager
import app.data.getLayoutPublicationId
import logging.AppLog
import app.model2.PaymentProductInfo
import app.model2.ShelfIssuesRequest
import app.model2.ShelfIssuesRequestCriteria
import app.model2.ShelfIssuesResponse
import app.payment.UiPaymentProduct
import app.ui.BasePresenter
import app.util3.DateUtil
import at.apa.pdfwlclient.straubing_tagblatt.R
import billing.BillingManager
import com.android.billingclient.api.ProductDetails
import app.bookmark.combineResults
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Currency
import java.util.Locale
import java.util.regex.Pattern

/**
 * Presenter for NativeAuthFragment that holds no state besides the injected data manager, billing
 * manager and date helper, so every step reads the current view afresh through getMvpView().
 */
class PaymentProductsHandler(
    val store: DataManager,
    val billingClient: BillingManager,
    val dateFormatter: DateUtil
) : BasePresenter<NativeAuthFragment>() {

    /**
     * Loads the shelf issues of the layout publication.
     */
    suspend fun loadProductCount(): CallResult<ShelfIssuesResponse> {
        // The shelf query is scoped to the layout publication id from settings;
        // initUiPaymentProducts reads only the first issue of the response.
        val criteria = ShelfIssuesRequestCriteria(store.settingsRepository.getLayoutPublicationId())
        val reqParams = ShelfIssuesRequest(0, 1, criteria)
        return store.getShelfIssues(reqParams)
    }

    /**
     * Get in-app purchase and subscription product information for the specified product ids.
     */
    suspend fun fetchInAppPurchasesAndSubs(
        paymentProductIds: ArrayList<String>,
        onlyShowSubscriptions: Boolean
    ):
            CallResult<List<ProductDetails>> {
        AppLog.debug(
            "getInAppPurchasesAndSubs(): paymentProductIds=$paymentProductIds"
        )
        // Both store queries finish before combineResults is called, subscriptions first; any
        // exception thrown by them or by the merge comes back as an ErrorResult instead of
        // propagating to the caller.
        return try {
            // With the flag set, one-time products are never queried, so ids that exist only as
            // in-app products yield no entries.
            if (onlyShowSubscriptions) {
                billingClient.querySubscriptionProductDetails(paymentProductIds)
            } else {
                combineResults(
                    billingClient.querySubscriptionProductDetails(paymentProductIds),
                    billingClient.queryInAppProductDetails(paymentProductIds),
                    ::mergeSubscriptionAndInAppPurchaseProductDetails
                )
            }
        } catch (e: Exception) {
            ErrorResult(e)
        }
    }

    /**
     * One list of store products: the subscriptions first, then the one-time products.
     */
    private fun mergeSubscriptionAndInAppPurchaseProductDetails(
        subscriptionProductDetails: List<ProductDetails>,
        inAppProductDetails: List<ProductDetails>
    ): List<ProductDetails> = subscriptionProductDetails + inAppProductDetails

    /**
     * Loads the store's payment products for the attached login screen: the issue, mutation, date
     * and thumbnail it was opened for and whether it shows subscriptions only (see
     * [initUiPaymentProducts]). Nothing is loaded while no screen is attached.
     */
    suspend fun fetchStoreItems() {
        // All six arguments are read from the view at call time, so the view must be set up before
        // this runs.
        val view = getMvpView() ?: return
        initUiPaymentProducts(
            view.onlyShowSubscriptions,
            view.issueId,
            view.mutationName,
            view.mutationShortcut,
            view.issueDate,
            view.issueThumbnail
        )
    }

    /**
     * Reads the purchases the store account already holds (the in-app ones, then the
     * subscriptions); the billing manager consumes or acknowledges them and verifies them with
     * the backend as on every refresh.
     */
    suspend fun fetchPurchaseItems() {
        billingClient.refreshPurchases()
    }

    /**
     * Loads the payment products and passes them to the view.
     */
    suspend fun initUiPaymentProducts(
        onlyShowSubscriptions: Boolean,
        clickedIssueId: String?,
        mutationName: String?,
        mutationShortcut: String?,
        date: String?,
        thumbnail: String?
    ) {
        AppLog.debug(
            "initUIPaymentProducts: onlyShowSubscriptions=$onlyShowSubscriptions, " +
                    "clickedIssueId=$clickedIssueId, mutationName=$mutationName, " +
                    "mutationShortcut:$mutationShortcut, date=$date, thumbnail=$thumbnail"
        )
        // Any non-null mutation shortcut, even an empty one, selects the issue-specific settings;
        // only null falls back to the general product list.
        val paymentSettings: CallResult<List<PaymentProductInfo>> =
            if (mutationShortcut != null) {
                store.runSuspended {
                    store.getPaymentProductsForIssue(mutationShortcut)
                }
            } else {
                store.runSuspended {
                    store.getPaymentProducts()
                }
            }
        val productList: CallResult<Triple<List<PaymentProductInfo>, List<ProductDetails>, ShelfIssuesResponse>> =
            when (paymentSettings) {
                is SuccessResult -> {
                    val paymentProductInfoList = paymentSettings.data
                    // The backend ids are the keys for the store query; backend entries without a
                    // matching store product are dropped, because the UI list below is built from
                    // the store results.
                    val inAppProductIdList = paymentProductInfoList.map {
                        it.productId
                    }
                    val inAppPurchaseProductResult =
                        fetchInAppPurchasesAndSubs(
                            paymentProductIds = inAppProductIdList as ArrayList<String>,
                            onlyShowSubscriptions = onlyShowSubscriptions
                        )
                    // Store details and shelf issues are packed into one triple so the mapping
                    // below needs a single success check; the shelf request starts only after the
                    // store query has returned.
                    combineResults(
                        inAppPurchaseProductResult,
                        loadProductCount()
                    ) { inAppPurchaseProductInfoList, shelfIssues ->
                        Triple(
                            paymentProductInfoList,
                            inAppPurchaseProductInfoList,
                            shelfIssues
                        )
                    }
                }

                is ErrorResult ->
                    ErrorResult(
                        error = (paymentSettings).error
                    )
            }
        if (productList is SuccessResult) {
            val uiInfoList = (productList.data)
            val paymentProductInfoL = (uiInfoList.first)
            val inAppPurchaseProductL = (uiInfoList.second)
            val shelfResponse = (uiInfoList.third)
            // One UiPaymentProduct per store product, in store order, so subscriptions come before
            // one-time products when both were queried. The backend entry is the first with the
            // same product id and may be null, in which case store values and the thumbnail stand
            // in.
            val upi = inAppPurchaseProductL.map { i ->
                val paymentProductInfo = paymentProductInfoL.firstOrNull { pp ->
                    pp.productId == i.productId
                }
                // Subscriptions always take the first shelf issue's date, name and thumbnail, as
                // do one-time products whose caller value is null or empty. The caller's date is
                // parsed with the helper's own format and then reformatted.
                val publicationDate =
                    if (null != date && date.isNotEmpty() && i.productType != "subs") {
                        dateFormatter.formatDate(
                            (dateFormatter.parseDateTime(date, dateFormatter.getDateFormat())).toLocalDate()
                        )
                    } else {
                        dateFormatter.formatDate(shelfResponse.issueResponse[0].issueDate)
                    }
                val name =
                    if (null != mutationName && mutationName.isNotEmpty() && i.productType != "subs") {
                        mutationName
                    } else {
                        shelfResponse.issueResponse[0].mutation.name
                    }
                val thumb =
                    if (null != thumbnail && thumbnail.isNotEmpty() && i.productType != "subs") {
                        thumbnail
                    } else {
                        shelfResponse.issueResponse[0].firstPageThumbUrl
                    }
                // Strips the trailing " (...)" part from the store title
                val nameWithoutDateFormat = Pattern
                    .compile("(?> \\(.+?\\))$")
                    .matcher(i.title)
                    .replaceAll("")
                // The title regex is anchored at the end and its group is atomic, so only the last
                // bracketed part goes: "Abo (a) (b)" becomes "Abo (a)", and a title without a
                // trailing bracket stays unchanged. The price stays empty when the store sends no
                // pricing details.
                var price = ""
                if (i.productType == "subs") {
                    // Only the first offer and its first pricing phase are read; a null offer or
                    // phase list leaves the price empty.
                    val priceInfo = i.subscriptionOfferDetails?.get(0)?.pricingPhases?.pricingPhaseList?.get(0)
                    if (priceInfo != null) {
                        // Micros are divided by one million, so 9990000 becomes 9.99. It prints
                        // below as "9,99" because Locale.GERMAN uses a comma for decimals and a
                        // dot for grouping; 1234560000 prints as "1.234,56".
                        val priceNumeric = priceInfo.priceAmountMicros / 1000000.0
                        val currency = Currency.getInstance(
                            priceInfo.priceCurrencyCode
                        )
                        // billingPeriod holds an ISO 8601 period such as P1M. Each listed period
                        // maps to a string resource read from the view's activity, and any other
                        // period adds nothing after the trailing space.
                        val billingPeriodInfo =
                            when (priceInfo.billingPeriod) {
                                "P1M" -> (getMvpView() as NativeAuthFragment?)?.requireActivity()?.getString(
                                    (R.string.native_auth_subscription_P1M)
                                )

                                "P1W" -> (getMvpView() as NativeAuthFragment?)?.requireActivity()?.getString(
                                    (R.string.native_auth_subscription_P1W)
                                )

                                "P1Y" -> (getMvpView() as NativeAuthFragment?)?.requireActivity()?.getString(
                                    (R.string.native_auth_subscription_P1Y)
                                )

                                "P3M" -> (getMvpView() as NativeAuthFragment?)?.requireActivity()?.getString(
                                    (R.string.native_auth_subscription_P3M)
                                )

                                "P4W" -> (getMvpView() as NativeAuthFragment?)?.requireActivity()?.getString(
                                    (R.string.native_auth_subscription_P4W)
                                )

                                "P6M" -> (getMvpView() as NativeAuthFragment?)?.requireActivity()?.getString(
                                    (R.string.native_auth_subscription_P6M)
                                )

                                else -> {
                                    ""
                                }
                            }
                        // A monthly EUR subscription of 9990000 micros reads like "9,99 € "
                        // followed by the monthly text; the symbol comes from Currency for the
                        // default display locale.
                        val priceWithSymbol =
                            "${
                                String.format(
                                    Locale.GERMAN,
                                    "%,.2f",
                                    priceNumeric
                                )
                            } ${
                                currency.symbol
                            } $billingPeriodInfo"
                        price = priceWithSymbol
                    }
                } else {
                    // One-time products use their single purchase offer, and the string has no
                    // billing period part; without a currency code or amount the price stays
                    // empty.
                    val currency = i.oneTimePurchaseOfferDetails?.priceCurrencyCode
                    val price1 = i.oneTimePurchaseOfferDetails?.priceAmountMicros
                    if (currency != null && price1 != null) {
                        val priceNumeric = price1.toLong() / 1000000.0
                        val instanceCurrency = Currency.getInstance(currency)
                        val priceWithSymbol = "${
                            String.format(
                                Locale.GERMAN,
                                "%,.2f",
                                priceNumeric
                            )
                        } ${instanceCurrency.symbol}"
                        price = priceWithSymbol
                    }
                }
                // The local named description carries an image URL: the backend's when present,
                // otherwise the thumbnail chosen above.
                val description = paymentProductInfo?.imageUrl ?: thumb
                val productId = i.productId
                val productType = i.productType
                val productName = nameWithoutDateFormat
                // For the second name, the backend's description takes priority over the store's
                // product name.
                val productNamePrepay = paymentProductInfo?.description ?: i.name
                UiPaymentProduct(
                    productName,
                    productNamePrepay,
                    price,
                    productType,
                    productId,
                    description,
                    name,
                    publicationDate
                )
            }
            // View callbacks run on the main dispatcher; if the view was detached meanwhile, the
            // ?. call skips the result.
            withContext(Dispatchers.Main) {
                (getMvpView() as NativeAuthFragment?)?.onPaymentProductsLoadSuccess(
                    uiPaymentProducts = upi
                )
            }
        }
        // An error from the settings call or from the combined store and shelf results reaches the
        // view only through this callback.
        if (productList is ErrorResult) {
            withContext(Dispatchers.Main) {
                (getMvpView() as NativeAuthFragment?)?.onPaymentProductsLoadError(
                    error = (productList.error)
                )
            }
        }
    }
}
