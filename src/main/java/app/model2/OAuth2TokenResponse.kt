/*
 * Serializable OAuth2 token response; every field is optional, expiresInSeconds defaulting to
 * zero.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class OAuth2TokenResponse(
    val accessToken: String? = null,
    val tokenType: String? = null,
    val refreshToken: String? = null,
    val expiresInSeconds: Int = 0,
    val scope: String? = null
)
