/*
 * Gets a position for the media source's id through a DbTaskCoroutine run by AppRepository, or
 * uses 0 when there is no source or id. It then seeks the player to that position at the first
 * interval index for player id 0, the last index for any other id, or -1 when the player has no
 * intervals.
 */
package app.player

import app.data.AppRepository
import app.data.DbTaskCoroutine
import app.media.MediaSource

suspend fun PlayerController.PositionSaveCoroutine(playerId: Int, mediaSource: MediaSource?)
{
    val savedPosition: Number = mediaSource?.id?.let { appId -> AppRepository.execute(DbTaskCoroutine(settings.repository, appId)) } ?: 0L
    getPlayer()?.let {
        var savePosition = 0
        getPlayer()?.let { player ->
            player.checkState()
            val intervalList = player.intervals
            savePosition = -1
            if (intervalList.hasEntries()) {
                savePosition = when (playerId){
                    0 -> intervalList.firstIndex()
                    else -> intervalList.lastIndex()
                }
            }
        }
        it.seekTo(savePosition, savedPosition.toLong())
    }
}
