/*
 * Computes a value on demand from an AnimationTransition: for kind 0 it checks whether the target
 * differs from the current state, a start time is recorded, or seeking is set; other kinds return
 * derivedValue().
 */
package app.tasks

class ValueProvider(
    val owner: AnimationTransition,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val transition = owner
                !(transition.targetState.value == transition.currentState()) || transition.startTimeState.read() != java.lang.Long.MIN_VALUE || (transition.seekingState.value as Boolean)
            }
            else -> owner.derivedValue()
        }
    }
}
