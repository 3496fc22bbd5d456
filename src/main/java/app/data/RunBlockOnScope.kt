package app.data

import kotlinx.coroutines.CoroutineScope

/**
 * Runs the given suspending block in the coroutine it is started in and returns its result
 * unchanged (AppRepository.runOnIo hands it to withContext on the IO dispatcher).
 */
class RunBlockOnScope(private val block: suspend () -> Any?) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? = block.invoke()
}
