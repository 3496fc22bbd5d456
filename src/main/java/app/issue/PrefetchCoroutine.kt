package app.issue

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Body launched when the user chose "OK" in the device-limit dialog: ensures the device limit for
 * this device and repeats the open request that ran into it. The continuation and kind arguments
 * are the call site's (kind 0); neither changes what runs.
 */
class PrefetchCoroutine(
    private val opener: IssueOpener,
    completion: Continuation<*>?,
    kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        IssueOpener.ensureAboDeviceLimit2(opener)
    }
}
