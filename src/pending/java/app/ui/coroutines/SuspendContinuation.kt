/*
 * Stores a suspended AudioUtils.runSuspend call between resumptions: its lifecycle owner, state
 * holder, delivered result and label.
 */
package app.ui.coroutines

import androidx.lifecycle.y_2

import kotlin.jvm.internal.x_2

import app.audioui.AudioUtils

/** Continuation state for [AudioUtils.runSuspend]. */
class SuspendContinuation(completion: hp.c_2?) : jp.c_2(completion) {
    var lifecycleOwner: y_2? = null

    var stateHolder: x_2? = null

    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(value: Any?): Any? {
        // Sets label's sign bit, then re-enters runSuspend.
        result = value; label =
            label or Int.MIN_VALUE; return AudioUtils.runSuspend(null, this)
    }
}
