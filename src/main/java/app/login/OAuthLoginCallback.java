/*
 * Drives an OAuth sign-in for one OAuthLoginFragment across three asynchronous callbacks. A
 * discovery result stores a fresh AuthState built from the configuration and submits step 2 to the
 * fragment's executor. The browser activity result parses the response and error extras, records
 * them, and, when a code is present, sends a token exchange request with this class as the
 * callback. The token result is merged into the stored state and ends in onAuthorized or
 * handleNotAuthorized. All state passes through the fragment's AuthStateStore, and a null store
 * skips that store's updates.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import logging.AppLog;
import logging.Logger2;
import text.Messages;
import errors.ErrorReporter;
import app.util3.AppUtils;



import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class OAuthLoginCallback implements androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>, net.openid.appauth.AuthorizationServiceConfiguration.RetrieveConfigurationCallback, net.openid.appauth.AuthorizationService.TokenResponseCallback {

    /**
     * Its store, executor, service and configuration are read anew in each callback, so they must
     * be set on the fragment before a callback arrives.
     */
    public final OAuthLoginFragment fragment;

    public OAuthLoginCallback(OAuthLoginFragment fragment) {
        this.fragment = fragment;
    }

    /** Discovery document fetched (or failed): goes on as handleConfigurationResult. */
    @Override
    public void onFetchConfigurationCompleted(net.openid.appauth.AuthorizationServiceConfiguration config, net.openid.appauth.AuthorizationException ex) {
        handleConfigurationResult(config, ex);
    }

    /** Code exchange answered (or failed): goes on as handleCodeExchangeResponse. */
    @Override
    public void onTokenRequestCompleted(net.openid.appauth.TokenResponse response, net.openid.appauth.AuthorizationException ex) {
        handleCodeExchangeResponse(response, ex);
    }

    public void handleConfigurationResult(net.openid.appauth.AuthorizationServiceConfiguration config, net.openid.appauth.AuthorizationException ex) {
        Logger2 logger = AppLog.logger;
        logger.info("Login -> OAuth -> handleConfigurationRetrievalResult");
        OAuthLoginFragment fragmentRef = this.fragment;
        // A null config means discovery failed. The error is logged and shown in a snackbar,
        // nothing is written, and no further step is submitted, so the flow stops here.
        if (config == null) {
            logger.error(ex, "Login -> OAuth -> Failed to retrieve discovery document");
            AppUtils.showSnackbar(fragmentRef.requireActivity(), "Login -> OAuth -> Failed to retrieve discovery document").show();
            return;
        } else {
            logger.info("Login -> OAuth -> Discovery document retrieved");
            AuthStateStore store = fragmentRef.authState;
            if(store != null) {
                // Replaces whatever the store held with a state that carries only the discovered
                // configuration, so any earlier tokens or errors are dropped. writeState commits
                // this synchronously before returning.
                store.writeState(new net.openid.appauth.AuthState(config));
            }
            // The step is submitted only after that commit, so whatever it reads from the store
            // already holds the new configuration.
            fragmentRef.executor.submit(new AuthStepRunnable(fragmentRef, 2));
        }
    }

    public void handleCodeExchangeResponse(net.openid.appauth.TokenResponse response, net.openid.appauth.AuthorizationException ex) {
        Logger2 logger = AppLog.logger;
        logger.info("Login -> OAuth -> handleCodeExchangeResponse");
        OAuthLoginFragment fragmentRef = this.fragment;
        // With no store the whole token result is dropped, and neither onAuthorized nor
        // handleNotAuthorized is called.
        AuthStateStore store = fragmentRef.authState;
        if(store != null) {
            AppUtils.logWarning(logger, "OAuth -> updateAfterTokenResponse response=" + response + ", ex=" + ex);
            // When a cached state exists, readState returns that same object, so update changes
            // the cached instance in place, and writeState then persists it.
            net.openid.appauth.AuthState state = store.readState();
            // AuthState.update checks that exactly one of response and ex is non-null, logs and
            // clears a previously stored error, stores only a token error (type 2) and otherwise
            // takes the token response, keeping the stored scope and refresh token when the
            // response has none.
            state.update(response, ex);
            store.writeState(state);
            // The check reads back the state that writeState has just cached, so it reflects the
            // token response merged above.
            if (!store.readState().isAuthorized()) {
                fragmentRef.handleNotAuthorized(null, false);
                return;
            }
            fragmentRef.onAuthorized();
        }
    }

    @Override
    public void onActivityResult(androidx.activity.result.ActivityResult o) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
        Logger2 logger = AppLog.logger;
        int resultCodeForOAuthLogin = result.getResultCode();
        Intent intent = result.getData();
        logger.debug("Login -> OAuth -> onActivityResult (activityResultForOAuthLogin) in AppAuthFragment (" + resultCodeForOAuthLogin + "," + intent);

        OAuthLoginFragment fragmentRef = this.fragment;
        // RESULT_CANCELED (0) ends in handleNotAuthorized. RESULT_OK (-1) goes on, and any other
        // result code falls through to the final return without telling the fragment anything.
        if (resultCodeForOAuthLogin == Activity.RESULT_CANCELED) {
            fragmentRef.handleNotAuthorized(null, false);
            return;
        }

        if (resultCodeForOAuthLogin == Activity.RESULT_OK) {
            if (intent != null) {
                net.openid.appauth.AuthorizationResponse response;
                // Each extra holds a JSON string. A missing key gives null, but a present and
                // malformed value throws IllegalArgumentException out of this callback.
                if (!intent.hasExtra("net.openid.appauth.AuthorizationResponse")) {
                    response = null;
                } else {
                    try {
                        String stringExtra = intent.getStringExtra("net.openid.appauth.AuthorizationResponse");
                        response = net.openid.appauth.AuthorizationResponse.jsonDeserialize(new JSONObject(stringExtra));
                    } catch (JSONException jsonException) {
                        throw new IllegalArgumentException("Intent contains malformed auth response", jsonException);
                    }
                }

                net.openid.appauth.AuthorizationException ex;
                if (!intent.hasExtra("net.openid.appauth.AuthorizationException")) {
                    ex = null;
                } else {
                    try {
                        String stringExtra = intent.getStringExtra("net.openid.appauth.AuthorizationException");
                        // checkNotEmpty rejects a null or empty string before it reaches the
                        // JSONObject parser.
                        net.openid.appauth.Preconditions.checkNotEmpty(stringExtra, "jsonStr cannot be null or empty");
                        ex = net.openid.appauth.AuthorizationException.fromJson(new JSONObject(stringExtra));
                    } catch (JSONException jsonException) {
                        throw new IllegalArgumentException("Intent contains malformed exception data", jsonException);
                    }
                }

                // The result is recorded whenever either part is present; updateAfterAuthorization
                // reads the stored state, updates it and writes it back.
                if (response != null || ex != null) {
                    AuthStateStore store = fragmentRef.authState;
                    if(store != null) {
                        store.updateAfterAuthorization(response, ex);
                    }
                }
                // Only a response that carries an authorization code leads to the token exchange.
                if (response != null && response.authorizationCode != null) {
                    AuthStateStore store = fragmentRef.authState;
                    if(store != null) {
                        store.updateAfterAuthorization(response, ex);
                    }
                    logger.info("Login -> OAuth -> exchangeAuthorizationCode");
                    // Built from the authorization request: its configuration, client id, nonce,
                    // redirect URI and code verifier, grant type authorization_code and this code.
                    net.openid.appauth.TokenRequest tokenRequest = response.createTokenExchangeRequest();

                    // A new callback bound to the same fragment receives the token result, which
                    // then goes through handleCodeExchangeResponse.
                    OAuthLoginCallback oauthCallback = new OAuthLoginCallback(fragmentRef);
                    logger.info("Login -> OAuth -> performTokenRequest request");
                    AppUtils.logWarning(logger, Messages.concat("Login -> OAuth -> Request grantType=", tokenRequest.grantType));
                    // This stays null when no secret is configured and either there is no store or
                    // getClientAuthentication throws, and in that case the request is never sent.
                    net.openid.appauth.ClientAuthentication clientAuthentication = null;

                    String clientSecret = null;

                    OAuthConfiguration oauthConfiguration = fragmentRef.oAuthConfiguration;

                    // With a configured secret, method "POST" uses net.openid.appauth.ClientSecretPost, and any other or
                    // missing method uses net.openid.appauth.ClientSecretBasic. The match is case-sensitive, so "post"
                    // gets ClientSecretBasic. Without a secret the stored state supplies the authentication.
                    if((oauthConfiguration != null ? oauthConfiguration.getAuthClientSecret() : null) != null) {
                        logger.info("Login -> OAuth -> performTokenRequest authClientSecret != null");

                        OAuthConfiguration oAuthConfiguration = fragmentRef.oAuthConfiguration;
                        if(oAuthConfiguration != null && oAuthConfiguration.getClientAuthMethod() != null) {
                            if(oAuthConfiguration.getClientAuthMethod().equals("POST")) {
                                logger.info("Login -> OAuth -> performTokenRequest clientAuthMethod -> use ClientSecretPost");
                                clientSecret = (oAuthConfiguration != null) ? oAuthConfiguration.getAuthClientSecret() : clientSecret;
                                clientAuthentication = new net.openid.appauth.ClientSecretPost(Objects.requireNonNull(clientSecret));
                            } else {
                                logger.info("Login -> OAuth -> performTokenRequest clientAuthMethod -> use ClientSecretBasic");
                                clientSecret = (oAuthConfiguration != null) ? oAuthConfiguration.getAuthClientSecret() : clientSecret;
                                clientAuthentication = new net.openid.appauth.ClientSecretBasic(Objects.requireNonNull(clientSecret));
                            }
                        } else {
                            logger.info("Login -> OAuth -> performTokenRequest clientAuthMethod -> use ClientSecretBasic");
                            clientSecret = (oAuthConfiguration != null) ? oAuthConfiguration.getAuthClientSecret() : clientSecret;
                            clientAuthentication = new net.openid.appauth.ClientSecretBasic(Objects.requireNonNull(clientSecret));
                        }
                    } else {
                        // Without a configured secret, the stored state derives the client
                        // authentication from its own configuration. An unsupported method is
                        // logged and reported as not authorized, leaving the authentication null.
                        try {
                            AuthStateStore stateStore = fragmentRef.authState;
                            if(stateStore != null) {
                                clientAuthentication = stateStore.readState().getClientAuthentication();
                            }
                        } catch (net.openid.appauth.ClientAuthentication.UnsupportedAuthenticationMethod exception) {
                            AppLog.logger.error(exception, "Login -> OAuth -> Token request cannot be made, client authentication for the token endpoint could not be constructed");
                            fragmentRef.handleNotAuthorized(null, false);
                        }
                    }

                    // Nothing is sent when authentication or the service is missing, and no
                    // failure callback is made here. When service.a is true, only the error is
                    // reported.
                    if(clientAuthentication != null) {
                        net.openid.appauth.AuthorizationService service = fragmentRef.authService;
                        if (service != null) {
                            service.performTokenRequest(tokenRequest, clientAuthentication, oauthCallback);
                        }
                    }

                    return;
                } else if (ex != null) {
                    // An error without a usable code ends here. A response lacking a code, or an
                    // intent with neither extra, takes the next branch with the same call.
                    fragmentRef.handleNotAuthorized(null, false);
                    return;
                } else {
                    fragmentRef.handleNotAuthorized(null, false);
                    return;
                }
            } else {
                // RESULT_OK with a null intent returns without recording anything or telling the
                // fragment.
                return;
            }
        }

        // Only result codes other than OK and CANCELED reach this point.
        return;
    }
}
