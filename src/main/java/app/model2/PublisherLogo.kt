package app.model2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One publisher logo of the client settings: the region it belongs to ([region], "default" for the
 * logo of every region), the address of the image and whether it is the dark-mode variant. The
 * toolbar shows the logo that fits the selected region and the current theme.
 */
@Serializable
data class PublisherLogo(
    @SerialName("region_shortcut")
    val region: String,
    val url: String,
    @SerialName("darkmode")
    val isDarkMode: Boolean = false,
) {
    companion object
}
