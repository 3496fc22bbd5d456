/*
 * Loads a sub-issue's pages, sections and extras groups from the DAOs and attaches them to the
 * given object in place. Each page and section gets the sub-issue id and owning issue id set
 * before its own dependencies are resolved through dataManagerForeground, and each group then has
 * its articles loaded.
 */
package app.data

import app.issue2.DorlaNorGroup
import app.issue2.SubIssue
import logging.AppLog
import app.util3.AppUtils

suspend fun AppRepository.resolveSubIssuesCoroutine(issueId: String, subIssue : SubIssue){
    AppUtils.logVerbose(AppLog.instance, "DB -> resolveSubIssueDependencies issueId=${issueId}")

    documentDao.run {
        subIssue.subIssuePages = getPages(subIssue.id, issueId)
    }

    subIssue.subIssuePages.forEach {
        it.subIssueId = subIssue.id
        it.owningIssueId = subIssue.owningIssueId
        dataManagerForeground { resolvePageDependencies(it) }
    }

    bookmarkDao.run {
        subIssue.subIssueSections = getSections(subIssue.id, issueId)
    }

    subIssue.subIssueSections.forEach{
        it.subIssueId = subIssue.id
        it.owningIssueId = subIssue.owningIssueId
        dataManagerForeground { resolveSectionDependencies(it) }
    }


    // Resolve subIssueExtras
    val dorlaNorGroups  : List<DorlaNorGroup> = logDao.run {
        getTilesGroups(subIssue.id, issueId)
    }.also { targetList ->
        targetList.forEach { targetElement ->
            targetElement.articles = statusDao.run {
                // The lookup uses the group's own owningIssueId, not the issueId argument.
                getArticleTags(targetElement.owningIssueId, targetElement.name)
            }
        }
    }

    subIssue.subIssueExtras = dorlaNorGroups

}
