package app.statistics2

import kotlinx.serialization.json.b_2

/**
 * One recorded entry: its id, its payload, and its capture time in epoch milliseconds.
 */
data class StatisticPayload(
  val id: Long,
  val payload: b_2,
  val timestampInUnixMillis: Long
)
