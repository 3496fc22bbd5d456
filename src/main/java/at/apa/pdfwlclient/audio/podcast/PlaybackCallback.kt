package at.apa.pdfwlclient.audio.podcast

import androidx.media3.common.MediaItem
import androidx.media3.session.MediaSession
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

/**
 * Session callback of [PlaybackService]. Items a controller adds keep their own URI; an item that
 * arrives without one (the session strips it across processes) plays the URI of its request
 * metadata.
 */
internal class PlaybackCallback(val service: PlaybackService) : MediaSession.Callback {

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> {
        val items = mediaItems.map { item ->
            if (item.localConfiguration != null) item
            else item.buildUpon().setUri(item.requestMetadata.mediaUri).build()
        }
        return Futures.immediateFuture(items.toMutableList())
    }
}
