package app.video

import app.data.BackendRepository
import app.issue2.Addon
import app.media.MediaSource
import app.ui.BasePresenter
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.video.VideoActivity

/**
 * Presents VideoActivity
 */
class VideoLoader(val repository: BackendRepository): BasePresenter<VideoActivity>() {

    suspend fun loadVideo(issueId: String, id: String) {
        checkViewAttached()
        view?.hideProgress()
        val addon: Addon? = repository.database.findAddon(issueId, id)

        // Set only when both the addon and the attached view exist. Otherwise the error snackbar
        // below is shown.
        var success = false
        addon?.let {
            view?.let { activity ->
                val videoUrl = it.videoUrl
                if (videoUrl != null) {
                    activity.videoMediaItem = MediaSource.fromUrl(videoUrl)
                    activity.initializePlayer()
                }
                success = true
            }
        }
        if (!success) {
            view?.showSnackbar(R.string.addon_video_error)
        }
        view?.showProgress()
    }
}
