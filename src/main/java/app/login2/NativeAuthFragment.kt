/*
 * Shows the native login and purchase screen: it wires the screen's clickable views, decides
 * whether the buy link and abo code chip appear, and lists the store's payment products as buyable
 * rows. onCreate takes the dependencies from the fragment and app components. onCreateView reads
 * the launch arguments and attaches the fragment to the payment products handler, and
 * onViewCreated starts loading store and purchase items. The product callbacks fill or hide the
 * buy section and end the loading indicator. Billing reports back through PurchaseListener: a
 * finished purchase hands the issue and news item ids to the activity result and closes it, and an
 * error shows a snackbar.
 */
package app.login2

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base2.BaseFragment
import app.base2.appComponent
import app.data.DataManager
import app.issues2.AssetsHelper
import app.issues2.ClientSettingsHelper
import app.issues2.LoginManager
import logging.AppLog
import app.ui.binding.FragmentNativeauthBinding
// The login screen's link/sync/login/abo-code clicks (kinds 0-5 and other).
import app.login2.ScreenClickListener as AuthClickListener
import app.util3.AppUtils
import app.util3.UrlHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.authentification.nativeauth.NativeAuthActivity
import billing.BillingManager
import billing.PurchaseListener
import kotlinx.coroutines.launch
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.payment.UiPaymentProduct
import androidx.core.view.ViewCompat
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target

/**
 * Registered with the billing manager as the purchase listener when a buy button is tapped, so the
 * PurchaseListener callbacks below answer that purchase.
 */
class NativeAuthFragment : BaseFragment(), PurchaseListener {
    lateinit var nativeAuthPresenter: PaymentProductsHandler
    lateinit var urlHelper: UrlHelper
    lateinit var billingManager: BillingManager

    lateinit var loginHelper: LoginManager

    lateinit var configStore: DataManager

    /**
     * Private, but handed out through getClientSettingsHelper.
     */
    private  lateinit var clientSettingsHelper : ClientSettingsHelper

    /**
     * These fields are filled from the fragment arguments in onCreateView. A missing key leaves a
     * String null and a Boolean false. issueId and newsItemId are read again when a buy button is
     * tapped, not when the row is built.
     */
    var issueId: String? = null
    var mutationName: String? = null
    var mutationShortcut: String? = null
    var issueDate: String? = null
    var newsItemId: String? = null
    var issueThumbnail: String? = null
    var aboResultCode: String? = null
    var customerErrorMessage: String? = null
    var customerErrorCode: String? = null
    var onlyShowSubscriptions: Boolean = false
    private var binding: FragmentNativeauthBinding? = null

    var appAuthEnabled: Boolean = false;

    /** Fragment tag of the abo code form that the "activate abo code" action opens. */
    val talvaZoTag: String = "TalvaZoFragment"

    lateinit var accountHelper: AssetsHelper

    /**
     * Only resolves dependencies. Nothing here touches views, because the binding does not exist
     * until onCreateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = fragmentComponent()
        val appComponent = component.appComponent
        viewUtil = appComponent.nativeAuthViewUtil()
        nativeAuthPresenter = component.activityComponent.paymentProductsHandler()
        urlHelper = appComponent.authStore()
        billingManager = appComponent.billingManager()
        accountHelper = appComponent.accountHelper()
        clientSettingsHelper = appComponent.clientSettingsHelper()
        loginHelper = appComponent.loginHelper()
        configStore = appComponent.configStoreStandardImpl()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_nativeauth, parent, false)
        binding = FragmentNativeauthBinding.bind(root)

        // Without arguments every field keeps its previous value, which is null or false on a
        // fresh fragment.
        arguments?.let {
            issueId = it.getString("BUNDLE_ISSUE_ID")
            mutationName = it.getString("BUNDLE_MUTATIONNAME")
            mutationShortcut = it.getString("BUNDLE_MUTATION_SHORTCUT")
            issueDate = it.getString("BUNDLE_ISSUEDATE")
            newsItemId = it.getString("BUNDLE_NEWSITEM_ID")
            issueThumbnail = it.getString("BUNDLE_ISSUETHUMBNAIL")
            aboResultCode = it.getString("BUNDLE_ABO_RESULTCODE")
            customerErrorMessage = it.getString("BUNDLE_ABO_CUSTOMERERRORMESSAGE")
            customerErrorCode = it.getString("BUNDLE_ABO_CUSTOMERERRORCODE")
            onlyShowSubscriptions = it.getBoolean("BUNDLE_ONLYSHOWSUBSCRIPTIONS")
            appAuthEnabled = it.getBoolean("BUNDLE_APPAUTHENABLED")
        }

        AppLog.logger.log("onCreateView: clickedIssueId=$issueId, newsItemId=$newsItemId, mutationName=$mutationName, mutationShortcut=$mutationShortcut, date=$issueDate, thumbnail=$issueThumbnail, aboResultCode=$aboResultCode, customerErrorMessage=$customerErrorMessage, customerErrorCode=$customerErrorCode, onlyShowSubscriptions=$onlyShowSubscriptions, appAuthEnabled=$appAuthEnabled")

        // Runs only after binding is set, so any handler call back into the view finds it present.
        // It is paired with detachView in onDestroy.
        nativeAuthPresenter.attachView(this)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The indicator stays visible until hideLoading. In this class, only the two payment
        // product callbacks call hideLoading.
        showLoading()

        binding!!.apply {
            labelStyle.setOnClickListener(AuthClickListener(this@NativeAuthFragment, 0))
            helperStyle.setOnClickListener(AuthClickListener(this@NativeAuthFragment, 1))
            // Without a buy link the subtitle is removed from the layout, so it can never fire
            // OpenBuyLinkClickListener.
            clientSettingsHelper.settings.buyLink?.let {
                subtitleStyle.setOnClickListener(OpenBuyLinkClickListener(this@NativeAuthFragment, it))
                subtitleStyle.visibility = View.VISIBLE
            } ?: run {
                subtitleStyle.visibility = View.GONE
            }
            buttonStyle.setOnClickListener(AuthClickListener(this@NativeAuthFragment, 2))
            hintStyle.setOnClickListener(AuthClickListener(this@NativeAuthFragment, 3))
            overlineStyle.setOnClickListener(AuthClickListener(this@NativeAuthFragment, 4))
            bodyStyle.setOnClickListener(AuthClickListener(this@NativeAuthFragment, 5))
            // The abo code chip opens the abo code (voucher) form.
            chipStyle.setOnClickListener(AuthClickListener(this@NativeAuthFragment, 6))
        }

        // The chip shows only when all three hold: buying is enabled, the screen is not limited to
        // subscriptions, and the user has no abo number. For example, buyEnabled true with
        // onlyShowSubscriptions true hides it whatever the abo number.
        if (clientSettingsHelper.settings.buyEnabled && !onlyShowSubscriptions) {
            if(!loginHelper.hasAboNumber()){
                binding!!.chipStyle.visibility = View.VISIBLE
            } else {
                binding!!.chipStyle.visibility = View.GONE
            }
        } else {
            binding!!.chipStyle.visibility = View.GONE
        }


        // The scope follows the fragment's lifecycle, so the work is cancelled when the fragment
        // is destroyed. Purchase items are fetched only after fetchStoreItems returns.
        lifecycleScope.launch {
            nativeAuthPresenter.fetchStoreItems()
            nativeAuthPresenter.fetchPurchaseItems()
        }

        /**
         * Display a dialog for errors
         */
        if ((customerErrorMessage != null && customerErrorMessage!!.length > 0) || (aboResultCode != null && aboResultCode!!.length > 0)) {
            (requireActivity() as NativeAuthActivity).showErrorDialog(customerErrorMessage, aboResultCode)

            // Reset the data after showing the dialog
            customerErrorMessage = null
            // With both values cleared, a later onViewCreated on this instance does not show the
            // same dialog again, unless onCreateView reads them back from the arguments.
            aboResultCode = null
            customerErrorCode = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The detach comes in onDestroy, not onDestroyView, so the handler stays attached while a
        // view is being recreated.
        nativeAuthPresenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, any method that uses binding!! throws. The load callbacks check for null
        // before they touch views.
        binding = null
    }

    override fun showLoading() {
        super.showLoading()
        binding!!.toastStyle.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        super.hideLoading()
        // INVISIBLE keeps the indicator's space in the layout, so hiding it does not shift the
        // content.
        binding!!.toastStyle.visibility = View.INVISIBLE
    }

    override fun onError(message: String) {
        // The listener is dropped before the snackbar, so this fragment gets no further callbacks
        // for the failed purchase.
        billingManager.listenerRef = null
        // Show error message in a Snackbar
        AppUtils.showSnackbar(requireActivity(), message).show()
    }

    override fun onPurchaseUpdated(issueId: String, newsItemId: String?) {
        AppLog.logger.log("Billing -> triggerIssueOpening: issueId=$issueId, newsItemId=$newsItemId")

        // clear the billing listener, pass issueId and newsItemId back in the result intent
        billingManager.listenerRef = null
        val intent = Intent().apply {
            putExtra("BUNDLE_ISSUE_ID", issueId)
            putExtra("BUNDLE_NEWSITEM_ID", newsItemId)
        }

        requireActivity().apply {
            // The ids put into the intent above travel with this result code. finish closes the
            // activity and the fragment with it.
            setResult(3080, intent)
            finish()
        }
    }

    /**
     * Shows the store's payment products the presenter loaded, one row each (layout
     * item_nativeauthview_issue: name, mutation and date of a single issue, description, cover and
     * the price on the buy button). A tap on the price starts the purchase of that product, as a
     * subscription when its type is "subs". Restoring and managing purchases are offered only when
     * a subscription is among the products. An empty list hides the buy section.
     */
    fun onPaymentProductsLoadSuccess(uiPaymentProducts: List<UiPaymentProduct>) {
        AppLog.logger.log("onLoadPaymentProductsSuccessfully() - uiPaymentProducts: $uiPaymentProducts")
        // Returns quietly when the view is already destroyed, so a late result does not crash.
        // Loading is then not hidden either.
        val binding = binding ?: return
        if (uiPaymentProducts.isEmpty()) {
            setBuyLayoutVisible(false)
        } else {
            val productList = binding.productList
            // Clearing first means a second result replaces the rows instead of adding to them.
            productList.removeAllViews()
            val inflater = LayoutInflater.from(productList.context)
            uiPaymentProducts.forEachIndexed { position, product ->
                val row = inflater.inflate(R.layout.item_nativeauthview_issue, productList, false)
                ViewCompat.requireViewById<TextView>(row, R.id.authview_issue_paymenttype).text = product.name
                val titleView = ViewCompat.requireViewById<TextView>(row, R.id.authview_issue_title)
                titleView.text = product.mutation
                val dateView = ViewCompat.requireViewById<TextView>(row, R.id.authview_issue_date)
                dateView.text = product.issueDate
                ViewCompat.requireViewById<TextView>(row, R.id.authview_issue_description).text = product.description
                // Mutation and date belong to a single issue, so a subscription row leaves them out.
                val singleIssueVisibility = if (product.paymentType == "inapp") View.VISIBLE else View.GONE
                titleView.visibility = singleIssueVisibility
                dateView.visibility = singleIssueVisibility
                val coverView = ViewCompat.requireViewById<ImageView>(row, R.id.authview_issue_cover)
                SingletonImageLoader.get(coverView.context).enqueue(
                    ImageRequest.Builder(coverView.context).data(product.thumbnailUrl).target(coverView).build()
                )
                // The last row keeps the divider's space but does not draw it.
                ViewCompat.requireViewById<View>(row, R.id.authview_issue_divider).visibility =
                    if (position == uiPaymentProducts.size - 1) View.INVISIBLE else View.VISIBLE
                val buyButton = ViewCompat.requireViewById<Button>(row, R.id.authview_issue_button)
                buyButton.text = product.price
                buyButton.setOnClickListener {
                    // product is captured per row, so each button buys its own productId. The
                    // second argument is true only for "subs".
                    billingManager.purchase(this, requireActivity(), "subs" == product.paymentType, product.productId, issueId, newsItemId)
                }
                productList.addView(row)
            }
            // One "subs" product is enough to show both entries. A list with only "inapp" products
            // hides them.
            val subscriptionEntries = if (uiPaymentProducts.any { it.paymentType == "subs" }) View.VISIBLE else View.GONE
            binding.hintStyle.visibility = subscriptionEntries
            binding.overlineStyle.visibility = subscriptionEntries
            setBuyLayoutVisible(true)
        }
        hideLoading()
    }

    /** The payment products could not be loaded: the buy section stays hidden and loading ends. */
    fun onPaymentProductsLoadError(error: Exception) {
        AppLog.logger.error(error, "onLoadPaymentProductsFailed()")
        // A destroyed view skips all UI work, because setBuyLayoutVisible and hideLoading would
        // throw on a null binding.
        if (binding == null) return
        setBuyLayoutVisible(false)
        hideLoading()
    }

    fun getClientSettingsHelper() : ClientSettingsHelper {
        return clientSettingsHelper
    }

    /**
     * GONE removes the buy section from the layout entirely. It uses binding!!, so a caller must
     * make sure the view still exists.
     */
    fun setBuyLayoutVisible(visible: Boolean) {
        binding!!.apply {
            if (visible) {
                tabStyle.visibility = View.VISIBLE
            } else {
                tabStyle.visibility = View.GONE
            }
        }
    }

}
