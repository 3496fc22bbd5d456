package at.apa.pdfwlclient.ui.authentification.nativeauth

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import app.base2.BaseActivity
import app.data.DataManager
import app.dorlanor.ActivityInjector
import app.issues2.ClientSettingsHelper
import app.login.OAuthLoginFragment
import app.login2.LoginFragment
import app.statistics3.StatisticsManager
import at.apa.pdfwlclient.straubing_tagblatt.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Screen of the native (in-app purchase) login. Its content is chosen once the settings are
 * loaded (DispatchingSuspendLambda 26): the NativeAuthFragment when native auth is enabled,
 * otherwise the app auth (OAuth) or the login form, as the intent asks.
 */
@AndroidEntryPoint
class NativeAuthActivity : BaseActivity(), dagger.hilt.internal.GeneratedComponentManager<Any> {

    lateinit var clientSettingsHelper: ClientSettingsHelper

    lateinit var appConfig: DataManager

    lateinit var statsManager: StatisticsManager

    /** Set by [ActivityInjector] (kind 1) once the fields are assigned. */
    @JvmField
    var isInjected: Boolean = false

    /** The data manager the content choice reads the settings from; the injected [appConfig]. */
    val dataManager: DataManager
        get() = appConfig

    /**
     * The component the injected fields come from: the one BaseActivity builds in onCreate. Hilt
     * fragments put here (the abo code form) build their own components on it.
     */
    override fun generatedComponent(): Any = activityComponent

    /** View models (those of the abo code form) come from the DI graph's factory (Hilt's HiltViewModelFactory). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity component exists only from here on, so the fields are injected now.
        ActivityInjector(this, 1).onContextAvailable(this)
        setContentView(R.layout.activity_nativeauth)
        // A recreated activity keeps the fragment the system restores.
        if (savedInstanceState == null) {
            lifecycleScope.launch { NativeAuthContentLoader(this@NativeAuthActivity)() }
        }
    }

    /** Shows the app auth (OAuth) login in place of the native one. */
    fun showAppAuthFragment() {
        showFragment(OAuthLoginFragment(), "AppAuthFragment")
    }

    /** Shows the login form in place of the native one. */
    fun showLoginFragment() {
        showFragment(LoginFragment(), "LoginFragment")
    }

    /**
     * Both login fragments get the same five values from the intent; missing extras stay null.
     */
    private fun showFragment(fragment: Fragment, tag: String) {
        fragment.arguments = Bundle().apply {
            putString("BUNDLE_ISSUE_ID", intent.getStringExtra("BUNDLE_ISSUE_ID"))
            putString("BUNDLE_NEWSITEM_ID", intent.getStringExtra("BUNDLE_NEWSITEM_ID"))
            putString("BUNDLE_ABO_RESULTCODE", intent.getStringExtra("BUNDLE_ABO_RESULTCODE"))
            putString("BUNDLE_ABO_CUSTOMERERRORMESSAGE", intent.getStringExtra("BUNDLE_ABO_CUSTOMERERRORMESSAGE"))
            putString("BUNDLE_ABO_CUSTOMERERRORCODE", intent.getStringExtra("BUNDLE_ABO_CUSTOMERERRORCODE"))
        }
        supportFragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .replace(R.id.contentContainer, fragment, tag).commitAllowingStateLoss()
    }

    /**
     * Shows the error the abo backend sent back. Nothing is shown when both values are empty. The
     * customer message wins; otherwise the result code picks the text.
     */
    fun showErrorDialog(customerErrorMessage: String?, aboResultCode: String?) {
        if (customerErrorMessage.isNullOrEmpty() && aboResultCode.isNullOrEmpty()) {
            return
        }
        val message = if (!customerErrorMessage.isNullOrEmpty()) {
            customerErrorMessage
        } else {
            when (aboResultCode) {
                "DENY" -> getString(R.string.native_auth_errorcode_deny)
                else -> getString(R.string.native_auth_errorcode_autherror)
            }
        }
        AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
