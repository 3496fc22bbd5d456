package app.coroutines3

import app.bitset.d2_2
import i3.q_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs block after delayInMs, then again periodInMs after each run ends, until the calling
 * coroutine is cancelled.
 */
suspend fun CoroutineScope.collectDelayed(delayInMs: Long, block: suspend () -> Unit, periodInMs: Long) {
    delay(delayInMs)
    while (true) {
        block.invoke()
        delay(periodInMs)
    }
}

// hands the velocity on before and after the fling and returns the part of it that was used up
suspend fun d2_2.performFling(velocity: q_2): q_2 {
    val preConsumed = f.b(velocity)
    val available = velocity - preConsumed
    val velocityLeft = a(available)
    val postConsumed = f.a(available - velocityLeft, velocityLeft)
    return velocity - (velocityLeft - postConsumed)
}
