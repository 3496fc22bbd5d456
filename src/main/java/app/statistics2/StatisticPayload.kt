/*
 * One stored statistics JSON payload with its id and Unix-millisecond timestamp.
 */
package app.statistics2

import kotlinx.serialization.json.JsonElement

data class StatisticPayload(
  val id: Long,
  val payload: JsonElement,
  val timestampInUnixMillis: Long
)
