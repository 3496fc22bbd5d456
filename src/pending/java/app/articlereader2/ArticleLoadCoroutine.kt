package app.articlereader2

import app.common.findByName
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity

suspend fun ArticleReaderActivity.loadIssueContent() {
    val presenter = getArticleReaderPresenter()
    presenter.loadIssue2(currentIssueId)
}

suspend fun ArticleReaderActivity.loadNewsItemContent() {
    // Does nothing when issueContent is null or holds no item named currentNewsItemId.
    val section = issueContent?.findByName(currentNewsItemId)?.newsItem ?: return
    val presenter = getArticleReaderPresenter()
    presenter.setBookmarked2(section)
}
