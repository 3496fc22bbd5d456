/*
 * kind 0 refreshes the opener; any other value loads bookmarks for the current id.
 */
package app.issue

import app.reader.ui.FrameSuspendLambda

class ParseSectionContinuation(val opener: IssueOpener, val kind: Int) {
    suspend operator fun invoke() {
        if (kind == 0) IssueOpener.refresh(opener) else opener.bookmarkHelper.load(opener.idProvider.currentId(), FrameSuspendLambda(2, null, 3))
    }
}
