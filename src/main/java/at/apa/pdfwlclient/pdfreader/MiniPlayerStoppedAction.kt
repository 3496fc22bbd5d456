package at.apa.pdfwlclient.pdfreader

/**
 * Runs when the mini player of [PdfActivity] is stopped: removes the bottom overlay and marks the
 * mini player inactive.
 */
class MiniPlayerStoppedAction(private val activity: PdfActivity) : Runnable {
    override fun run() {
        activity.setBottomOverlayVisible(false)
        activity.viewModel.miniPlayerActive = false
    }
}
