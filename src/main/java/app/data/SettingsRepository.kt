package app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the settings' database blocks off the main thread, as AppRepository.runOnIo does. */
object SettingsRepository {

    /** Runs [block] on the IO dispatcher and returns its result. */
    suspend fun <T> runWithDispatcher(block: suspend () -> T): T =
        withContext(Dispatchers.IO) { block() }

    /** Runs the database [task] off the main thread (see [runWithDispatcher]) and returns its result. */
    suspend fun <T> runSuspended(task: suspend () -> T): T = runWithDispatcher(task)
}
