/*
 * Loads a video addon of an issue into the attached VideoActivity, showing progress around the
 * lookup. When the addon is found and a view is attached, its URL, if present, becomes the
 * activity's media item and the player is started.
 */
package app.video

import app.data.DataManager
import app.issue2.Addon
import androidx.media3.common.MediaItem
import app.ui.BasePresenter
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.video.VideoActivity

/**
 * Presents VideoActivity
 */
class VideoLoader(val repository: DataManager): BasePresenter<VideoActivity>() {

    suspend fun loadVideo(issueId: String, id: String) {
        checkViewAttached()
        view?.showProgress()
        val addon: Addon? = repository.settingsRepository.noteDao.getAddonById(id, issueId)

        var success = false
        addon?.let {
            view?.let { activity ->
                val videoUrl = it.url
                if (videoUrl != null) {
                    activity.videoMediaItem = MediaItem.fromUri(videoUrl)
                    activity.initializePlayer()
                }
                success = true
            }
        }
        // The error snackbar appears only when no addon was found or no view was attached.
        if (!success) {
            view?.showSnackbar(R.string.addon_video_error)
        }
        view?.hideProgress()
    }
}
