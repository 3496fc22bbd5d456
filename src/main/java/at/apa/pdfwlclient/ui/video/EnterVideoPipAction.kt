package at.apa.pdfwlclient.ui.video

/**
 * Back-press action of [VideoActivity] while playback runs: instead of leaving, the activity
 * goes into picture-in-picture mode with its current parameters.
 */
class EnterVideoPipAction(private val activity: VideoActivity) : () -> Unit {
    override fun invoke() {
        activity.enterPictureInPictureMode(activity.updatePictureInPictureParams())
    }
}
