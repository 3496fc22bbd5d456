/*
 * Wraps a Kotlin function as a LiveData Observer that also exposes that function through
 * FunctionAdapter; onChanged passes each value straight to target, and both tag branches behave
 * the same.
 */
package app.util3

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter<T>(
    val target: (T) -> Unit,
    val tag: Int,
) : Observer<T>, FunctionAdapter {
    companion object {
        private const val TAG_FUNCTION_1 = 0
    }

    override fun getFunctionDelegate(): Function<*> = when (tag) {
        TAG_FUNCTION_1 -> target
        else -> target
    }

    override fun onChanged(value: T): Unit = when (tag) {
        TAG_FUNCTION_1 -> target.invoke(value)
        else -> target.invoke(value)
    }

    /**
     * Equal to any FunctionAdapter observer delegating to the same function, consistent with
     * hashCode.
     */
    override fun equals(other: Any?): Boolean = when (tag) {
        TAG_FUNCTION_1 -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
        else -> other is Observer<*> && other is FunctionAdapter && target == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = target.hashCode()
}
