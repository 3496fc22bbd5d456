package at.apa.pdfwlclient.ui.articlereader

/**
 * Runs when the mini player of [ArticleReaderActivity] is stopped: removes the bottom overlay.
 */
class ReaderMiniPlayerStoppedAction(private val activity: ArticleReaderActivity) : Runnable {
    override fun run() {
        activity.setBottomOverlayVisible(false)
    }
}
