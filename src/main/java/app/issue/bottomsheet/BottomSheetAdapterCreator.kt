package app.issue.bottomsheet

import app.factory.MediaRequestFactory
import app.issues3.IssueItemAdapter
import app.issues3.IssueScreen

/**
 * Creates the issue list adapter of [fragment] on first access of its lazy adapter: the bottom
 * sheet screen type, with the defaults for every other argument (mask 30).
 */
class BottomSheetAdapterCreator(private val fragment: IssueBottomSheetFragment) : () -> IssueItemAdapter {
    override fun invoke(): IssueItemAdapter {
        val factory = fragment.issueItemAdapterFactory
        return MediaRequestFactory.createWithDefaults(factory, IssueScreen.ISSUE_BOTTOMSHEET, 0, 0, null, 30)
    }
}
