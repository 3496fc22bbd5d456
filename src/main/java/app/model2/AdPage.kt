/*
 * Serializable ad page holding a position, campaign, URL and a nullable stats ID.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class AdPage(
    val pos: Int,
    val campaignId: Int,
    val statsId: String?,
    val url: String
)
