/*
 * Serializable ad content: campaigns and pages (JSON key adPages), ressorts defaulting to empty.
 */
package app.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdContentInfo(
    val campaigns: List<AdCampaign>,
    @SerialName("adPages") val pages: List<AdPage>,
    val ressorts: List<String> = emptyList()
)
