package app.bookmark;

import app.model2.OAuth2TokenResponse;

/**
 * Both calls post to a URL supplied by the caller. refreshTokenAtUrl sends an Authorization header
 * instead of client_id and client_secret.
 */
public interface OAuthApi {
    @rs.e_2
    @rs.o_2
    Object fetchClientToken(
            @rs.c_2("grant_type") String grantType,
            @rs.c_2("refresh_token") String refreshToken,
            @rs.c_2("client_id") String clientId,
            @rs.c_2("client_secret") String clientSecret,
            @rs.y_2 String url,
            kotlin.coroutines.Continuation<? super OAuth2TokenResponse> continuation
    );

    @rs.e_2
    @rs.o_2
    Object refreshTokenAtUrl(
            @rs.i_2("Authorization") String auth,
            @rs.c_2("grant_type") String grantType,
            @rs.c_2("refresh_token") String refreshToken,
            @rs.y_2 String url,
            kotlin.coroutines.Continuation<? super OAuth2TokenResponse> continuation
    );
}
