package app.model2

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only userId and username are required; the other fields default to null.
 */
@Serializable
data class AboUserInfo(
    val userId: String,
    val username: String,
    val displayName: String? = null,
    val freedaysEnd: String? = null,
    val analyticsParams: JsonObject? = null,
)
