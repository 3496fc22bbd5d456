/*
 * Shows a purchase screen listing payment products for an issue, with links to terms, privacy,
 * accessibility, help and login. Dagger-style injection in onCreate fills the helper fields.
 * onCreateView reads the launch arguments into fields and attaches the presenter. onViewCreated
 * wires the buttons and starts loadPaymentProducts in a coroutine. The NativeAuthView and
 * Billing.BillingCallback overrides then fill the list, report errors, or return a chosen issue to
 * the calling activity. The argument fields are shared state read by the click listeners and
 * forwarded to the purchase, login and presenter calls.
 */
package at.apa.pdfwlclient.ui.authentification.nativeauth

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import at.apa.pdfwlclient.ui.BaseFragment
import at.apa.pdfwlclient.ui.authentification.appauth.AppAuthFragment
import at.apa.pdfwlclient.whitelabel.R
import c0.Billing
import c0.BillingManager
import h1.NativeAuthPresenter
import h1.NativeAuthView
import h1.PaymentProductAdapter
import i1.PaymentProduct
import j2.LogHelper
import j2.UrlHelper
import kotlinx.coroutines.launch
import l.AssetHelper
import l.ClientSettingsHelper
import l.LoginHelper
import q2.NativeAuthBinding
import sc.Logger

class NativeAuthFragment : BaseFragment(), NativeAuthView, Billing.BillingCallback
{
	// The lateinit fields below are assigned by component.inject in onCreate; reading one before
	// that throws UninitializedPropertyAccessException.
	lateinit var nativeAuthPresenter : NativeAuthPresenter
	lateinit var urlHelper : UrlHelper
	lateinit var billingManager : BillingManager
	lateinit var assetHelper : AssetHelper
	lateinit var clientSettingsHelper : ClientSettingsHelper
	lateinit var loginHelper : LoginHelper
	// issueId and newsItemId are forwarded unchanged to purchases, the login fragments and the
	// product loader.
	private var issueId : String? = null
	var mutationName : String? = null
		private set
	var mutationShortcut : String? = null
		private set
	var issueDate : String? = null
		private set
	private var newsItemId : String? = null
	var issueThumbnail : String? = null
		private set
	// The three abo fields are shown once by onViewCreated and then nulled.
	private var aboResultCode : String? = null
	private var aboCustomerErrorMessage : String? = null
	private var aboCustomerErrorCode : String? = null
	private var onlyShowSubscriptions = false
	private var appAuthEnabled = false
	// Set in onCreateView; the binding getter throws NullPointerException while this is null.
	private var _binding : NativeAuthBinding? = null

	private val binding : NativeAuthBinding
		get() = _binding!!

	private fun setProgressVisible(show : Boolean)
	{
		if (show)
		{
			binding.progress.visibility = View.VISIBLE
		}
		else
		{
			binding.progress.visibility = View.GONE
		}
	}

	// Loading failed, so both the progress view and the loading overlay are hidden and the error
	// is only logged.
	override fun onPaymentProductsFailed(throwable : Throwable)
	{
		Logger.error(throwable, "onLoadPaymentProductsFailed()")
		setProgressVisible(false)
		hideLoading()
	}

	// The billing manager is reset before the message is shown.
	override fun onBillingError(errorMessage : String)
	{
		billingManager.reset()
		showSnackbar(errorMessage)
	}

	override fun onPaymentProductsLoaded(uiPaymentProducts : List<PaymentProduct>)
	{
		LogHelper.log(Logger, "onLoadPaymentProductsSuccessfully() - uiPaymentProducts: $uiPaymentProducts")

		// With no products the list gets no adapter and only the progress view is hidden;
		// hideLoading below runs in both branches.
		if (uiPaymentProducts.isEmpty())
		{
			setProgressVisible(false)
		}
		else
		{

			val paymentProductAdapter = PaymentProductAdapter(uiPaymentProducts, assetHelper.paymentProductSettings)
			binding.productList.adapter = paymentProductAdapter
			binding.productList.layoutManager = LinearLayoutManager(binding.productList.context)
			// The purchase flag is true only for type "subs", so a product of any other type is
			// bought as a one-off, together with this screen's issue and news item ids.
			paymentProductAdapter.setOnPurchaseClickListener { uiPaymentProduct ->

				val activity = requireActivity()
				billingManager.purchase(this, activity, "subs" == uiPaymentProduct.type, uiPaymentProduct.productId, issueId, newsItemId)
			}

			// Example: products of types "inapp" and "subs" show restore, manage and the
			// subscription info; a list of only "inapp" hides all three.
			if (uiPaymentProducts.any {it.type == "subs"})
			{
				binding.restoreButton.visibility = View.VISIBLE
				binding.manageButton.visibility = View.VISIBLE
				binding.subscriptionInfo.visibility = View.VISIBLE
			}
			else
			{
				binding.restoreButton.visibility = View.GONE
				binding.manageButton.visibility = View.GONE
				binding.subscriptionInfo.visibility = View.GONE
			}

			setProgressVisible(true)
		}

		hideLoading()
	}

	// The loading overlay uses VISIBLE/INVISIBLE, so it keeps its layout space when hidden, unlike
	// the GONE used for the progress view.
	override fun showLoading()
	{
		super.showLoading()
		binding.loadingView.visibility = View.VISIBLE
	}

	override fun hideLoading()
	{
		super.hideLoading()
		binding.loadingView.visibility = View.INVISIBLE
	}

	// Ends the flow: the activity result carries code 3080 and the issue and news item ids, then
	// the host activity finishes.
	override fun triggerIssueOpening(issueId : String, newsItemId : String?)
	{
		Logger.info("Billing -> triggerIssueOpening: issueId=$issueId, newsItemId=$newsItemId")
		billingManager.reset()

		val intent = Intent()
		intent.putExtra("BUNDLE_ISSUE_ID", issueId)
		intent.putExtra("BUNDLE_NEWSITEM_ID", newsItemId)
		val activity = requireActivity()
		activity.setResult(3080, intent)
		requireActivity().finish()
	}

	override fun onCreate(savedInstanceState : Bundle?)
	{
		super.onCreate(savedInstanceState)
		// Must run before onCreateView, which calls nativeAuthPresenter.attach.
		component.inject(this)
	}

	override fun onCreateView(inflater : LayoutInflater, container : ViewGroup?, savedInstanceState : Bundle?) : View?
	{
		_binding = NativeAuthBinding.inflate(inflater, container, false)
		val args = arguments

		// Missing keys leave the strings null and the two flags false.
		if (args != null)
		{
			issueId = args.getString("BUNDLE_ISSUE_ID")
			mutationName = args.getString("BUNDLE_MUTATIONNAME")
			mutationShortcut = args.getString("BUNDLE_MUTATION_SHORTCUT")
			issueDate = args.getString("BUNDLE_ISSUEDATE")
			newsItemId = args.getString("BUNDLE_NEWSITEM_ID")
			issueThumbnail = args.getString("BUNDLE_ISSUETHUMBNAIL")
			aboResultCode = args.getString("BUNDLE_ABO_RESULTCODE")
			aboCustomerErrorMessage = args.getString("BUNDLE_ABO_CUSTOMERERRORMESSAGE")
			aboCustomerErrorCode = args.getString("BUNDLE_ABO_CUSTOMERERRORCODE")
			onlyShowSubscriptions = args.getBoolean("BUNDLE_ONLYSHOWSUBSCRIPTIONS")
			appAuthEnabled = args.getBoolean("BUNDLE_APPAUTHENABLED")
		}

		Logger.info("onCreateView: clickedIssueId=$issueId, newsItemId=$newsItemId, mutationName=$mutationName, mutationShortcut=$mutationShortcut, date=$issueDate, thumbnail=$issueThumbnail, aboResultCode=$aboResultCode, customerErrorMessage=$aboCustomerErrorMessage, customerErrorCode=$aboCustomerErrorCode, onlyShowSubscriptions=$onlyShowSubscriptions, appAuthEnabled=$appAuthEnabled")
		// Paired with detach in onDestroy, not in a view callback.
		nativeAuthPresenter.attach(this)
		return binding.root
	}

	override fun onDestroy()
	{
		super.onDestroy()
		nativeAuthPresenter.detach()
	}

	override fun onViewCreated(view : View, savedInstanceState : Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)
		// Stays visible until a product callback calls hideLoading.
		showLoading()
		binding.termsButton.setOnClickListener {
			// An empty terms URL makes the button do nothing.
			if (assetHelper.termsUrl.isNotEmpty())
			{
				urlHelper.openUrlInApp(requireActivity(), assetHelper.termsUrl, true)
			}
		}
		binding.privacyButton.setOnClickListener { urlHelper.openUrl(requireActivity(), clientSettingsHelper.settings.privacyStatementUrl) }
		val accessibilityInfoUrl = clientSettingsHelper.settings.accessibilityInfoUrl

		// The accessibility button is only shown when a URL is configured.
		if (accessibilityInfoUrl.isNotEmpty())
		{
			binding.accessibilityButton.setOnClickListener { urlHelper.openUrl(requireActivity(), accessibilityInfoUrl) }
			binding.accessibilityButton.visibility = View.VISIBLE
		}
		else
		{
			binding.accessibilityButton.visibility = View.GONE
		}
		// fetchHelpUrl runs inside lifecycleScope, so the coroutine is cancelled if the fragment
		// is destroyed before the URL arrives.
		binding.helpButton.setOnClickListener { lifecycleScope.launch { urlHelper.openUrl(requireActivity(), urlHelper.fetchHelpUrl()) } }
		binding.restoreButton.setOnClickListener { billingManager.restorePurchases(requireActivity()) }
		binding.manageButton.setOnClickListener {
			val googlePlaySubs = "https://play.google.com/store/account/subscriptions"
			val subsIntent = Intent(Intent.ACTION_VIEW)
			subsIntent.data = Uri.parse(googlePlaySubs)
			// Restricting the intent to the Play Store package means startActivity throws
			// ActivityNotFoundException when that app is absent.
			subsIntent.setPackage("com.android.vending")
			startActivity(subsIntent)
		}
		binding.loginButton.setOnClickListener {
			// appAuthEnabled picks the login screen; both variants receive the same ids and abo
			// error data.
			val fragment : BaseFragment = if (appAuthEnabled)
			{
				AppAuthFragment.newInstance(issueId, newsItemId, aboResultCode, aboCustomerErrorMessage, aboCustomerErrorCode)
			}
			else
			{
				LoginFragment.newInstance(issueId, newsItemId, aboResultCode, aboCustomerErrorMessage, aboCustomerErrorCode)
			}
			val tag = if (appAuthEnabled)
			{
				"AppAuthFragment"
			}
			else
			{
				"LoginFragment"
			}

			val fragmentManager = requireActivity().supportFragmentManager
			val transaction = fragmentManager.beginTransaction()
			transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
			transaction.replace(R.id.contentContainer, fragment, tag)
			// The back stack entry is named "LoginFragment" for both variants, so popping by that
			// name covers either.
			transaction.addToBackStack("LoginFragment")
			// Allows the commit even after the activity state has been saved, at the cost of
			// losing it on restore.
			transaction.commitAllowingStateLoss()
		}

		// The hint shows only when login is available, the screen is not limited to subscriptions
		// and no user is logged in.
		if (clientSettingsHelper.settings.loginAvailable && !onlyShowSubscriptions && !loginHelper.isLoggedIn)
		{
			binding.loginHint.visibility = View.VISIBLE
		}
		else
		{
			binding.loginHint.visibility = View.GONE
		}

		// Launched after all listeners are set; the result comes back through
		// onPaymentProductsLoaded or onPaymentProductsFailed.
		lifecycleScope.launch { nativeAuthPresenter.loadPaymentProducts(onlyShowSubscriptions, issueId, mutationName, mutationShortcut, issueDate, issueThumbnail) }

		// Example: result code "" with message "x" still shows the error, since either non-empty
		// value is enough.
		if ((aboCustomerErrorMessage != null && aboCustomerErrorMessage!!.isNotEmpty()) || (aboResultCode != null && aboResultCode!!.isNotEmpty()))
		{
			val activity = requireActivity()
			(activity as NativeAuthActivity).showAboError(aboCustomerErrorMessage, aboResultCode)
			// Clearing the fields keeps the same error from being shown again while this instance
			// keeps them.
			aboCustomerErrorMessage = null
			aboResultCode = null
			aboCustomerErrorCode = null
		}
	}

	companion object
	{
		// The keys written here must match those read in onCreateView; a mismatch silently yields
		// null or false.
		fun newInstance(issueId : String?, mutationName : String?, mutationShortcut : String?, issueDate : String?, newsItemId : String?, issueThumbnail : String?, aboResultCode : String?, aboCustomerErrorMessage : String?, aboCustomerErrorCode : String?, onlyShowSubscriptions : Boolean, appAuthEnabled : Boolean) : NativeAuthFragment
		{
			val fragment = NativeAuthFragment()
			val args = Bundle()
			args.putString("BUNDLE_ISSUE_ID", issueId)
			args.putString("BUNDLE_MUTATIONNAME", mutationName)
			args.putString("BUNDLE_MUTATION_SHORTCUT", mutationShortcut)
			args.putString("BUNDLE_ISSUEDATE", issueDate)
			args.putString("BUNDLE_NEWSITEM_ID", newsItemId)
			args.putString("BUNDLE_ISSUETHUMBNAIL", issueThumbnail)
			args.putString("BUNDLE_ABO_RESULTCODE", aboResultCode)
			args.putString("BUNDLE_ABO_CUSTOMERERRORMESSAGE", aboCustomerErrorMessage)
			args.putString("BUNDLE_ABO_CUSTOMERERRORCODE", aboCustomerErrorCode)
			args.putBoolean("BUNDLE_ONLYSHOWSUBSCRIPTIONS", onlyShowSubscriptions)
			args.putBoolean("BUNDLE_APPAUTHENABLED", appAuthEnabled)
			fragment.arguments = args
			return fragment
		}
	}
}
