/*
 * Reacts to a minified player view by updating the host activity. kind picks the cast for target:
 * 0 is PdfActivity, 1 is ArticleReaderActivity, and any other value is MainActivity. A target that
 * doesn't match its kind makes the cast throw.
 */
package app.pdf2

import at.apa.pdfwlclient.pdfreader.PdfActivity
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import at.apa.pdfwlclient.ui.main.MainActivity
import app.base2.BaseActivity
import app.audio.player.BaseMinifiedPlayerView

class ActivityEventConsumer(private val target: BaseActivity, private val kind: Int) : androidx.core.util.Consumer<BaseMinifiedPlayerView> {
    override fun accept(playerView: BaseMinifiedPlayerView) {
        when (kind) {
            0 -> {
                val activity = target as PdfActivity
                activity.setBottomOverlayVisible(true)
                // Only the PDF reader also records in its view model that the mini player is
                // active.
                activity.viewModel.miniPlayerActive = true
            }
            1 -> {
                val activity = target as ArticleReaderActivity
                activity.setBottomOverlayVisible(true)
            }
            else -> {
                val activity = target as MainActivity
                // The player is anchored above the bottom navigation
                playerView.bottomNavigation = activity.binding.bottomNavigation
                // MainActivity relies on its own updateMiniPlayer rather than a bottom overlay.
                activity.updateMiniPlayer(true)
            }
        }
    }
}
