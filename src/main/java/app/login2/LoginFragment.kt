/*
 * Shows the login form, forwards its actions to a FreeDaysLoader and reports the outcome to the
 * host activity. onCreate builds the loader and helpers from the fragment component. onCreateView
 * checks the layout, fills the binding and reads the ids from the arguments. onViewCreated
 * attaches the fragment to the loader, wires the three click listeners and starts onScreenCreated.
 * The loader then calls back into the public methods here: they toggle between spinner and form,
 * bring the form back with a message or a page, or finish the activity with a result code and the
 * issue and news item ids.
 */
package app.login2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.base2.BaseFragment
import app.base2.component
import app.ui.binding.FragmentLoginBinding
import app.issues2.ClientSettingsHelper
import logging.AppLog
import app.util3.AppUiHelper
import app.util3.UrlHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.authentification.nativeauth.NativeAuthActivity
import at.apa.pdfwlclient.views.TintedProgressBar
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.launch
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import app.model2.ClientSettings
import app.model2.WebLink
import app.util3.showSnackbarFromResource
import app.util3.showSnackbarWithOk

class LoginFragment : BaseFragment()
{
    /**
     * It is read on every link visibility update and whenever a link is opened; it is set in
     * onCreate, so it must not be used before that.
     */
    lateinit var clientSettingsHelper: ClientSettingsHelper
    lateinit var urlHelper: UrlHelper

    /**
     * The five fields below come from the arguments in onCreateView and stay null when there are
     * no arguments or a key is missing; the issue and news item ids go back in the result intent,
     * while the result code and customer message go to the activity's error dialog.
     */
    var issueId: String? = null
    var newsItemId: String? = null
    var aboResultCode: String? = null
    var customerErrorMessage: String? = null
    var customerErrorCode: String? = null

    /**
     * Built by hand in onCreateView; every method that touches the views needs it, so none of them
     * may run before the view is created.
     */
    lateinit var binding: FragmentLoginBinding
    /**
     * Created in onCreate, attached to this fragment in onViewCreated and detached in onDestroy.
     */
    lateinit var loginPresenter: FreeDaysLoader

    fun showLoading(b: Boolean)
    {
        // true hides the form, the links and the button behind the spinner and closes the
        // keyboard; false brings the form back.
        if (b)
        {
            showLoading()
            hideErrorView()
            AppUiHelper.hideKeyboard(requireActivity())
            // Hiding the login button while loading keeps a second login from starting during a
            // running one.
            binding.loginLayout.visibility = View.GONE
            binding.forgotPassword.visibility = View.GONE
            binding.registerUser.visibility = View.GONE
            binding.loginButton.visibility = View.GONE
        }
        else
        {
            hideLoading()
            binding.loginLayout.visibility = View.VISIBLE
            binding.loginButton.visibility = View.VISIBLE
            // The links are not simply made visible again: each one reappears only if the settings
            // still hold a usable URL for it.
            updateForgotPasswordLink()
            updateRegisterLink()
        }
    }

    /**
     * Called from onViewCreated and from showLoading(false); it needs both clientSettingsHelper
     * and binding.
     */
    fun updateForgotPasswordLink()
    {
        // The link is shown only when it exists and its url is neither null nor empty; a link
        // whose url is empty is hidden like a missing one.
        if (clientSettingsHelper.clientSettings.loginPasswordResetUrl != null &&
            clientSettingsHelper.clientSettings.loginPasswordResetUrl?.url != null &&
            clientSettingsHelper.clientSettings.loginPasswordResetUrl?.url?.isNotEmpty() == true)
        {
            binding.forgotPassword.visibility = View.VISIBLE
        }
        else
        {
            binding.forgotPassword.visibility = View.GONE
        }
    }

    fun updateRegisterLink()
    {
        // Uses the same rule as the reset link, applied to the registration link.
        if (clientSettingsHelper.clientSettings.loginRegisterUserUrl != null &&
            clientSettingsHelper.clientSettings.loginRegisterUserUrl?.url != null &&
            clientSettingsHelper.clientSettings.loginRegisterUserUrl?.url?.isNotEmpty() == true)
        {
            binding.registerUser.visibility = View.VISIBLE
        }
        else
        {
            binding.registerUser.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // All dependencies come from the component's providers; the loader takes the data manager,
        // date util, login manager and assets helper, in that order.
        val component = fragmentComponent.component
        viewUtil = component.appUiHelperProvider.get()
        loginPresenter = FreeDaysLoader(
            component.dataManagerProvider.get(),
            component.dateUtilProvider.get(),
            component.loginManagerProvider.get(),
            component.assetsHelperProvider.get()
        )
        // These instances are requested but not kept
        component.loginManagerProvider.get()
        component.assetsHelperProvider.get()
        urlHelper = component.urlHelperProvider.get()
        component.dateUtilProvider.get()
        clientSettingsHelper = component.clientSettingsHelperProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        // Inflated without attaching, as a fragment view must be; the container only supplies the
        // layout parameters.
        val view = inflater.inflate(R.layout.fragment_login, container, false)

        // Every required child view is looked up in turn; id keeps the one that is missing
        var id = R.id.guideline10p_h
        // For example, if the layout lacks login_password, every check before it passes, id ends
        // as R.id.login_password, and the exception below names that resource. The guidelines,
        // header, text and progress bar are checked but not kept in the binding.
        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline10p_h) != null)
        {
            id = R.id.guideline20p
            if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline20p) != null)
            {
                id = R.id.guideline80p
                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline80p) != null)
                {
                    id = R.id.login_button
                    val loginButton = ViewBindings.findChildViewById<Button>(view, R.id.login_button)
                    if (loginButton != null)
                    {
                        id = R.id.login_freedays
                        val freeDays = ViewBindings.findChildViewById<TextView>(view, R.id.login_freedays)
                        if (freeDays != null)
                        {
                            id = R.id.login_header
                            if (ViewBindings.findChildViewById<TextView>(view, R.id.login_header) != null)
                            {
                                id = R.id.login_login_forgotpwd
                                val forgotPassword = ViewBindings.findChildViewById<TextView>(view, R.id.login_login_forgotpwd)
                                if (forgotPassword != null)
                                {
                                    id = R.id.login_loginlayout
                                    val loginLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.login_loginlayout)
                                    if (loginLayout != null)
                                    {
                                        id = R.id.login_password
                                        val password = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.login_password)
                                        if (password != null)
                                        {
                                            id = R.id.login_register_user
                                            val registerUser = ViewBindings.findChildViewById<TextView>(view, R.id.login_register_user)
                                            if (registerUser != null)
                                            {
                                                id = R.id.login_text
                                                if (ViewBindings.findChildViewById<TextView>(view, R.id.login_text) != null)
                                                {
                                                    id = R.id.login_username
                                                    val username = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.login_username)
                                                    if (username != null)
                                                    {
                                                        id = R.id.progress_loading
                                                        if (ViewBindings.findChildViewById<TintedProgressBar>(view, R.id.progress_loading) != null)
                                                        {
                                                            // The root is cast to ConstraintLayout, so the
                                                            // layout's top element must be one, or this throws
                                                            // ClassCastException.
                                                            val root = view as ConstraintLayout
                                                            val loginBinding = FragmentLoginBinding()
                                                            loginBinding.root = root
                                                            loginBinding.loginButton = loginButton
                                                            loginBinding.freeDays = freeDays
                                                            loginBinding.forgotPassword = forgotPassword
                                                            loginBinding.loginLayout = loginLayout
                                                            loginBinding.password = password
                                                            loginBinding.registerUser = registerUser
                                                            loginBinding.username = username
                                                            // binding is assigned only when every view was
                                                            // found, so a failed lookup leaves it uninitialized
                                                            // and ends in the throw below.
                                                            binding = loginBinding

                                                            // These values must be read before onViewCreated,
                                                            // which passes the result code and customer message
                                                            // to the error dialog.
                                                            arguments?.let { bundle ->
                                                                issueId = bundle.getString("BUNDLE_ISSUE_ID")
                                                                newsItemId = bundle.getString("BUNDLE_NEWSITEM_ID")
                                                                aboResultCode = bundle.getString("BUNDLE_ABO_RESULTCODE")
                                                                customerErrorMessage = bundle.getString("BUNDLE_ABO_CUSTOMERERRORMESSAGE")
                                                                customerErrorCode = bundle.getString("BUNDLE_ABO_CUSTOMERERRORCODE")
                                                            }
                                                            AppLog.logger.log("onCreateView: clickedIssueId=" + issueId + ", newsItemId=" + newsItemId + ", aboResultCode=" + aboResultCode + ", customerErrorMessage=" + customerErrorMessage + ", customerErrorCode=" + customerErrorCode)

                                                            // Returns the inflated view itself, which is also
                                                            // the binding's root.
                                                            return binding.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above failed; the message carries the resource name of the
        // missing id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // The loader is released when the fragment itself is destroyed, not when only its view is.
        loginPresenter.detachView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        // The host must be an AppCompatActivity, because its action bar title is cleared next.
        super.onViewCreated(view, savedInstanceState)

        (this.requireActivity() as AppCompatActivity).supportActionBar?.title = ""

        // Attached before the listeners and onScreenCreated, so the loader has its view by the
        // time any of them runs.
        loginPresenter.attachView(this)

        binding.freeDays.visibility = View.GONE
        // The codes match the cases of LinkClickListener: 0 is password reset, 1 is registration
        // and 2 is login.
        binding.forgotPassword.setOnClickListener(LinkClickListener(this, 0))
        binding.registerUser.setOnClickListener(LinkClickListener(this, 1))
        binding.loginButton.setOnClickListener(LinkClickListener(this, 2))

        // Link visibility is set once here from the current settings; showLoading(false) repeats
        // it after each failed attempt.
        updateForgotPasswordLink()
        updateRegisterLink()

        // Runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed. Right after this, the host is cast to NativeAuthActivity for the error
        // dialog, so any other host throws ClassCastException.
        lifecycleScope.launch {
            loginPresenter.onScreenCreated()
        }

        (this.requireActivity() as NativeAuthActivity).showErrorDialog(customerErrorMessage, aboResultCode)
    }

    /**
     * Shows [error] like [showError]; with [withOkButton] the snackbar gets an OK action that
     * dismisses it. The next login attempt (showLoading(true)) takes it away too.
     */
    fun showError(error: Int, withOkButton: Boolean)
    {
        // The snackbar is built and stored in errorSnackbar before either way of showing it.
        val snackbar = showSnackbarFromResource(requireActivity(), error)
        errorSnackbar = snackbar
        if (withOkButton)
        {
            showSnackbarWithOk(snackbar)
        }
        else
        {
            snackbar.show()
        }
    }

    /**
     * The login was refused while the client settings name a certificate program: the form comes
     * back and the program's page is opened, like the form's other links.
     */
    fun showCertError(certsProgrammLink: WebLink?)
    {
        // The form is restored even when the link is null, in which case nothing is opened.
        showLoading(false)
        certsProgrammLink?.let { link ->
            urlHelper.openLinkFromAction(requireActivity(), link)
        }
    }

    /**
     * The server asks for a new password: the form comes back and the password reset link of the
     * settings is opened, as the "forgot password" link does (LinkClickListener 0).
     */
    fun navigateToPasswordReset()
    {
        showLoading(false)
        clientSettingsHelper.clientSettings.loginPasswordResetUrl?.let { forgotPasswordLink ->
            urlHelper.openLinkFromAction(requireActivity(), forgotPasswordLink)
        }
    }

    /**
     * The user is logged in: the login screen ends with result 3081 and the issue and news item
     * ids it was opened for, as the other login screens do, so the screen behind it goes on.
     */
    fun navigateToSwipeActivityLoggedIn()
    {
        AppLog.logger.log("Login -> navigateToSwipeActivityLoggedIn: issueId=" + issueId + ", newsItemId=" + newsItemId)
        finishWithResult(3081)
    }

    /**
     * The login of a free-days-only subscription went through and its free days are loaded: the
     * login screen ends with result 3080 (the result after a purchase) and the issue and news item
     * ids it was opened for.
     */
    fun navigateToFreeTrialsActivityAfterPurchase(settings: ClientSettings?)
    {
        AppLog.logger.log("Login -> navigateToFreeTrialsActivityAfterPurchase: issueId=" + issueId + ", newsItemId=" + newsItemId)
        finishWithResult(3080)
    }

    /**
     * Ends the host activity with [resultCode] and the issue and news item ids under the keys the
     * arguments use.
     */
    private fun finishWithResult(resultCode: Int)
    {
        val resultData = Intent()
        resultData.putExtra("BUNDLE_ISSUE_ID", issueId)
        resultData.putExtra("BUNDLE_NEWSITEM_ID", newsItemId)
        // setResult comes before finish, since a result set after finishing does not reach the
        // caller.
        requireActivity().setResult(resultCode, resultData)
        requireActivity().finish()
    }

    /** Title of the dialog for a login without a subscription. */
    val errorTitle: String
        get() = getString(R.string.login_nologin_title)

    /** Button of that dialog: it leads to the in-app store. */
    val errorButtonText: String
        get() = getString(R.string.login_nologin_button)

    /** Message of that dialog. */
    val errorMessage: String
        get() = getString(R.string.login_nologin_message)

    /**
     * The login has no subscription: the form comes back and a dialog ([title], [message]) offers
     * the in-app store; its button ([buttonText]) leaves the form for the store screen the login
     * was opened from (NativeAuthFragment), or ends the screen when the form is the first one.
     */
    fun navigateToAppStoreActivity(title: String, buttonText: String, message: String)
    {
        // The form is restored before the dialog shows, so closing the dialog without its button
        // leaves a usable login form.
        showLoading(false)
        AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText) { _, _ ->
                val fragmentManager = requireActivity().supportFragmentManager
                if (fragmentManager.backStackEntryCount > 0)
                {
                    fragmentManager.popBackStack()
                }
                else
                {
                    requireActivity().finish()
                }
            }
            .show()
    }

    companion object
    {
        const val defaultRequestCode = 0
    }
}
