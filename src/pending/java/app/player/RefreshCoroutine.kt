package app.player

import app.data.AppRepository
import app.data.UpdateLoadableItemCoroutine
import app.media.MediaSource

suspend fun PlayerController.RefreshCoroutine(mediaSource: MediaSource, refreshState: Long)
{
    val appId = mediaSource.id
    AppRepository.execute(UpdateLoadableItemCoroutine(appId, refreshState.toInt(), settings.repository))
    // The repository update finishes before any view is told; views whose weak references are
    // cleared are skipped.
    playerViewCallbacks.values.forEach { weakRef ->
        val it = weakRef.get()
        it?.onRefresh(refreshState, appId)
    }
}
