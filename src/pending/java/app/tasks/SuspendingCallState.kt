/*
 * Holds the state of a suspended runAnimation call: invokeSuspend stores the resumed result, sets
 * the top bit of flags and calls UtcInstant.runAnimation again with this continuation.
 */
package app.tasks

import coroutines.ResumableContinuation
import suspension.Completion

class SuspendingCallState(completion: Completion?) : ResumableContinuation(completion) {

    var state: LiveContentFragment? = null

    var params: AudioRowViewHolder? = null

    var mutex: Function1<*, *>? = null

    var ref: kotlin.jvm.internal.x_2? = null

    var data: Any? = null

    var flags: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        data = result
        flags = flags or 0x80000000.toInt()
        return UtcInstant.runAnimation(null, null, 0L, null, this)
    }
}
