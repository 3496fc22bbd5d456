/*
 * Continuation that stores the resumed result, sets the sign bit of label and calls
 * Timeouts.withTimeoutOrNull with a zero timeout and itself, returning that call's result.
 */
package app.coroutines2

import app.continuation.BaseContinuation
import kotlin.coroutines.Continuation

class SuspendContinuation(
    c: Continuation<Any?>?
) : BaseContinuation(c) {

    var result: Any? = null
    var helper: kotlin.jvm.internal.x_2? = null

    var label = 0

    override fun invokeSuspend(result: Any?): Any? {

        this.result = result
        label = label or Int.MIN_VALUE // set the sign bit of label
        val b = Timeouts.withTimeoutOrNull(0L, null, this)
        return b
    }
}
