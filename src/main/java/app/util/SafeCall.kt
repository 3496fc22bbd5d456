package app.util

import app.bookmark.ErrorResult
import app.bookmark.Result
import app.bookmark.SuccessResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] and hands back its value as a [SuccessResult], or the exception it threw as an
 * [ErrorResult]. Cancellation is passed on, not turned into an error.
 */
suspend fun <T : Any> safeCall(block: suspend () -> T): Result<T> =
    try {
        SuccessResult(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorResult(e)
    }
