package listeners

import androidx.media3.ui.PlayerView
import at.apa.pdfwlclient.ui.video.VideoActivity

/**
 * Shows the video screen's own buttons (close, picture-in-picture) together with the player's
 * controls and hides them when the controls hide, so they also disappear in picture-in-picture,
 * where the controller is hidden. [kind] is the case number the video screen passes (13); the
 * video screen is the only case.
 */
class ControllerVisibilityHandler(val kind: Int, val activity: VideoActivity) : PlayerView.ControllerVisibilityListener {

    override fun onVisibilityChanged(visibility: Int) {
        // PlayerView reports View.VISIBLE or View.GONE; the wrapper takes the same value.
        activity.binding.videoExtraUiWrapper.visibility = visibility
    }
}
