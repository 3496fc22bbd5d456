package app.model2

import kotlinx.serialization.Serializable

/**
 * The subscriber's login as sent to the backend: the subscription number (or user name) with
 * exactly one secret, either the password, a refresh token, or an OAuth2 access token with its
 * refresh token and expiry (epoch milliseconds). source names where the login comes from and
 * deviceId the device that logs in.
 */
@Serializable
data class AboCredentials(
    val aboNumber: String? = null,
    val userName: String? = null,
    val password: String? = null,
    var refreshToken: String? = null,
    var accessToken: String? = null,
    var expiresAt: Long? = null,
    val source: String? = null,
    val deviceId: String? = null,
)
{
    /**
     * The OAuth2 names of the token fields, as the token renewal reads them: the same values as
     * [accessToken], [refreshToken] and [expiresAt] (0 when no expiry is set);
     * setting one writes the field it names, as the renewal does with the new tokens.
     */
    var oauth2AccessToken: String?
        get() = accessToken
        set(value) { accessToken = value }

    var oauth2RefreshToken: String?
        get() = refreshToken
        set(value) { refreshToken = value }

    var oauth2AccessTokenExpirationDate: Long
        get() = expiresAt ?: 0L
        set(value) { expiresAt = value }
}
