/*
 * Serializable statistics event that pairs an optional issue id with an optional event type.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class StatsEvent(
    val issueId: String? = null,
    val eventType: String? = null
)
