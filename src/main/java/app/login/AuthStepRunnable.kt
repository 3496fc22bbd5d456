/*
 * Runs one step of an OAuth login, picked by an integer, against a fragment that holds all the
 * shared state. Step 0 rebuilds the AuthorizationService, clears the pending slots and then sets
 * up the endpoint configuration: it reuses a stored one, fetches an OpenID discovery document, or
 * writes one built from settings. Step 1 builds a PKCE authorization request into pendingRequest,
 * resets readyLatch and schedules a browser warm-up, then either submits the doAuth step or calls
 * onAuthorized. Step 2 only selects the static client ID, and any other value waits on readyLatch
 * before launching the authorization intent. doAuth depends on the service from step 0 and the
 * latch and request from step 1.
 */
package app.login

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import net.openid.appauth.internal.Logger
import net.openid.appauth.AppAuthConfiguration
import logging.AppLog
import errors.ErrorReporter
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthState
import net.openid.appauth.CodeVerifierUtil
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.Preconditions
import androidx.browser.customtabs.CustomTabsIntent
import app.util3.AppUtils
import net.openid.appauth.AuthorizationManagementActivity
import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.CountDownLatch

/**
 * Handles the 4 steps of Auth setup
 */
class AuthStepRunnable(
    val fragment: OAuthLoginFragment,
    val step: Int,
) : Runnable {
    /**
     * Any step other than 0, 1 or 2 takes the doAuth branch, which is how step 1's submission with
     * 3 reaches it.
     */
    override fun run() {
        when (step) {
            0 -> {
                val connectionBuilder = fragment.defaultLogger
                AppLog.logger.info("Login -> OAuth -> Initializing AppAuth")

                AppLog.logger.info("Login -> OAuth -> recreateAuthorizationService")
                // recreate authorization service
                fragment.authService?.let { authorizationService ->
                    AppLog.logger.info("Login -> OAuth -> Discarding existing AuthService instance")
                    // The old service is disposed before the field is overwritten, so the fragment
                    // holds only one live instance.
                    authorizationService.dispose()
                }
                AppLog.logger.info("Login -> OAuth -> Creating authorization service")
                val browserMatcher = fragment.dispatcherFactory
                val context = fragment.requireContext()
                val serviceConfiguration = AppAuthConfiguration.Builder()
                    .setBrowserMatcher(browserMatcher)
                    .setConnectionBuilder(connectionBuilder)
                    .build()
                // doAuth reads this field later and builds no intent while it is null.
                fragment.authService = AuthorizationService(context, serviceConfiguration)

                // Both slots are emptied so a later doAuth starts from this attempt's values, not
                // a previous one.
                fragment.pendingRequest.set(null)
                fragment.pendingAuthResult.set(null)

                // Retrieve updated auth configuration settings
                val authState = fragment.authState?.readState()
                // The configuration from the last authorization response's request wins over the
                // stored service configuration; with no readable state the result is null.
                val authConfig = authState?.let { state ->
                    val holder = state.lastAuthorizationResponse
                    if (holder != null) holder.request.configuration else state.authorizationServiceConfiguration
                }
                if (authConfig != null) {
                    AppLog.logger.info("Login -> OAuth -> auth config already established")
                    fragment.useStaticClientId()
                    // Returns early, so no discovery fetch runs and no new AuthState is written
                    // when a configuration already exists.
                    return
                }

                // Configure auth endpoints
                val authConfiguration = fragment.aboSettings
                // With null aboSettings, step 0 ends with no configuration and no message.
                if (authConfiguration != null) {
                    // Get tokUrl
                    val tokUrl = authConfiguration.authTokenUrl
                    val discoveryUrl = authConfiguration.discoveryUri
                    // For OpenID:
                    if (discoveryUrl != null) {
                        AppLog.logger.info("Login -> OAuth -> Retrieving OpenID discovery doc")
                        val discoveryUri = Uri.parse(discoveryUrl)
                        val openIDCallback = OAuthLoginCallback(fragment)
                        // The fetch is asynchronous and its result goes to OAuthLoginCallback, so
                        // this branch returns before the configuration is known and does not call
                        // useStaticClientId itself.
                        AuthorizationServiceConfiguration.fetchFromUrl(discoveryUri, openIDCallback, connectionBuilder)
                    } else {
                        // Non-OpenID:
                        AppLog.logger.info("Login -> OAuth -> Creating auth config values from AboSettings")
                        val authEndpoint = authConfiguration.authLoginUrl
                        // Read authorization service configuration
                        if (authEndpoint != null && tokUrl != null) {
                            val authEndpointUri = Uri.parse(authEndpoint)
                            val tokenEndpointUri = Uri.parse(tokUrl)
                            val logoutEndpoint = authConfiguration.authLogoutUrl
                            val logoutUri = logoutEndpoint?.let { Uri.parse(it) }
                            // In AppAuth's constructor the arguments are the authorization, token,
                            // registration and end-session endpoints, so no registration endpoint
                            // is set here. logoutUri stays null when authLogoutUrl is unset.
                            val nonOpenIDConfig = AuthorizationServiceConfiguration(
                                authEndpointUri,
                                tokenEndpointUri,
                                null,
                                logoutUri
                            )

                            // The AuthState is persisted so that step 1's readState finds this
                            // configuration.
                            fragment.authState?.writeState(
                                AuthState(nonOpenIDConfig)
                            )
                            fragment.useStaticClientId()
                        } else {
                            // Both the login and token URLs are required. If either is missing,
                            // only a snackbar appears and no state is written.
                            AppUtils.showSnackbar(
                                fragment.requireActivity(),
                                "Login -> OAuth -> Failed to retrieve authLoginUrl or authTokenUrl"
                            ).show()
                        }
                    }
                }
            }

            1 -> {
                // initializeAuthRequest
                val authRequestBuilder = fragment.pendingRequest
                AppLog.logger.info("Login -> OAuth -> Creating auth request")

                // Get AuthConfiguration
                val authState = fragment.authState?.readState()
                val authorizationServiceConfiguration = authState?.let { state ->
                    val holder = state.lastAuthorizationResponse
                    if (holder != null) holder.request.configuration else state.authorizationServiceConfiguration
                }
                // The builder ends up null when there is no configuration, no aboSettings or no
                // redirectUrl, and then null is stored as the pending request.
                val authRequestBuilder1 = authorizationServiceConfiguration?.let { authConfiguration ->
                    fragment.aboSettings?.let { authConfigurationValues ->
                        val redirectUrl = authConfigurationValues.redirectUrl
                        if (redirectUrl != null) {
                            val clientIdValue = (fragment.clientId.get() as String?)
                            val redirectUri = Uri.parse(redirectUrl)
                            // checkNotEmpty throws when the client ID is null or empty, which ends
                            // this step.
                            val authRequest = AuthorizationRequest.Builder(authConfiguration, Preconditions.checkNotEmpty(clientIdValue, "client ID cannot be null or empty"), "code", redirectUri)

                            val random =
                                SecureRandom()
                            // 64 random bytes give 512 bits. Base64 without padding needs ceil(512
                            // / 6) = 86 characters, which lies inside the 43–128 range that
                            // checkCodeVerifier enforces.
                            val bytes = ByteArray(64) // 64 -> 86 chars.

                            random.nextBytes(bytes)
                            val codeVerifierX = Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
                            val codeVerifier = codeVerifierX

                            if(codeVerifier != null) {
                                CodeVerifierUtil.checkCodeVerifier(codeVerifier)
                                var codeVerifierChallenge: String?
                                try {
                                    val messageDigest = MessageDigest.getInstance("SHA-256")
                                    // The verifier contains only URL-safe Base64 characters, so
                                    // its ISO-8859-1 bytes are its ASCII bytes. The 32-byte
                                    // SHA-256 digest encodes to a 43-character challenge.
                                    messageDigest.update((codeVerifier as java.lang.String).getBytes("ISO_8859_1"))
                                    val digest: ByteArray = messageDigest.digest()
                                    codeVerifierChallenge = Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)

                                } catch (e: NoSuchAlgorithmException) { // Device is not capable of using SHA-256
                                    // Without SHA-256 the challenge falls back to the verifier
                                    // itself, which is the "plain" form.
                                    codeVerifierChallenge = codeVerifier
                                    Logger.warn("SHA-256 is not supported on this device! Using plain challenge", e)

                                } catch (e: UnsupportedEncodingException) {
                                    Logger.error("ISO-8859-1 encoding not supported on this device!", e)
                                    throw IllegalStateException("ISO-8859-1 encoding not supported", e)
                                    return
                                }
                                var codeVerifierChallengeMethodX: String

                                // This second check of SHA-256 availability picks the method name,
                                // so it agrees with how the challenge above was made: S256 when
                                // hashing worked, plain otherwise.
                                try {
                                    MessageDigest.getInstance("SHA-256")
                                    codeVerifierChallengeMethodX = "S256"

                                } catch (e: NoSuchAlgorithmException) { // Device is not capable of using SHA-256
                                    codeVerifierChallengeMethodX = "plain"
                                }
                                authRequest.setCodeVerifier(codeVerifier, codeVerifierChallenge, codeVerifierChallengeMethodX)
                            }
                            else {
                                // null codeVerifier
                                authRequest.setCodeVerifier(null)
                            }
                            fragment.aboSettings?.scopes?.let {
                                authRequest.setScopes(Arrays.asList(it))
                            }
                            // Extra parameters are attached only when the fragment has any, so an
                            // empty map leaves the request untouched.
                            if (fragment.additionalParameters.isNotEmpty()) {
                                authRequest.setAdditionalParameters(fragment.additionalParameters)
                            }
                            authRequest
                        }
                        else {
                            // authConfigurationValues.redirectUrl == null
                            null
                        }
                    }
                }

                // Only here does the builder become an immutable request. That request, or null,
                // is what doAuth later hands to the service.
                val build = if(authRequestBuilder1 != null) {
                    authRequestBuilder1.build()
                } else null
                authRequestBuilder.set(build)

                AppLog.logger.info("Login -> OAuth -> Created Auth request")
                // The verifier is left out of the log, while the challenge, the method and the
                // extra parameters are written.
                AppUtils.logWarning(
                    AppLog.logger,
                    "Login -> OAuth -> Created Auth request: additionalParameters: " + build?.additionalParameters + ", codeVerifier=[redacted]" + ", codeVerifierChallenge=" + build?.codeVerifierChallenge + ", codeVerifierChallengeMethod=" + build?.codeVerifierChallengeMethod
                )

                // WARM-UP
                try {
                    val context = fragment.requireContext()
                    // A fresh latch with count 1 is installed for each request. doAuth blocks on
                    // it until it reaches zero, and this method never counts it down itself.
                    fragment.readyLatch = CountDownLatch(1)
                    fragment.executor.execute(
                        BrowserWarmUpTask(fragment, context)
                    )
                } catch (e: Exception) {
                    // A failure while scheduling the warm-up is only logged, and the step goes on
                    // to the authorization check.
                    AppLog.logger.debug("Login -> OAuth -> Exception during browser warmup: $e")
                }

                // Try getting authState
                if (fragment.authState?.readState()?.isAuthorized == false) {
                    AppLog.logger.info("Login -> OAuth -> initializeAuthRequest - isAuthorized==false")
                    // doAuth is submitted to the executor instead of running inline, so its
                    // blocking wait happens in a separate task.
                    fragment.executor.submit(AuthStepRunnable(fragment, 3))
                } else {
                    AppLog.logger.info("Login -> OAuth -> initializeAuthRequest - isAuthorized==true")
                    fragment.onAuthorized()
                }
            }

            2 -> {
                fragment.useStaticClientId()
            }

            else -> {
                // doAuth
                AppLog.logger.info("Login -> OAuth -> doAuth")
                // Wait for preAuthIntent to be ready
                try {
                    // If interrupted, the wait is abandoned after a warning and the intent is
                    // still built.
                    fragment.readyLatch.await()
                } catch (ignored: InterruptedException) {
                    AppLog.logger.warn("Login -> OAuth -> Interrupted while waiting for auth intent")
                }
                AppLog.logger.info("Login -> OAuth -> doAuth - waited for authIntentLatch")

                // obtain authIntent
                var auth: Intent? = null

                val authService = fragment.authService
                if(authService != null) {
                    val authRequest = fragment.pendingRequest.get()
                    // The request comes from step 1's pendingRequest, and the pending-result slot
                    // is read as the CustomTabsIntent that configures the browser tab.
                    auth = authService.getAuthorizationRequestIntent(
                        authRequest,
                        fragment.pendingAuthResult.get() as CustomTabsIntent
                    )
                }
                // Start authentication
                fragment.authLauncher.launch(auth!!)
            }
        }
    }
}
