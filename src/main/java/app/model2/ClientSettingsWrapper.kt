/*
 * Serializable wrapper pairing ClientSettings with the application ID, platform and client
 * version; changeTime may be omitted and then defaults to empty.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class ClientSettingsWrapper(
    val applicationId: Int,
    val platform: String,
    val clientVersion: Int,
    val changeTime: String = "",
    val settings: ClientSettings
)
