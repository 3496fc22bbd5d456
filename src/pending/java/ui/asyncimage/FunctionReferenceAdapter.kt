/*
 * Lets a flow push values straight into a painter's state or into an AtomicReference. It also
 * exposes a function reference, so two adapters can be compared by what they forward to.
 */
package ui.asyncimage

import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.jvm.internal.FunctionAdapter
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector that forwards each value to a bound function reference:
 * [AsyncImagePainter.updateState] for kinds 0 and 1, [AtomicReference.set] otherwise.
 */
class FunctionReferenceAdapter(private val kind: Int, private val target: Any?) : FlowCollector<Any?>, FunctionAdapter {

    /**
     * Builds a new descriptor on each call. Kinds 0 and 1 build the same descriptor, so they
     * differ only through target.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0, 1 -> AdaptedFunctionReference(2, target, AsyncImagePainter::class.java, "updateState",
                "updateState(Lcoil3/compose/AsyncImagePainter\$State;)V", 4)
            else -> AdaptedFunctionReference(2, target, AtomicReference::class.java, "set",
                "set(Ljava/lang/Object;)V", 4)
        }
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            // Throws ClassCastException if target or value does not match the kind.
            0, 1 -> (target as AsyncImagePainter).updateState(value as AsyncImageState)
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as AtomicReference<Any?>).set(value)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // Any collector that is also a FunctionAdapter can match. hashCode uses the same delegate,
        // so equal adapters hash alike.
        return if (other is FlowCollector<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
