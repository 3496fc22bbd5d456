package app.data

import app.issue2.Issue
import app.issue2.Page
import app.issue2.Section
import widget.model.Bookmark

// The repository's page and section operations under the names the data functions of this
// package call them by.

/** Runs [block], one of this repository's data operations, on the IO dispatcher and returns its result. */
suspend fun <T> AppRepository.dataManagerForeground(block: suspend () -> T): T = runWithDispatcher(block)

/** Stores [page] with its news items, blocks and add-ons in this repository (see savePage). */
suspend fun AppRepository.savePage(page: Page, bookmarks: List<Bookmark>?) = savePage(page, bookmarks, this)

/** Stores [section] with its news items and add-ons in this repository (see saveSection). */
suspend fun AppRepository.saveSection(section: Section, bookmarks: List<Bookmark>?) =
    saveSection(section, bookmarks, this)

/**
 * Loads the news items and the blocks of [page], each with its add-ons, and sets them on the page;
 * each list is set only once all of its entries have their add-ons.
 */
suspend fun AppRepository.resolvePageDependencies(page: Page) {
    val newsItems = downloadDao.getPageFragments(page.id, page.owningIssueId)
    for (item in newsItems) {
        item.addOns = noteDao.getAddOnsForNewsItem(item.id, item.owningIssueId, item.ownerId)
    }
    page.pageFragments = newsItems

    val articles = searchDao.getPageSections(page.id, page.owningIssueId)
    for (article in articles) {
        article.addOns = noteDao.getSectionAddOns(article.id, article.pageId, article.owningIssueId)
    }
    page.pageSections = articles
}

/** Loads the news items of [section], each with its add-ons, and sets them on the section. */
suspend fun AppRepository.resolveSectionDependencies(section: Section) =
    LoadRegionIssuesCoroutine.load(this, section)

/**
 * Stores [issue] (an issue that is already stored keeps its row, no longer marked for deletion)
 * and then each of its sub-issues with their pages, sections and extras, one after the other, in
 * list order.
 */
suspend fun AppRepository.saveIssueData(issue: Issue) {
    issueDao.insertIssue(issue)
    userDao.updateIssueMarkedForDeletion(issue.id, false)
    for (subIssue in issue.subIssues) {
        mSaveSubIssuesCoroutine(subIssue)
    }
}

/**
 * The stored page with this id in this issue, with its news items and blocks (each with its
 * add-ons); null when it is not stored.
 */
suspend fun AppRepository.getPageById(pageId: String, issueId: String): Page? {
    val page = documentDao.getPlainPageById(pageId, issueId) ?: return null
    resolvePageDependencies(page)
    return page
}

/**
 * The stored section with this id in this issue, with its news items (each with its add-ons);
 * null when sectionId is null or the section is not stored.
 */
suspend fun AppRepository.getSectionWithItems(sectionId: String?, issueId: String): Section? {
    if (sectionId == null) return null
    val section = sectionDao.getSectionById(sectionId, issueId) ?: return null
    resolveSectionDependencies(section)
    return section
}
