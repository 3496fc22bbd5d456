/*
 * Two suspending blocks share one state machine, and the constructor used fixes kind and what o
 * holds. Kind 0 keeps a PlaybackStateHolder and an amount, and when run it hands the holder's
 * progress and that amount to sr.g_2.A. Kind 1 keeps a t2.c_2 node, takes a Float on each
 * invocation and returns a Float. invoke builds a fresh copy through create and runs it at once,
 * so the receiving instance only serves as a template. label records whether invokeSuspend is on
 * its first pass or resuming after a suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dorlanor

import app.playback.PlaybackStateHolder
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Suspend block that either scrolls the reorderable list by a fixed amount ([kind] 0)
 * or runs a node's scroll-by-offset action and returns the consumed vertical offset.
 */
class FlingSuspendLambda : SuspendLambda, (Any?, Any?) -> Any? {
    /**
     * 0 before the first step and 1 once the suspending call has been issued. Any other value
     * makes invokeSuspend throw.
     */
    private var label = 0
    private val kind: Int
    private val o: Any
    /**
     * Holds the construction amount for kind 0. For kind 1 it holds the Float argument that create
     * copies in.
     */
    private var wasNegativeFlingStart = 0f

    constructor(node: t2.c_2, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 1
        o = node
    }

    constructor(state: PlaybackStateHolder, amount: Float, completion: Continuation<Any?>?) : super(2, completion) {
        kind = 0
        o = state
        wasNegativeFlingStart = amount
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> FlingSuspendLambda(o as PlaybackStateHolder, wasNegativeFlingStart, continuation)
            else -> {
                val lambda = FlingSuspendLambda(o as t2.c_2, continuation)
                // Kind 1 copies take the invocation value as their amount, so one node template
                // serves any distance. Kind 0 copies reuse the construction amount and ignore
                // value.
                lambda.wasNegativeFlingStart = (value as Number).toFloat()
                lambda
            }
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // The cq.a0_2 argument only has to pass the cast, because create ignores it for kind
            // 0.
            0 -> (create(p1 as cq.a0_2, p2 as Continuation<*>) as FlingSuspendLambda).invokeSuspend(Result.success(Unit))
            else -> {
                val floatValue = (p1 as Number).toFloat()
                val completion = p2 as Continuation<*>
                (create(floatValue, completion) as FlingSuspendLambda).invokeSuspend(Result.success(Unit))
            }
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val progress = (o as PlaybackStateHolder).progress
                        val amount = wasNegativeFlingStart
                        // label is set before the call, so a resumption after COROUTINE_SUSPENDED
                        // enters branch 1 instead of repeating the call.
                        label = 1
                        if (sr.g_2.A(progress, amount, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // On resume, getOrThrow rethrows any failure the suspended call finished with.
                    1 -> result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val node = o as t2.c_2
                val value: Any?
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val amount = wasNegativeFlingStart
                        val config = node.a.d
                        // If config.t has no u2.l_2.e entry, this throws instead of returning, so
                        // kind 1 needs that entry on the node's config.
                        val action = config.t.g(u2.l_2.e) as ((Any?, Any?) -> Any?)?
                            ?: throw m6.a_2.f("Required value was null.")
                        node.a.d.h(u2.v_2.w) as u2.j_2
                        // Offset(0f, amount) packed as two raw float bits
                        val packed = (0f.toRawBits().toLong() shl 32) or (amount.toRawBits().toLong() and 0xffffffffL)
                        label = 1
                        // Passing this as the continuation means a suspended action resumes
                        // invokeSuspend with label 1 and its value in result.
                        val invoked = action.invoke(u1.a_2(packed), this)
                        if (invoked === COROUTINE_SUSPENDED) {
                            return invoked
                        }
                        value = invoked
                    }
                    1 -> value = result.getOrThrow()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Only the low 32 bits of the returned value are read back as a float, which is
                // the second packed component. For example, the bits of (0f, 12.5f) give 12.5f.
                return Float.fromBits(((value as u1.a_2).a_3 and 0xffffffffL).toInt())
            }
        }
    }
}
