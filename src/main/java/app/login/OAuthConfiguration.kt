/*
 * Holds the OAuth endpoints, client credentials, redirect, scopes and client-auth method that the
 * login steps read.
 */
package app.login

data class OAuthConfiguration(
    val discoveryUri: String?,
    val authClientId: String?,
    val authClientSecret: String?,
    val authLoginUrl: String?,
    val authTokenUrl: String?,
    val authLogoutUrl: String?,
    val authRefreshUrl: String?,
    val redirectUrl: String?,
    val scopes: String?,
    val clientAuthMethod: String?
)
