package app.coroutines2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Starts coroutines for callers that hold their coroutine bodies as plain
 * `(CoroutineScope, Continuation) -> Any?` functions (the app's suspend-lambda classes).
 */
object CoroutineLauncher {

    @Suppress("UNCHECKED_CAST")
    private fun <T> body(block: Function2<CoroutineScope, Continuation<T>, Any?>): suspend CoroutineScope.() -> T =
        block as suspend CoroutineScope.() -> T

    /**
     * Launches [block] in [scope]. A null [context] or [start] means the defaults (no extra
     * context, [CoroutineStart.DEFAULT]); [defaults] is the caller's bit mask of left-out
     * arguments and changes nothing beyond that.
     */
    @JvmStatic
    fun launch(
        scope: CoroutineScope,
        context: CoroutineContext?,
        start: CoroutineStart?,
        block: Function2<CoroutineScope, Continuation<Unit>, Any?>,
        defaults: Int,
    ): Job = scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, body(block))

    /** A scope running in [context]; a [Job] is added when the context has none. */
    @JvmStatic
    fun createScope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** A dispatcher running its coroutines on [executor]. */
    @JvmStatic
    fun dispatcherOf(executor: Executor): CoroutineDispatcher = executor.asCoroutineDispatcher()

    /** Runs [block] in [context] and blocks the calling thread until it is done. */
    @JvmStatic
    fun <T> launchBlocking(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<T>, Any?>): T =
        runBlocking(context, body(block))

    /**
     * Runs [block] in [context] for the suspending caller whose continuation is [completion]:
     * returns the result, or COROUTINE_SUSPENDED when [completion] will get it later.
     */
    @JvmStatic
    fun <T> runWithContext(
        context: CoroutineContext,
        block: Function2<CoroutineScope, Continuation<T>, Any?>,
        completion: Continuation<T>,
    ): Any? {
        val call: suspend () -> T = { withContext(context, body(block)) }
        return call.startCoroutineUninterceptedOrReturn(completion)
    }
}
