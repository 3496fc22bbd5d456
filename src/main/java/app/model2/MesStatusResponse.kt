/*
 * Serializable status answer that reports a site URL and whether that site is enabled.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class MesStatusResponse (
    val mesSiteUrl: String? = null,
    val isMesSiteEnabled: Boolean = false,
) {
    companion object
}
