/*
 * Reads and writes issue content through the repository's DAOs, wrapping each DAO call in
 * runInTransaction or runWithDispatcher. Loads attach related data to the fetched object before
 * returning it: add-ons to a news item, pages to a sub-issue. Saves write the page or section
 * first, then each child item and its add-ons, each in its own runInTransaction call.
 */
package app.data

import app.issue2.NewsItem
import app.issue2.Page
import app.issue2.Section
import app.issue2.SubIssue
import widget.model.Bookmark
import app.util3.AppUtils.logVerbose
import logging.AppLog.logger

suspend fun getNewsItemById(issueId: String, newsItemId: String, repo: AppRepository): NewsItem? {
    logVerbose(logger, "DB -> getNewsItemById issueId=$issueId")
    // Null from the lookup ends the function with null, so add-ons are only fetched for an item
    // that exists.
    val item = runInTransaction(repo.downloadDao.database, true, false) {
        repo.getNewsItem(newsItemId, issueId)
    } ?: return null

    // The add-on query runs after the transaction block has returned, keyed by the item's id,
    // owning issue and owner.
    item.addOns =
        repo.noteDao.getAddOnsForNewsItem(item.id, item.owningIssueId, item.ownerId)
    return item
}

suspend fun getSubIssueWithPages(
    issueId: String, subIssueId: String, repo: AppRepository
): SubIssue? {
    val subIssue = repo.runWithDispatcher {
        repo.pageDao.getPlainSubIssueById(subIssueId, issueId)
    } ?: return null

    // Pages are fetched only once the plain sub-issue is known to exist, and then assigned onto
    // that object.
    subIssue.subIssuePages = runInTransaction(repo.documentDao.database, true, false) {
        repo.documentDao.getPages(subIssueId, issueId)
    }

    return subIssue
}

suspend fun savePage(page: Page, bookmarks: List<Bookmark>?, repo: AppRepository) {
    logVerbose(logger, "DB -> savePage: $page")
    with(repo) {
        runInTransaction(documentDao.database, false, true) {
            documentDao.savePage(page)
        }

        page.pageFragments.forEach { item ->
            item.isBookmarked = bookmarks?.any { it.newsItemId == item.id } == true

            runInTransaction(downloadDao.database, false, true) {
                downloadDao.saveNewsItem(item)
            }
            val addOns = item.addOns
            runInTransaction(noteDao.database, false, true) {
                // Called once for each fragment, with that fragment's own add-ons.
                noteDao.replaceAddOns(addOns)
            }
        }

        page.pageSections.forEach { article ->
            runInTransaction(searchDao.database, false, true) {
                searchDao.saveArticle(article)
            }
            val addOns = article.addOns
            runInTransaction(noteDao.database, false, true) {
                noteDao.replaceAddOns(addOns)
            }
        }
    }
}

suspend fun saveSection(section: Section, bookmarks: List<Bookmark>?, repo: AppRepository) {
    logVerbose(logger, "DB -> saveSection: ${section.id}")
    with(repo) {
        runInTransaction(feedDao.database, false, true) {
            bookmarkDao.saveSection(section)
        }

        section.sectionPages.forEach { item ->
            item.isBookmarked = bookmarks?.any { it.newsItemId == item.id } == true

            runInTransaction(downloadDao.database, false, true) {
                downloadDao.saveNewsItem(item)
            }
            val addOns = item.addOns
            runInTransaction(noteDao.database, false, true) {
                noteDao.replaceAddOns(addOns)
            }
        }
    }
}
