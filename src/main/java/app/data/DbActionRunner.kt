package app.data

import kotlin.coroutines.Continuation

/**
 * A database read that BookmarksRepository runs through [runWithDispatcher] (off the main
 * thread): it reads every stored bookmark of [repository]. The app only builds it as kind 3; the
 * continuation argument is not kept.
 */
class DbActionRunner(
    private val repository: AppRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = repository.getAllBookmarks()
}
