package app.login

import android.content.Context
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import at.apa.pdfwlclient.straubing_tagblatt.R
import logging.AppLog

/**
 * Prepares the custom tab for the pending auth request of [fragment] (step 1 of the OAuth setup
 * queues it on the fragment's executor): warms up the browser, sets the dark colour scheme from
 * the app colours and turns the share menu off, stores the built tab intent in
 * pendingAuthResult and releases readyLatch, which step 3 awaits.
 */
class BrowserWarmUpTask(private val fragment: OAuthLoginFragment, private val context: Context) : Runnable {
    override fun run() {
        // When the fragment is inactive, no result is set and the latch is not counted down.
        if (!fragment.isActive()) return
        AppLog.logger.debug("Login -> OAuth -> Warming up browser instance for auth request")
        val authService = fragment.authService
        // The builder is null without an auth service. The result is then set to null, but the
        // latch is still released.
        val builder = authService?.createCustomTabsIntentBuilder(fragment.pendingRequest.get().toUri())
        // ORing with 0xFF000000 makes the navigation and toolbar colors fully opaque.
        val navigationBarColor = context.getColor(R.color.primary) or -16777216
        val toolbarColor = context.getColor(R.color.primary) or -16777216
        val color = context.getColor(R.color.primary_dark)
        builder?.setColorSchemeParams(
            CustomTabsIntent.COLOR_SCHEME_DARK,
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(toolbarColor)
                .setSecondaryToolbarColor(color)
                .setNavigationBarColor(navigationBarColor)
                .build()
        )
        builder?.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        fragment.pendingAuthResult.set(builder?.build())
        // Counting down after the result is set means a thread returning from await() reads the
        // prepared result.
        fragment.readyLatch.countDown()
    }
}
