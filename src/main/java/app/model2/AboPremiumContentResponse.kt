/*
 * Serializable response with a result code and content types; both error fields default to null
 * when absent.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class AboPremiumContentResponse(
    @JvmField
    val aboResultCode: String,
    @JvmField
    val contentTypes: List<ContentType>,
    @JvmField
    val customerErrorMessage: String? = null,
    @JvmField
    val customErrorCode: String? = null
)
