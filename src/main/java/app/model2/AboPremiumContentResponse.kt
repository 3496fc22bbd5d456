package app.model2

import kotlinx.serialization.Serializable

/**
 * aboResultCode and contentTypes have no defaults, so decoding fails if either is missing.
 */
@Serializable
data class AboPremiumContentResponse(
    val aboResultCode: String,
    val contentTypes: List<ContentType>,
    val customerErrorMessage: String? = null,
    val customErrorCode: String? = null
)
