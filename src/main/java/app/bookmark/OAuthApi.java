/*
 * Posts OAuth2 form requests to a token URL given per call and decodes an OAuth2TokenResponse.
 */
package app.bookmark;

import app.model2.OAuth2TokenResponse;

public interface OAuthApi {
    /**
     * Sends grant_type, refresh_token, client_id and client_secret as form fields; a null value
     * omits its field.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST
    Object fetchClientToken(
            @retrofit2.http.Field("grant_type") String grantType,
            @retrofit2.http.Field("refresh_token") String refreshToken,
            @retrofit2.http.Field("client_id") String clientId,
            @retrofit2.http.Field("client_secret") String clientSecret,
            @retrofit2.http.Url String url,
            kotlin.coroutines.Continuation<? super OAuth2TokenResponse> continuation
    );

    /**
     * Sends the same kind of token request without client fields in the form, passing the caller's
     * Authorization header value instead.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST
    Object refreshTokenAtUrl(
            @retrofit2.http.Header("Authorization") String auth,
            @retrofit2.http.Field("grant_type") String grantType,
            @retrofit2.http.Field("refresh_token") String refreshToken,
            @retrofit2.http.Url String url,
            kotlin.coroutines.Continuation<? super OAuth2TokenResponse> continuation
    );
}
