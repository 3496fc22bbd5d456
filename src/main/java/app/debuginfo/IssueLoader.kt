/*
 * Shows an issue on the debug info screen from a server response. It first checks whether the
 * issue id is already stored; if not, it builds a new Issue with a single SubIssue from the
 * response, otherwise it reuses the stored issue. The view must be attached, and its progress
 * indicator is hidden first and shown again after the issue is displayed.
 */
package app.debuginfo

import android.text.TextUtils
import app.model2.IssueResponse
import app.ui.BasePresenter
import logging.AppLog
import at.apa.pdfwlclient.ui.debuginfoscreen.DebugInfoScreenActivity
import app.data.AppRepository
import app.data.SettingsRepository
import app.data.DataManager
import app.issue2.Issue
import app.issue2.SubIssue
import java.util.Date

class IssueLoader(val repo: DataManager)
    : BasePresenter<DebugInfoScreenActivity>(){

    /**
     * The active flag is applied only to an issue already stored; a new issue takes its active
     * state from the response.
     */
    suspend fun loadIssue(response: IssueResponse, active: Boolean) {
        checkViewAttached()

        view?.hideProgress()
        AppLog.tree.debug("getIssue issueId=${response.issueId}")

        // check whether the issue is already stored in the database
        val settingsRepository = repo.settingsRepository
        val issueId = response.issueId
        // The existence check runs inside SettingsRepository.runWithDispatcher, so the lookup is
        // executed there rather than inline.
        val issueExists = SettingsRepository.runWithDispatcher {
            settingsRepository.findIssue(issueId) != null
        }

        if(!issueExists){
            // create new issue and sub issue
            val issue = response.run {
                val i = Issue(
                        issueId, zipBytes.toLong(), true, false, Date(), false,
                        "", banderoleUrl, statsId,
                        thumbWidth.toDouble(), thumbHeight.toDouble(), newsItemCount, pageCount, hasDorlaNor,
                        mutation.logoUrl,
                        issueInfo
                )
                i.isActive = isActive
                i.visibleDate = visibleDate
                return@run i
            }
            // Content types are joined with ", ", so ["pdf", "epaper"] becomes "pdf, epaper"; a
            // null list gives an empty string.
            val m = TextUtils.join(", ", response.contentTypes ?: emptyList<String>())
            val s = response.run {
                return@run SubIssue(
                        "", issueId, null, null,
                        mutation.name, mutation.shortcut,
                        m, null,
                        issueDate,
                        firstPageThumbUrl, "")
            }
            // The new issue holds exactly one subissue.
            issue.subIssues = listOf(s)
            s.mutationName = response.mutation.name
            s.mutationShortcut = response.mutation.shortcut
            s.issueDate = response.issueDate
            s.contentType = TextUtils.join(", ", response.contentTypes ?: emptyList<String>())
            s.thumbnailUrl = response.firstPageThumbUrl

            view?.showIssue(issue)
            view?.showProgress()
        } else {
            // load existing one
            val d = settingsRepository.findIssue(response.issueId)

            // If the stored issue is not found on this second lookup, nothing is shown and the
            // progress indicator stays hidden.
            if( d != null){
                AppLog.tree.info("getIssue from db completed: issue = ${d.id}")
                d.isActive = active
                d.visibleDate = response.visibleDate
                view?.showIssue(d)
                view?.showProgress()
            }
        }
    }
}
