package app.issue.bottomsheet

import android.view.View

/**
 * Clicks of the issue download bottom sheet: action 0 is the download button (downloads and opens
 * the sheet's issue), any other action the close button.
 */
class SheetClickListener(
    private val fragment: IssueBottomSheetFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.loadIssueDetails()
            else -> fragment.dismiss()
        }
    }
}
