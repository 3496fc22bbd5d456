package app.util

import app.bookmark.ApiException2
import app.bookmark.ErrorKind
import app.bookmark.ErrorResult
import app.bookmark.Result
import app.bookmark.SuccessResult
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] and hands back its value as a [SuccessResult], or the exception it threw as an
 * [ErrorResult]: a backend's error answer or a network failure as the [ApiException2] (kind HTTP
 * with the response, or NETWORK) that the callers read. Cancellation is passed on, not turned into
 * an error.
 */
suspend fun <T : Any> safeCall(block: suspend () -> T): Result<T> =
    try {
        SuccessResult(block())
    } catch (e: CancellationException) {
        throw e
    } catch (e: retrofit2.HttpException) {
        ErrorResult(ApiException2(e.message(), e.response(), ErrorKind.HTTP, e))
    } catch (e: java.io.IOException) {
        ErrorResult(ApiException2(e.message, null, ErrorKind.NETWORK, e))
    } catch (e: Exception) {
        ErrorResult(e)
    }
