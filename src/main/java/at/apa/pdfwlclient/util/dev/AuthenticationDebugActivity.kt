/*
 * Shows the stored OAuth2 access token, refresh token and access-token expiry on a debug screen,
 * with buttons that clear, expire or overwrite them in AppPreferences. onCreate builds the view
 * binding by hand and pulls its helpers from the app component. It then renders all three values
 * and wires each button to write a preference and redraw the affected text. The show methods also
 * write: showRefreshToken and showAccessTokenExpiry replace the stored access token with a fixed
 * invalid marker when they find a zero expiry or an empty or marked refresh token, then redraw it.
 */
package at.apa.pdfwlclient.util.dev

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.base2.BaseActivity
import app.di.AppComponent2
import errors.ErrorReporter
import app.issues2.AppPreferences
import app.ui.binding.ActivityAuthenticationDebugBinding
import toolbar.ToolbarBinding
import at.apa.pdfwlclient.straubing_tagblatt.R
import java.util.Date

class AuthenticationDebugActivity : BaseActivity() {

    /**
     * Assigned in onCreate; every show method and click listener reads it, so none of them may run
     * before onCreate has built it.
     */
    lateinit var binding: ActivityAuthenticationDebugBinding
    /**
     * Taken from the app component in onCreate; it holds the tokens that this screen both displays
     * and writes.
     */
    lateinit var preferencesHelper: AppPreferences

    fun showAccessToken() {
        binding.accessToken.text = "AccessToken:\n" + preferencesHelper.oauth2AccessToken
    }

    @SuppressLint("SetTextI18n")
    fun showAccessTokenExpiry() {
        // The expiry is read straight from the preference key as epoch milliseconds; an absent key
        // gives 0, which prints as the start of the epoch.
        val date = Date(preferencesHelper.prefs.getLong("OAUTH2_ACCESS_TOKEN_EXPIRATION_DATE_IN_MILLIS", 0))
        binding.expiresIn.text = "AccessToken expires in:\n" + date
        // Without a usable refresh token the access token is marked invalid as well
        if (preferencesHelper.prefs.getString("OAUTH2_REFRESH_TOKEN", "").isNullOrEmpty() ||
            preferencesHelper.prefs.getString(
                "OAUTH2_REFRESH_TOKEN",
                ""
            ) == "this is not a valid refreshtoken"
        ) {
            // This writes to storage, not only to the screen, so opening the screen or tapping a
            // button can change the stored access token.
            preferencesHelper.oauth2AccessToken = "this is not a valid accesstoken"
            showAccessToken()
        }
    }

    fun showRefreshToken() {
        binding.refreshToken.text = "RefreshToken:\n" + preferencesHelper.prefs.getString("OAUTH2_REFRESH_TOKEN", "")
        // An expiry of 0 millis, either absent or stored through Date(0) by the clear-refresh
        // button, makes this replace the stored access token with the invalid marker.
        if (preferencesHelper.prefs.getLong("OAUTH2_ACCESS_TOKEN_EXPIRATION_DATE_IN_MILLIS", 0) == 0.toLong()) {
            preferencesHelper.oauth2AccessToken = "this is not a valid accesstoken"
            showAccessToken()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; the root is installed later with setContentView.
        val layoutInflater = layoutInflater.inflate(R.layout.activity_authentication_debug, null, false)

        // Each required view is looked up by ID; if any is absent, onCreate returns early through
        // ErrorReporter.fail and binding is never assigned.
        val accessToken = ViewBindings.findChildViewById<TextView>(layoutInflater, R.id.accesstoken)
            ?: return ErrorReporter.fail(
                "Missing required view with ID: " + layoutInflater.resources.getResourceName(R.id.accesstoken)
            )
        val clearAccessTokenButton = ViewBindings.findChildViewById<Button>(layoutInflater, R.id.btn_clear_accesstoken)
            ?: return ErrorReporter.fail(
                "Missing required view with ID: " + layoutInflater.resources.getResourceName(R.id.btn_clear_accesstoken)
            )
        val clearRefreshTokenButton = ViewBindings.findChildViewById<Button>(layoutInflater, R.id.btn_clear_refreshtoken)
            ?: return ErrorReporter.fail(
                "Missing required view with ID: " + layoutInflater.resources.getResourceName(R.id.btn_clear_refreshtoken)
            )
        val expireAccessTokenButton = ViewBindings.findChildViewById<Button>(layoutInflater, R.id.btn_expire_accesstoken)
            ?: return ErrorReporter.fail(
                "Missing required view with ID: " + layoutInflater.resources.getResourceName(R.id.btn_expire_accesstoken)
            )
        val invalidateAccessTokenButton =
            ViewBindings.findChildViewById<Button>(layoutInflater, R.id.btn_invalidate_accesstoken)
                ?: return ErrorReporter.fail(
                    "Missing required view with ID: " +
                        layoutInflater.resources.getResourceName(R.id.btn_invalidate_accesstoken)
                )
        val invalidateRefreshTokenButton =
            ViewBindings.findChildViewById<Button>(layoutInflater, R.id.btn_invalidate_refreshtoken)
                ?: return ErrorReporter.fail(
                    "Missing required view with ID: " +
                        layoutInflater.resources.getResourceName(R.id.btn_invalidate_refreshtoken)
                )
        // The container and the ScrollView are only checked for presence; the binding keeps no
        // reference to them.
        ViewBindings.findChildViewById<ConstraintLayout>(layoutInflater, R.id.container)
            ?: return ErrorReporter.fail(
                "Missing required view with ID: " + layoutInflater.resources.getResourceName(R.id.container)
            )
        val expiresIn = ViewBindings.findChildViewById<TextView>(layoutInflater, R.id.expiresin)
            ?: return ErrorReporter.fail(
                "Missing required view with ID: " + layoutInflater.resources.getResourceName(R.id.expiresin)
            )
        ViewBindings.findChildViewById<ScrollView>(layoutInflater, R.id.main)
            ?: return ErrorReporter.fail(
                "Missing required view with ID: " + layoutInflater.resources.getResourceName(R.id.main)
            )
        val refreshToken = ViewBindings.findChildViewById<TextView>(layoutInflater, R.id.refreshtoken)
            ?: return ErrorReporter.fail(
                "Missing required view with ID: " + layoutInflater.resources.getResourceName(R.id.refreshtoken)
            )
        // Unchecked cast: the inflated layout's root must itself be a ConstraintLayout, or this
        // throws ClassCastException.
        val rootLayout = layoutInflater as ConstraintLayout
        val toolbarView = ViewBindings.findChildViewById<View>(layoutInflater, R.id.toolbar_include)
            ?: return ErrorReporter.fail(
                "Missing required view with ID: " + layoutInflater.resources.getResourceName(R.id.toolbar_include)
            )
        val toolbarInclude = ToolbarBinding.bind(toolbarView)
        binding = ActivityAuthenticationDebugBinding(
            accessToken,
            clearAccessTokenButton,
            clearRefreshTokenButton,
            expireAccessTokenButton,
            invalidateAccessTokenButton,
            invalidateRefreshTokenButton,
            expiresIn,
            refreshToken,
            rootLayout,
            toolbarInclude
        )
        // preferencesHelper must be assigned here, before the show calls below read it.
        val component = activityComponent.appComponent
        dateUtil = component.dateUtilProvider.get()
        loginHelper = component.loginHelperProvider.get()
        authViewManager = component.authViewManagerProvider.get()
        viewUtil = component.appUiHelperProvider.get()
        preferencesHelper = component.preferencesHelperProvider.get()
        setContentView(binding.root)
        applyStatusBarStyle(binding.toolbarInclude.primary)
        setSupportActionBar(binding.toolbarInclude.primary)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle("")
        // Order matters: showRefreshToken and showAccessTokenExpiry may replace the access token
        // and redraw it, so the first display can be overwritten at once.
        showAccessToken()
        showRefreshToken()
        showAccessTokenExpiry()

        binding.clearAccessTokenButton.setOnClickListener {
            preferencesHelper.oauth2AccessToken = ""
            showAccessToken()
        }
        // Example: with refresh token abc and a future expiry, a tap stores an empty refresh token
        // and then an expiry of 0. showAccessTokenExpiry then sees the empty refresh token and
        // stores the invalid access-token marker, so all three values end up cleared or invalid.
        binding.clearRefreshTokenButton.setOnClickListener {
            preferencesHelper.oauth2RefreshToken = ""
            showRefreshToken()
            preferencesHelper.oauth2AccessTokenExpirationDate = Date(0)
            showAccessTokenExpiry()
        }
        binding.expireAccessTokenButton.setOnClickListener {
            // Sets the expiry to the current moment, so the token counts as expired from now on;
            // the access token is replaced only if the refresh token is already empty or marked.
            preferencesHelper.oauth2AccessTokenExpirationDate = Date()
            showAccessTokenExpiry()
        }
        binding.invalidateAccessTokenButton.setOnClickListener {
            preferencesHelper.oauth2AccessToken = "this is not a valid accesstoken"
            showAccessToken()
        }
        binding.invalidateRefreshTokenButton.setOnClickListener {
            // Only showRefreshToken runs, and it touches the access token only when the expiry is
            // 0; the marked refresh token affects the access token at the next
            // showAccessTokenExpiry, for example when the screen is reopened.
            preferencesHelper.oauth2RefreshToken = "this is not a valid refreshtoken"
            showRefreshToken()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The home item is the Up arrow enabled in onCreate; it closes this screen instead of
        // passing the event on.
        if (itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
