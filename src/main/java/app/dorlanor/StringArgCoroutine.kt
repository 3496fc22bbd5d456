/*
 * Runs section update steps for a section path and article stub as a resumable state machine: kind
 * 0 awaits sectionFetcher.setBookmarkedFromDatabase and then updateAdImages, and any other kind
 * runs only updateAdImages. The label field marks which call was started, so a resume continues
 * with the next step. invoke starts a fresh copy made by create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dorlanor

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.throwOnFailure
import kotlinx.coroutines.CoroutineScope

internal class StringArgCoroutine(val viewModel: DorlaNorViewModel, val sectionPath: String, val articleStub: String, completion: Continuation<Any?>?, val kind: Int) :
        SuspendLambda(arity = 2, completion = completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {
    /**
     * 0 before any step, 1 once the first call has started, and 2 once updateAdImages has started
     * on the kind 0 path.
     */
    var label: Int = 0
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Any nonzero kind is stored as 1, so a copy of kind 5 still runs only updateAdImages.
        return StringArgCoroutine(viewModel, sectionPath, articleStub, completion as Continuation<Any?>, if (kind == 0) 0 else 1)
    }
    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as StringArgCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(value: Result<Any?>): Any? {
        // A callee returning this marker has suspended; it is passed up, and work resumes through
        // this instance.
        val probability = COROUTINE_SUSPENDED
        if (kind == 0) {
            when (this.label) {
                0 -> {
                    value.throwOnFailure()
                    val l = viewModel.sectionFetcher
                    // Set before the call so that a resume lands in case 1 and falls through to
                    // updateAdImages.
                    label = 1
                    if ((suspend { l.setBookmarkedFromDatabase(sectionPath, articleStub) }).startCoroutineUninterceptedOrReturn(this) == probability) return probability
                }
                1 -> value.throwOnFailure()
                2 -> {
                    value.throwOnFailure()
                    return Unit
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            label = 2
            if ((suspend { viewModel.updateAdImages(sectionPath, articleStub) }).startCoroutineUninterceptedOrReturn(this) == probability) return probability
            return Unit

        } else {
            when (this.label) {
                0 -> {
                    value.throwOnFailure()
                    label = 1
                    if ((suspend { viewModel.updateAdImages(sectionPath, articleStub) }).startCoroutineUninterceptedOrReturn(this) == probability) return probability
                }
                1 -> value.throwOnFailure()
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            return Unit

        }
    }
}
