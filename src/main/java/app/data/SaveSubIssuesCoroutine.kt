/*
 * Writes a sub-issue and everything attached to it. The sub-issue record goes first, then each
 * page and section through dataManagerForeground, then each extras group followed by its articles.
 * SaveSubIssuesCoroutine wraps this as a suspend block.
 */
package app.data

import app.issue2.SubIssue
import kotlin.coroutines.Continuation
import logging.AppLog
import app.util3.AppUtils

suspend fun AppRepository.mSaveSubIssuesCoroutine(subIssue : SubIssue) {
    AppUtils.logVerbose(AppLog.instance, "DB -> saveSubIssue: ${subIssue.id}")

    pageDao.run {
        save(subIssue)
    }

    subIssue.subIssuePages.forEach {
        // Passes null where the refresh path passes the owning issue's bookmark list.
        dataManagerForeground { savePage(it, null) }
    }

    subIssue.subIssueSections.forEach {
        dataManagerForeground { saveSection(it, null) }
    }

    subIssue.subIssueExtras.forEach {
        AppUtils.logVerbose(AppLog.instance, "DB -> save dorlaNorGroup: $it")
        logDao.run {
            saveDorlaNorGroup(it)
        }

        // A group's articles are saved only after the group itself.
        it.articles.forEach { item ->
            AppUtils.logVerbose(AppLog.instance, "DB -> save items of dorlaNorGroup: $item")
            statusDao.run {
                saveArticleTags(item)
            }
        }
    }

}

/** [mSaveSubIssuesCoroutine] as a suspend block, in the form the issue save hands to the repository. */
class SaveSubIssuesCoroutine(
    private val subIssue: SubIssue,
    private val repo: AppRepository,
    completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() = repo.mSaveSubIssuesCoroutine(subIssue)
}
