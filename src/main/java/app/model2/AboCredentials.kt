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
    val refreshToken: String? = null,
    val accessToken: String? = null,
    val expiresAt: Long? = null,
    val source: String? = null,
    val deviceId: String? = null,
)
