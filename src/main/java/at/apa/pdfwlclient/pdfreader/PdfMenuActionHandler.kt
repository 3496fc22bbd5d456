package at.apa.pdfwlclient.pdfreader

import android.content.Intent
import app.pdf.PdfViewDefaults
import app.pdf2.ViewMode
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.dorlanor.DorlaNorActivity
import at.apa.pdfwlclient.ui.search.SearchActivity
import timber.log.Timber

/**
 * Handles the entries of the PDF reader's popup menu (pdf2.ModeClickListener calls it through the
 * menu's listener): switch the pure e-paper mode, open the article tiles, or open the search.
 */
class PdfMenuActionHandler(private val activity: PdfActivity) {

    fun handleMenuAction(action: ViewMode) {
        when (action) {
            ViewMode.PUREEPAPER -> changePureEPaperMode()
            ViewMode.DORLANOR -> openDorlaNorActivity()
            ViewMode.SEARCH -> openSearchActivity()
        }
    }

    private fun changePureEPaperMode() {
        val viewModel = activity.viewModel
        viewModel.isPureEPaperEnabled = !viewModel.isPureEPaperEnabled
        Timber.d("PDF/PdfActivity -> changePureEPaperMode -> isPureEPaperEnabled=${viewModel.isPureEPaperEnabled}")

        // Rebuilds the options menu so it shows the new pure-mode state.
        activity.invalidateOptionsMenu()

        val msg = if (viewModel.isPureEPaperEnabled)
            R.string.pdf_viewer_snackbar_epaper_puremode_on
        else
            R.string.pdf_viewer_snackbar_epaper_puremode_off
        activity.showSnackbar(msg)

        // The new mode is stored in the reader settings (no addon icons in pure mode) before the
        // shown pages are drawn again.
        PdfViewDefaults.iconsDisabled = viewModel.isPureEPaperEnabled
        activity.binding.pdfView.adapter?.notifyDataSetChanged()
    }

    private fun openDorlaNorActivity() {
        // Opens the tiles at the first article of the current page. When there are no articles,
        // a null news item id is passed.
        val newsItemId = activity.viewModel.getCurrentPages().first?.pageFragments?.firstOrNull()?.id

        val intent = Intent(activity, DorlaNorActivity::class.java)
        intent.putExtra("BUNDLE_ISSUE_ID", activity.viewModel.issueId)
        intent.putExtra("BUNDLE_NEWSITEM_ID", newsItemId)
        activity.startActivity(intent)
        // The PDF activity is finished, so going back does not return to it.
        activity.finish()
    }

    private fun openSearchActivity() {
        val issueId = activity.viewModel.issueId
        val issueName = activity.viewModel.currentIssue?.subIssues?.firstOrNull()?.issueName
        // Opens the search within the current issue, with no query yet.
        val intent = Intent(activity, SearchActivity::class.java)
        intent.putExtra("BUNDLE_SEARCH_ISSUEID", issueId)
        intent.putExtra("BUNDLE_SEARCH_ISSUENAME", issueName ?: "")
        activity.startActivity(intent)
    }
}
