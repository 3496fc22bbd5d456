/*
 * Serializable pair of subscription id and type, both required when decoding.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class NewsIapSubscription(
    val id: String,
    val type: String,
) {
    companion object
}
