/*
 * Suspending helpers on ArticleReaderActivity that hand the current issue, or its current news
 * item, to the activity's presenter.
 */
package app.articlereader2

import extensions.findByName
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity

suspend fun ArticleReaderActivity.loadIssueContent() {
    val presenter = articleReaderPresenter
    presenter.loadIssue2(currentIssueId)
}

suspend fun ArticleReaderActivity.loadNewsItemContent() {
    // Returns without calling the presenter when issueContent is null or has no entry with that
    // name.
    val section = issueContent?.findByName(currentNewsItemId)?.newsItem ?: return
    val presenter = articleReaderPresenter
    presenter.setBookmarked2(section)
}
