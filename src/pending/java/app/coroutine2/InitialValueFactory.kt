/*
 * A zero-argument factory whose kind picks the product: 0 gives a new Bundle, 1 a new
 * ReadingState, and any other kind a new AutomaticDeletionContinuation, made on each invoke.
 */
package app.coroutine2

import android.os.Bundle
import kotlin.jvm.internal.Lambda

class InitialValueFactory(
    arity: Int, private val kind: Int,
) : Lambda<Any?>(arity), (() -> Any?) {
    override fun invoke(): Any? =
        when (kind) {
            0 -> Bundle()
            1 -> ReadingState()
            else -> AutomaticDeletionContinuation()
        }

    companion object {
        // shared instance that creates an empty Bundle
        @JvmField
        val BUNDLE_FACTORY = InitialValueFactory(0, 0)
    }
}
