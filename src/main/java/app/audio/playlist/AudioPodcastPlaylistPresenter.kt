/*
 * Loads a podcast feed and sets up the playlist activity with the result. openPodcast shows
 * progress and parses the URL on Dispatchers.IO. On success it stores the playlist on the
 * activity, fills the title and HTML subtitle, and builds a podcast-mode AudioListAdapter on the
 * recycler view. It then routes the adapter's row, play, pause and info callbacks to the
 * activity's click handler and audio player, and reveals the content. On error it only logs and
 * hides progress. The view work after withContext runs on the caller's dispatcher, so the call
 * must come from the main thread.
 */
package app.audio.playlist

import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.ui.BasePresenter
import app.util3.AppUtils
import app.util3.UrlHelper
import at.apa.pdfwlclient.ui.audio.AudioPodcastPlaylistActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import widget.model.AudioPlaylist

class AudioPodcastPlaylistPresenter(
    private val podcastRepository: UrlHelper
)
: BasePresenter<AudioPodcastPlaylistActivity>(){


    suspend fun openPodcast(podcastUrl: String) {
        checkViewAttached()
        getView()?.showProgress()
        val result = withContext(Dispatchers.IO) {
            podcastRepository.parsePodcast(podcastUrl)
        }
        when (result) {
            is SuccessResult<*> -> {
                // The success payload is cast without a check; any payload other than an
                // AudioPlaylist throws ClassCastException.
                val playlist = result.data as AudioPlaylist
                AppUtils.logFormatted(Timber.Forest, "AudioPodcastPlaylistPresenter -> openPodcast onSuccess: ${playlist.title}")
                // If no view is attached when parsing finishes, the parsed playlist is dropped.
                getView()?.let { activity ->
                    activity.playlist = playlist
                    AppUtils.logFormatted(Timber.Forest, "Audio -> onAudioPlayerObjectParsed")
                    if (activity.playlist != null) {
                        AppUtils.logFormatted(Timber.Forest, "Audio -> initViews")
                        activity.binding.titleView.text = activity.playlist?.title
                        activity.binding.subtitleView.text =
                            Html.fromHtml(activity.playlist?.description ?: "", Html.FROM_HTML_MODE_LEGACY)
                        // LinkMovementMethod makes links in the HTML description clickable.
                        activity.binding.subtitleView.movementMethod = LinkMovementMethod.getInstance()
                        // Passing true selects podcast mode, so row durations are read as seconds
                        // and formatted.
                        activity.playlistAdapter =
                            AudioListAdapter(true, activity, activity.localDateUtil, activity.mDeviceHelper)
                        val audioList = activity.binding.recyclerView
                        audioList.layoutManager = LinearLayoutManager(audioList.context)
                        audioList.adapter = activity.playlistAdapter
                        // setData2 also restores the row marked selected and builds the key maps
                        // that player state updates use to find rows.
                        activity.playlistAdapter?.setData2(
                            activity.playlist?.items ?: emptyList(),
                            activity.binding.recyclerView
                        )
                        activity.playlistAdapter?.let { adapter ->
                            adapter.activityCallback = { item -> activity.onItemInfoClick(item) }
                            // The click handler and player are captured here, so the callbacks
                            // keep using these instances.
                            val clickHandler = activity.clickHandler
                            val audioPlayer = activity.audioPlayer
                            // A row tap loads the playlist if it is new, otherwise it seeks within
                            // the loaded playlist.
                            adapter.playClickCallback = { item, index ->
                                clickHandler.seekToPlaylistPosition2(item, index, audioPlayer)
                            }
                            adapter.playCallback = { item, index -> clickHandler.onPlayClick(item, index, audioPlayer) }
                            adapter.pauseCallback = { item, index -> clickHandler.onPauseClick(item, index, audioPlayer) }
                        }
                    }
                    activity.audioPlayer.connectPlayerView("AudioPodcastPlaylistActivity", activity)
                    activity.hideProgress()
                    activity.binding.contentContainer.visibility = View.VISIBLE
                }
                getView()?.hideProgress()
            }
            is ErrorResult<*> -> {
                val error = result.error
                // The error is only logged, and the content container stays hidden.
                Timber.Forest.e(error, "openPodcast: error ${error.message}")
                getView()?.hideProgress()
            }
        }
    }

}
