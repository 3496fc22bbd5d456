package app.model2

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Only userId and username are required; the other fields default to null.
 */
@Serializable
data class AboUserInfo(
    @JvmField
    val userId: String,
    @JvmField
    val username: String,
    @JvmField
    val displayName: String? = null,
    @JvmField
    val freedaysEnd: String? = null,
    @JvmField
    val analyticsParams: JsonObject? = null,
    /** The abo number the backend has for this user; empty when it sent none. */
    val aboNumber: String = "",
)
