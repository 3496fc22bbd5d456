/*
 * Stores a refresh state as a media item's podcast progress, with the Long cut down to an Int,
 * then passes the state and the item's id to each player view callback that is still alive.
 */
package app.player

import app.data.AppRepository
import app.data.UpdateLoadableItemCoroutine
import androidx.media3.common.MediaItem as MediaSource

suspend fun PlayerController.RefreshCoroutine(mediaSource: MediaSource, refreshState: Long)
{
    val appId = mediaSource.mediaId
    UpdateLoadableItemCoroutine(appId, refreshState.toInt(), settings.settingsRepository).updatePodcastProgress()
    playerViewCallbacks.values.forEach { weakRef ->
        val it = weakRef.get()
        it?.onRefresh(refreshState, appId)
    }
}
