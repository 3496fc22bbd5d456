package app.ui.coroutines

import androidx.lifecycle.Lifecycle

import kotlin.jvm.internal.Ref.ObjectRef

import app.audioui.AudioUtils

/** Continuation state for [AudioUtils.runSuspend]. */
class SuspendContinuation(completion: kotlin.coroutines.Continuation?) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {
    var lifecycleOwner: Lifecycle? = null

    var stateHolder: ObjectRef? = null

    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(value: Any?): Any? {
        // The sign bit in label tells runSuspend this object is being resumed with result.
        result = value; label =
            label or Int.MIN_VALUE; return AudioUtils.runSuspend(null, this)
    }
}
