/*
 * Serializable menu link with a required title and url; iconUrl defaults to null and openInternal
 * to true.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class WebLinkMenuItem(val title: String, val url: String, val iconUrl: String? = null,
                           val openInternal: Boolean = true) {
    companion object
}
