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

import net.openid.appauth.AdditionalParamsProcessor;

import el.t1_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the discovery, code-exchange and activity-result callbacks for one OAuthLoginFragment
 * and moves its login flow forward.
 */
public final class OAuthLoginCallback implements androidx.activity.result.ActivityResultCallback {

    public final OAuthLoginFragment fragment;

    public OAuthLoginCallback(OAuthLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only config is checked. A null config logs ex, shows a snackbar and ends the flow.
     */
    public void handleConfigurationResult(net.openid.appauth.AuthorizationServiceConfiguration config, net.openid.appauth.AuthorizationException ex) {
        Logger2 logger = AppLog.logger;
        logger.info("Login -> OAuth -> handleConfigurationRetrievalResult");
        OAuthLoginFragment fragmentRef = this.fragment;
        if (config == null) {
            logger.error(ex, "Login -> OAuth -> Failed to retrieve discovery document");
            AppUtils.showSnackbar(fragmentRef.u0(), "Login -> OAuth -> Failed to retrieve discovery document").h();
            return;
        } else {
            logger.info("Login -> OAuth -> Discovery document retrieved");
            AuthStateStore store = fragmentRef.authState;
            if(store != null) {
                // Replaces any stored state with one built from the discovery config. With no
                // store the write is skipped, but the next step is still queued.
                store.writeState(new net.openid.appauth.AuthState(config));
            }
            fragmentRef.executor.submit(new AuthStepRunnable(fragmentRef, 2));
        }
    }

    /**
     * Applies the token response or error to the stored state. Continues to onAuthorized when the
     * reread state's c() is true, otherwise calls handleNotAuthorized with code 3.
     */
    public void handleCodeExchangeResponse(net.openid.appauth.TokenResponse response, net.openid.appauth.AuthorizationException ex) {
        Logger2 logger = AppLog.logger;
        logger.info("Login -> OAuth -> handleCodeExchangeResponse");
        OAuthLoginFragment fragmentRef = this.fragment;
        AuthStateStore store = fragmentRef.authState;
        if(store != null) {
            AppUtils.logWarning(logger, "OAuth -> updateAfterTokenResponse response=" + response + ", ex=" + ex);
            net.openid.appauth.AuthState state = store.readState();
            t1_2.i("exactly one of tokenResponse or authException should be non-null", (ex != null) ^ (response != null));
            net.openid.appauth.AuthorizationException previousException = state.mAuthorizationException;
            // A previously stored error is logged and cleared before the new result is applied.
            if (previousException != null) {
                gr.a_2.g("AuthState.update should not be called in an error state (%s), call updatewith the result of the fresh authorization response first",
                        previousException);
                state.mAuthorizationException = null;
            }
            if (ex != null) {
                // Only an error whose t equals 2 is stored; any other error leaves g cleared.
                if (ex.type == 2) {
                    state.mAuthorizationException = ex;
                }
            } else {
                state.mLastTokenResponse = response;
                String scope = response.scope;
                // A null scope or refresh token keeps the value already stored.
                if (scope != null) {
                    state.mScope = scope;
                }
                String refreshToken = response.refreshToken;
                if (refreshToken != null) {
                    state.mRefreshToken = refreshToken;
                }
            }
            // Persist first so readState returns this same object from the cache.
            store.writeState(state);
            if (!store.readState().isAuthorized()) {
                OAuthLoginFragment.handleNotAuthorized(fragmentRef, null, 3);
                return;
            }
            fragmentRef.onAuthorized();
        }
    }

    /**
     * Cancel reports not-authorized with code 1. OK parses the intent extras and may start the
     * code exchange. Any other result code, or OK without an intent, does nothing.
     */
    @Override
    public void onActivityResult(Object o) {
        androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) o;
        Logger2 logger = AppLog.logger;
        int resultCodeForOAuthLogin = result.getResultCode();
        Intent intent = result.getData();
        logger.debug("Login -> OAuth -> onActivityResult (activityResultForOAuthLogin) in AppAuthFragment (" + resultCodeForOAuthLogin + "," + intent);

        OAuthLoginFragment fragmentRef = this.fragment;
        if (resultCodeForOAuthLogin == Activity.RESULT_CANCELED) {
            OAuthLoginFragment.handleNotAuthorized(fragmentRef, null, 1);
            return;
        }

        if (resultCodeForOAuthLogin == Activity.RESULT_OK) {
            if (intent != null) {
                net.openid.appauth.AuthorizationResponse response;
                // A missing extra gives null, but malformed JSON throws IllegalArgumentException
                // rather than reporting not-authorized.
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
                        net.openid.appauth.Preconditions.checkNotEmpty(stringExtra, "jsonStr cannot be null or empty");
                        ex = net.openid.appauth.AuthorizationException.fromJson(new JSONObject(stringExtra));
                    } catch (JSONException jsonException) {
                        throw new IllegalArgumentException("Intent contains malformed exception data", jsonException);
                    }
                }

                // updateAfterAuthorization needs exactly one non-null value, so it is skipped when
                // both extras are absent.
                if (response != null || ex != null) {
                    AuthStateStore store = fragmentRef.authState;
                    if(store != null) {
                        store.updateAfterAuthorization(response, ex);
                    }
                }
                if (response != null && response.authorizationCode != null) {
                    AuthStateStore store = fragmentRef.authState;
                    if(store != null) {
                        store.updateAfterAuthorization(response, ex);
                    }
                    logger.info("Login -> OAuth -> exchangeAuthorizationCode");
                    response.getClass();
                    Map<String, String> additionalExchangeParameters = Collections.emptyMap();
                    net.openid.appauth.AuthorizationRequest request = response.request;
                    net.openid.appauth.Preconditions.checkNotNull(additionalExchangeParameters, "additionalExchangeParameters cannot be null");

                    String authorizationCode = response.authorizationCode;

                    if (authorizationCode == null) {
                        ErrorReporter.report("authorizationCode not available for exchange request");
                        return;
                    }
                    net.openid.appauth.AuthorizationServiceConfiguration config = request.configuration;
                    String clientId = request.clientId;
                    config.getClass();
                    net.openid.appauth.Preconditions.checkNotEmpty(clientId, "clientId cannot be null or empty");
                    Map<String, String> combinedParameters = new LinkedHashMap();
                    String grantType = "authorization_code";
                    net.openid.appauth.Preconditions.checkNotEmpty(grantType, "grantType cannot be null or empty");

                    Uri redirectUri = request.redirectUri;
                    if (redirectUri != null) {
                        net.openid.appauth.Preconditions.checkNotNull(redirectUri.getScheme(), "redirectUri must have a scheme");
                    }
                    String codeVerifier = request.codeVerifier;
                    if (codeVerifier != null) {
                        net.openid.appauth.CodeVerifierUtil.checkCodeVerifier(codeVerifier);
                    }
                    String authCode = authorizationCode;
                    net.openid.appauth.Preconditions.checkNotEmpty(authCode, "authorization code must not be empty");
                    combinedParameters = AdditionalParamsProcessor.checkAdditionalParams(additionalExchangeParameters, net.openid.appauth.TokenRequest.BUILT_IN_PARAMS);
                    String scope = request.nonce;
                    if (TextUtils.isEmpty(scope)) {
                        scope = null;
                    }

                    // Without a redirect URI the error is reported, and no token request or
                    // not-authorized callback follows.
                    if (redirectUri == null) {
                        ErrorReporter.report("no redirect URI specified on token request for code exchange");
                        return;
                    }

                    net.openid.appauth.TokenRequest tokenRequest = new net.openid.appauth.TokenRequest(config, clientId, scope, "authorization_code", redirectUri, null, authCode, null, codeVerifier, Collections.unmodifiableMap(combinedParameters));

                    // A new callback bound to the same fragment is handed to the token request.
                    OAuthLoginCallback oauthCallback = new OAuthLoginCallback(fragmentRef);
                    logger.info("Login -> OAuth -> performTokenRequest request");
                    AppUtils.logWarning(logger, Messages.concat("Login -> OAuth -> Request=", tokenRequest.b().toString()));
                    net.openid.appauth.ClientAuthentication clientAuthentication = null;

                    String clientSecret = null;

                    OAuthConfiguration oauthConfiguration = fragmentRef.oAuthConfiguration;

                    // With a configured secret, method "POST" uses net.openid.appauth.ClientSecretPost, and any other or
                    // missing method uses ak.e_2. The match is case-sensitive, so "post" gets
                    // ak.e_2. Without a secret the stored state supplies the authentication.
                    if((oauthConfiguration != null ? oauthConfiguration.authClientSecret : null) != null) {
                        logger.info("Login -> OAuth -> performTokenRequest authClientSecret != null");

                        OAuthConfiguration oAuthConfiguration = fragmentRef.oAuthConfiguration;
                        if(oAuthConfiguration != null && oAuthConfiguration.clientAuthMethod != null) {
                            if(oAuthConfiguration.clientAuthMethod.equals("POST")) {
                                logger.info("Login -> OAuth -> performTokenRequest clientAuthMethod -> use ClientSecretPost");
                                clientSecret = (oAuthConfiguration != null) ? oAuthConfiguration.authClientSecret : clientSecret;
                                clientAuthentication = new net.openid.appauth.ClientSecretPost(Objects.requireNonNull(clientSecret));
                            } else {
                                logger.info("Login -> OAuth -> performTokenRequest clientAuthMethod -> use ClientSecretBasic");
                                clientSecret = (oAuthConfiguration != null) ? oAuthConfiguration.authClientSecret : clientSecret;
                                clientAuthentication = new ak.e_2(Objects.requireNonNull(clientSecret), 3);
                            }
                        } else {
                            logger.info("Login -> OAuth -> performTokenRequest clientAuthMethod -> use ClientSecretBasic");
                            clientSecret = (oAuthConfiguration != null) ? oAuthConfiguration.authClientSecret : clientSecret;
                            clientAuthentication = new ak.e_2(Objects.requireNonNull(clientSecret), 3);
                        }
                    } else {
                        try {
                            AuthStateStore stateStore = fragmentRef.authState;
                            if(stateStore != null) {
                                clientAuthentication = stateStore.readState().getClientAuthentication();
                            }
                        } catch (net.openid.appauth.ClientAuthentication.UnsupportedAuthenticationMethod exception) {
                            AppLog.logger.error(exception, "Login -> OAuth -> Token request cannot be made, client authentication for the token endpoint could not be constructed");
                        }
                    }

                    // Nothing is sent when authentication or the service is missing, and no
                    // failure callback is made. When service.a is true, only the error is
                    // reported.
                    if(clientAuthentication != null) {
                        net.openid.appauth.AuthorizationService service = fragmentRef.authService;
                        if (service != null) {
                            if(service.mDisposed) {
                                ErrorReporter.report("Service has been disposed and rendered inoperable");
                                return;
                            }
                            gr.a_2.d("Initiating code exchange request to %s", tokenRequest.configuration.tokenEndpoint);
                            new net.openid.appauth.AuthorizationService.TokenRequestTask(tokenRequest, clientAuthentication, ((net.openid.appauth.AppAuthConfiguration) service.mClientConfiguration).mConnectionBuilder, oauthCallback, ((net.openid.appauth.AppAuthConfiguration) service.mClientConfiguration).mSkipIssuerHttpsCheck).execute(new Void[0]);
                        }
                    }

                    return;
                } else if (ex != null) {
                    OAuthLoginFragment.handleNotAuthorized(fragmentRef, null, 3);
                    return;
                } else {
                    OAuthLoginFragment.handleNotAuthorized(fragmentRef, null, 3);
                    return;
                }
            } else {
                return;
            }
        }

        return;
    }
}
