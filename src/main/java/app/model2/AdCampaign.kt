/*
 * Serializable campaign record in which contentTtl defaults to 0 when absent; the id, provider,
 * start and end dates and content type are required, and the dates stay plain strings.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class AdCampaign constructor(
        val id: Int,
        val providerId: String,
        val contentTtl: Int = 0,
        val startDate: String,
        val endDate: String,
        val contentType: String) {
    companion object
}
