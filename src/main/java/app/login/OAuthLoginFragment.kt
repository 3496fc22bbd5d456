/*
 * Runs an OAuth login on screen. When the fragment's arguments carry an abo error or result code,
 * it shows a dialog and leaves. Otherwise it filters the request parameters, builds an
 * OAuthConfiguration from the abo settings, and submits auth step 0 to a single-thread executor.
 * Later steps, the activity-result callback and the AtomicReference fields share this fragment's
 * state across the executor and main threads. handleAuthorized reads the stored auth state and
 * either saves the tokens and passes them to the login manager, or falls back to
 * handleNotAuthorized, which clears the tokens.
 */
package app.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import app.base2.BaseFragment
import app.base2.component
import net.openid.appauth.browser.AnyBrowserMatcher
import app.data.DataManager
import app.di.AppComponent2
import app.issues2.AppPreferences
import app.issues2.ClientSettingsHelper
import app.issues2.LoginManager
import logging.AppLog
import net.openid.appauth.connectivity.DefaultConnectionBuilder
import app.ui.binding.NoConnectionBinding
import app.util3.AppUtils
import app.util3.DeviceHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import com.google.android.material.snackbar.Snackbar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService

class OAuthLoginFragment : BaseFragment() {

    /**
     * These are set in onCreate from the DI component; reading them before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var configHelper: LoginManager
    lateinit var preferencesHelper: AppPreferences
    lateinit var dataManager: DataManager
    lateinit var deviceHelper: DeviceHelper
    lateinit var clientSettingsHelper: ClientSettingsHelper

    /**
     * Set in onCreateView and cleared in onDestroy, so it is null outside the view's lifetime.
     */
    var binding: NoConnectionBinding? = null
    /**
     * Each of these is copied from the fragment arguments in onCreateView; a missing argument
     * leaves it null.
     */
    var issueId: String? = null
    var newsItemId: String? = null
    var aboResultCode: String? = null
    var aboCustomerErrorMessage: String? = null
    var aboCustomerErrorCode: String? = null

    @JvmField
    var oAuthConfiguration: OAuthConfiguration? = null
    @JvmField
    var authState: AuthStateStore? = null
    @JvmField
    var authService: AuthorizationService? = null
    /**
     * Filled by loadAuthParameters with only the keys that the client settings allow.
     */
    var authParameters: Map<String, String> = emptyMap()

    /** The abo settings' OAuth values: the name the auth steps use for [oAuthConfiguration]. */
    val aboSettings: OAuthConfiguration?
        get() = oAuthConfiguration

    /** The extra request parameters: the name the auth steps use for [authParameters]. */
    val additionalParameters: Map<String, String>
        get() = authParameters
    @JvmField
    var executor: ExecutorService = Executors.newSingleThreadExecutor()
    /**
     * Starts at a count of one, so a single countDown releases every waiter.
     */
    var readyLatch = CountDownLatch(1)
    /**
     * The atomic references make values written on the executor thread visible to the main thread;
     * useStaticClientId sets this one.
     */
    val clientId = AtomicReference<String>()
    val pendingRequest = AtomicReference<AuthorizationRequest>()
    val pendingAuthResult = AtomicReference<Any>()
    val dispatcherFactory = AnyBrowserMatcher.INSTANCE
    val defaultLogger = DefaultConnectionBuilder.INSTANCE
    /**
     * registerForActivityResult must run before the fragment is created, which is why it sits in a
     * field initializer rather than in a lifecycle method.
     */
    val authLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        OAuthLoginCallback(this)
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the fragment's component is not an AppComponent2.
        val component = fragmentComponent.component as AppComponent2
        viewUtil = component.viewUtilProvider.get()
        configHelper = component.loginManagerProvider.get()
        preferencesHelper = component.appPreferencesProvider.get()
        dataManager = component.dataManagerProvider.get()
        val dateUtil = component.dateUtilProvider.get()
        val assetsHelper = component.assetsHelperProvider.get()
        deviceHelper = component.deviceHelperProvider.get()
        clientSettingsHelper = component.clientSettingsHelperProvider.get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The cast on the next lines requires the layout's root to be a ConstraintLayout.
        val rootView = inflater.inflate(R.layout.fragment_appauth, container, false)
            ?: throw NullPointerException("rootView")
        binding = NoConnectionBinding(rootView as ConstraintLayout)
        arguments?.let { args ->
            issueId = args.getString("BUNDLE_ISSUE_ID")
            newsItemId = args.getString("BUNDLE_NEWSITEM_ID")
            aboResultCode = args.getString("BUNDLE_ABO_RESULTCODE")
            aboCustomerErrorMessage = args.getString("BUNDLE_ABO_CUSTOMERERRORMESSAGE")
            aboCustomerErrorCode = args.getString("BUNDLE_ABO_CUSTOMERERRORCODE")
        }
        AppLog.logger.debug(
            "onCreateView: clickedIssueId=$issueId, newsItemId=$newsItemId, aboResultCode=$aboResultCode" +
                    ", customerErrorMessage=$aboCustomerErrorMessage, customerErrorCode=$aboCustomerErrorCode"
        )
        // Loaded here so that handleAuthorized and the auth steps can read the persisted auth
        // state.
        authState = AuthStateStore.getInstance(requireActivity())
        return binding!!.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val errorMessage = aboCustomerErrorMessage
        // Either value triggers the dialog instead of a login. For example, aboResultCode "DENY"
        // shows the deny text. An error message with a null result code falls to the else branch,
        // which gives an empty message; the customer message itself only decides whether the
        // dialog appears.
        if (!errorMessage.isNullOrEmpty() || !aboResultCode.isNullOrEmpty()) {
            val oauthError = when (aboResultCode) {
                "DENY" -> getString(R.string.native_auth_errorcode_deny)
                "AUTH_ERROR", "ERROR" -> getString(R.string.native_auth_errorcode_autherror)
                else -> ""
            }
            // The abo values are reset before the dialog is shown.
            aboCustomerErrorMessage = null
            aboResultCode = null
            aboCustomerErrorCode = null
            AlertDialog.Builder(requireActivity(), R.style.AppCompatAlertDialogStyle).setMessage(oauthError)
                .setPositiveButton(R.string.ok) { _, _ ->
                    popBackStackOrFinish()
                }.show()
        } else {
            // The coroutine is tied to the fragment's lifecycle, so it is cancelled if the
            // fragment is destroyed first.
            lifecycleScope.launch { loadAuthParameters() }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the authorization service's resources, if a step created one.
        authService?.dispose()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        // onStop calls shutdownNow, and a shut-down executor rejects every later submit, so a
        // fresh one is needed here.
        if (executor.isShutdown) {
            executor = Executors.newSingleThreadExecutor()
        }
    }

    override fun onStop() {
        super.onStop()
        // shutdownNow interrupts the running step and discards any queued steps.
        executor.shutdownNow()
    }

    /**
     * Whether the fragment is still attached to its activity; the browser warm-up step (TaskRunnable
     * kind 14) runs only then.
     */
    fun isActive(): Boolean = isAdded

    /**
     * Loads the login parameters and starts the login flow, as onViewCreated does; the name the
     * dispatching coroutine (kind 24) uses.
     */
    suspend fun loadLoginData() {
        loadAuthParameters()
    }

    private suspend fun loadAuthParameters() {
        // The setting is split on commas without trimming. For "device_id,region" both keys are
        // kept, but for "device_id, region" the second key is " region" and matches nothing. An
        // empty setting yields [""], which leaves the map empty.
        val allowedKeys = clientSettingsHelper.clientSettings.appAuthAdditionalParameters.split(",")
        val map = mapOf(
            "device_id" to deviceHelper.deviceId,
            "region" to dataManager.settingsRepository.region()?.shortCut.orEmpty(),
            "app_shortcut" to dataManager.settingsRepository.applicationSettings()?.appShortcut.orEmpty()
        ).filter { entry -> allowedKeys.contains(entry.key) }
        authParameters = map
        val aboSettings = dataManager.settingsRepository.aboSettings()
        // The mapping is positional: the settings' authUrl becomes authTokenUrl.
        oAuthConfiguration = OAuthConfiguration(
            aboSettings?.oidcConfigUrl,
            aboSettings?.authClientId,
            aboSettings?.authClientSecret,
            aboSettings?.authLoginUrl,
            aboSettings?.authUrl,
            aboSettings?.authLogoutUrl,
            aboSettings?.authRefreshUrl,
            aboSettings?.redirectUrl,
            aboSettings?.scopes,
            aboSettings?.clientAuthMethod
        )
        // Submitted only after both fields are assigned, so step 0 sees the parameters and the
        // configuration.
        executor.submit(AuthStepRunnable(this, 0))
    }

    fun handleAuthorized() {
        val logger = AppLog.logger
        logger.log("Login -> OAuth -> onAuthorized")
        // Without a state store, nothing happens at all, not even the not-authorized path.
        val authStateStore = authState ?: return
        val currentState = authStateStore.readState()
        val authorizationException = currentState.authorizationException
        val tokenResponse = currentState.lastTokenResponse
        val authorizationResponse = currentState.lastAuthorizationResponse
        // The token response wins over the authorization response; nothing is taken after an error
        val accessToken = if (authorizationException == null) {
            tokenResponse?.accessToken ?: authorizationResponse?.accessToken
        } else {
            null
        }
        val refreshToken = currentState.refreshToken
        // The expiry is taken from whichever response supplied the access token. For example, if
        // the token response has no access token but the authorization response does, the
        // authorization response's expiry is used.
        val accessTokenExpirationTimeInMillis = if (authorizationException == null) {
            if (tokenResponse?.accessToken != null) {
                tokenResponse.accessTokenExpirationTime
            } else if (authorizationResponse?.accessToken != null) {
                authorizationResponse.accessTokenExpirationTime
            } else {
                null
            }
        } else {
            null
        }
        val idToken = currentState.idToken
        // Non-empty tokens are logged as "***"; null or empty values are printed as they are.
        AppUtils.logWarning(
            logger, "Login -> OAuth -> accessToken ${if (accessToken.isNullOrEmpty()) accessToken else "***"}"
        )
        AppUtils.logWarning(
            logger, "Login -> OAuth -> refreshToken ${if (refreshToken.isNullOrEmpty()) refreshToken else "***"}"
        )
        AppUtils.logWarning(
            logger, "Login -> OAuth -> accessTokenExpirationTimeInMillis "
                    + accessTokenExpirationTimeInMillis
        )
        AppUtils.logWarning(
            logger, "Login -> OAuth -> idToken ${if (idToken.isNullOrEmpty()) idToken else "***"}"
        )
        // All three values must be present; if any is missing, the tokens are cleared through
        // handleNotAuthorized.
        if (!accessToken.isNullOrEmpty() && !refreshToken.isNullOrEmpty() && accessTokenExpirationTimeInMillis != null) {
            // Only the access token is trimmed before it is stored.
            preferencesHelper.setOauth2AccessToken(accessToken.trim())
            preferencesHelper.setOauth2RefreshToken(refreshToken)
            preferencesHelper.setOauth2AccessTokenExpirationMillis(accessTokenExpirationTimeInMillis)
            // The login manager is called inside lifecycleScope, so the call is cancelled if the
            // fragment is destroyed.
            lifecycleScope.launch {
                configHelper.isResolved(accessToken, refreshToken, accessTokenExpirationTimeInMillis)
            }
            return
        }
        handleNotAuthorized()
    }

    /** The login went through: the name the auth steps and the token callback use for [handleAuthorized]. */
    fun onAuthorized() = handleAuthorized()

    /**
     * Clears both tokens but not the stored expiry. backStack takes precedence over s. With s null
     * and backStack false, the tokens are cleared and the screen stays as it is.
     */
    fun handleNotAuthorized(s: String? = null, backStack: Boolean = false) {
        AppLog.logger.log("Login -> OAuth -> onNotAuthorized")
        preferencesHelper.setOauth2AccessToken("")
        preferencesHelper.setOauth2RefreshToken("")
        if (backStack) {
            popBackStackOrFinish()
        } else if (s != null) {
            // The snackbar stays until the user taps OK, which then leaves the screen.
            val snackbar = AppUtils.createSnackbar(requireActivity(), s)
            snackbar.setAction(R.string.ok) { popBackStackOrFinish() }
            snackbar.duration = Snackbar.LENGTH_INDEFINITE
            snackbar.show()
        }
    }

    /**
     * Pops the top back-stack entry if there is one; otherwise it finishes the whole activity.
     */
    fun popBackStackOrFinish() {
        val backStackEntryCount = requireActivity().supportFragmentManager.backStackEntryCount
        AppLog.logger.log("Login -> OAuth -> onNotAuthorized backStackEntryCount=$backStackEntryCount")
        if (backStackEntryCount > 0) {
            requireActivity().supportFragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    /**
     * With no configuration, clientId is set to null, and step 1 still runs.
     */
    fun useStaticClientId() {
        AppUtils.logWarning(
            AppLog.logger,
            "Login -> OAuth -> Using static client ID ${oAuthConfiguration?.authClientId}"
        )
        clientId.set(oAuthConfiguration?.authClientId)
        // requireActivity throws if the fragment is detached. runOnUiThread runs step 1 at once on
        // the main thread, or posts it there from any other thread.
        requireActivity().runOnUiThread(AuthStepRunnable(this, 1))
    }
}
