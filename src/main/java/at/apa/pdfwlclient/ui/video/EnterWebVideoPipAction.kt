package at.apa.pdfwlclient.ui.video

/**
 * Back-press action of [WebVideoActivity] while playback runs: instead of leaving, the activity
 * goes into picture-in-picture mode with its current parameters.
 */
class EnterWebVideoPipAction(private val activity: WebVideoActivity) : () -> Unit {
    override fun invoke() {
        activity.enterPictureInPictureMode(activity.buildPipParams())
    }
}
