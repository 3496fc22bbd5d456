/*
 * Decodes a response in which only aboResultCode is required; missing user info and customer error
 * fields become null.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class AboUserInfoResponse(
        val aboUserInfo: AboUserInfo? = null,
        val aboResultCode: String,
        val customerErrorMessage: String? = null,
        val customerErrorCode: String? = null
)
{
    companion object
}
