/*
 * Serializable response with one optional change time, null when omitted.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class BookmarkListChangeTimeResponse (
    @JvmField
    val changeTime: String? = null,
)
