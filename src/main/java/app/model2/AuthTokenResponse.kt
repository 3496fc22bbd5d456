package app.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The backend's answer to an auth token request (DeviceApi.requestAuthToken): the token, its type
 * and how many seconds it stays valid. All three keys are optional; a missing expires_in reads as 0.
 */
@Serializable
data class AuthTokenResponse(
    @SerialName("access_token") @JvmField val accessToken: String? = null,
    @SerialName("token_type") @JvmField val tokenType: String? = null,
    @SerialName("expires_in") @JvmField val expiresIn: Int = 0,
) {
    /** The argument order AuthTokenResponseSerializer builds it with: seen mask, expiresIn, then the two strings. */
    constructor(seen: Int, expiresIn: Int, accessToken: String?, tokenType: String?) :
        this(accessToken, tokenType, expiresIn)
}
