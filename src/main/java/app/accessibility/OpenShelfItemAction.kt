package app.accessibility

import android.content.Intent
import at.apa.pdfwlclient.ui.main.accessibility.AccessibilityIssueActivity
import widget.model.ShelfItem

/**
 * A tap on a row of the accessibility shelf: an issue that can be read right away (it is on the
 * device) opens in the accessibility issue screen; any other issue goes to the fragment's issue
 * opener, which loads it first.
 */
class OpenShelfItemAction(private val fragment: AccessibilityShelfFragment) : (ShelfItem) -> Unit {
    override fun invoke(shelfItem: ShelfItem) {
        val issueId = shelfItem.id
        if (shelfItem.readable) {
            val intent = Intent(fragment.requireActivity(), AccessibilityIssueActivity::class.java)
            intent.putExtra("EXTRA_ISSUE_ID", issueId)
            fragment.startActivity(intent)
        } else {
            fragment.openIssue(issueId)
        }
    }
}
