/*
 * Groups timeout durations: 45 seconds initial, 5 seconds additional and idle by default, on a
 * monotonic clock.
 */
package app.request

import kotlin.time.TimeSource
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

data class TimeoutOptions(
    val initialTimeout: Duration = 45.seconds,
    val additionalTime: Duration = 5.seconds,
    val idleTimeout: Duration = 5.seconds,
    val timeSource: TimeSource = TimeSource.Monotonic
)
