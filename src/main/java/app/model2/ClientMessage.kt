/*
 * Serializable message with an id, text, start and end time strings, and a preview flag that
 * defaults to false.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class ClientMessage(
    val id: String,
    val message: String,
    val startTime: String,
    val endTime: String,
    val adminPreview: Boolean = false
) {
    companion object
}
