/*
 * Serializable old-to-new value pair; both fields are required when decoding.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class UrlReplacement(
    val oldValue: String,
    val newValue: String
)
