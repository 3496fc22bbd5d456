package app.statistics3

import app.data.AppRepository
import app.issue2.NewsItem
import app.issue2.Page
import app.issue2.Section
import app.issue2.SubIssue

// The stored issue data that StatisticsManager reads when it resolves an event: each lookup is by
// id within the issue [issueId] and gives null when nothing is stored.

/** The stored news item (article) [articleId] of the issue [issueId]. */
suspend fun AppRepository.findNewsItem(issueId: String, articleId: String): NewsItem? =
    newsItemDao.getNewsItemById(articleId, issueId)

/** The stored section [sectionId] of the issue [issueId]; null when [sectionId] is null. */
suspend fun AppRepository.findSection(sectionId: String?, issueId: String): Section? {
    if (sectionId == null) return null
    return sectionDao.getSectionById(sectionId, issueId)
}

/** The stored (sub-)issue [subIssueId] of the issue [issueId]; null when [subIssueId] is null. */
suspend fun AppRepository.findIssue(subIssueId: String?, issueId: String): SubIssue? {
    if (subIssueId == null) return null
    return subIssueDao.getPlainSubIssueById(subIssueId, issueId)
}

/** The stored page [pageName] (the page's id) of the issue [issueId]. */
suspend fun AppRepository.findPage(pageName: String, issueId: String): Page? =
    documentDao.getPlainPageById(pageName, issueId)
