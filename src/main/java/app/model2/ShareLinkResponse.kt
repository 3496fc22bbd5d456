package app.model2

import kotlinx.serialization.Serializable

/**
 * The backend's answer to a share link request (DeviceApi.createShareLink): the link that the
 * article reader shares.
 */
@Serializable
data class ShareLinkResponse(
    val link: String? = null,
)
