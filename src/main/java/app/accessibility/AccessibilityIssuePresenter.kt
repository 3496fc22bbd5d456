/*
 * Builds the accessibility view of one issue and shows it in an AccessibilityIssueActivity.
 * fetchIssueUi looks the issue up and takes the title, formatted date and thumbnail from its first
 * sub-issue. It then flattens the pages and sections of every sub-issue and turns each section
 * into a RessortItem with its first and last page numbers. onAccessibilityIssueUiDataFetched
 * receives the result, swaps the progress indicator for the list, fills the header and sets up the
 * adapter. A view must already be attached, and the fetch checks this before any lookup.
 */
package app.accessibility

import accessibility.ui.AccessibilityIssueUiData
import accessibility.ui.RessortItem
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.recyclerview.widget.LinearLayoutManager
import app.audioplayer.VoiceListAdapter
import app.data.DataManager
import app.issue2.Page
import app.issue2.Section
import logging.AppLog
import app.ui.BasePresenter
import app.util3.DateUtil
import app.widget.DividerDecoration
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.main.accessibility.AccessibilityIssueActivity

class AccessibilityIssuePresenter(
    private val repository: DataManager,
    private val dateFormatter: DateUtil
) : BasePresenter<AccessibilityIssueActivity>() {
    suspend fun fetchIssueUi(issueId: String) {
        AppLog.logger.debug("Accessibility -> fetchHeaderAndRessorts(issueId: $issueId)")

        checkViewAttached()

        // When no issue is found for issueId, the block is skipped and the screen stays as it is.
        repository.settingsRepository.findBy(issueId)?.let { issue ->
            val title = issue.subIssues.getOrNull(0)?.issueName ?: ""

            // An issue with no sub-issues gets an empty title, date and thumbnail instead of
            // failing.
            val headerText = issue.subIssues.getOrNull(0)
                ?.issueDate?.let(dateFormatter::formatServerDate)
                ?: ""
            val thumbnailUrl = issue.subIssues.getOrNull(0)?.thumbnailUrl ?: ""

            val pages = mutableListOf<Page>().apply {
                for (subIssue in issue.subIssues) {
                    addAll(subIssue.subIssuePages)
                }
            }
            // Maps each page id to a page number. For duplicate ids the first page wins: two pages
            // with id p1 numbered 3 and 7 give 3. A null number becomes a dash.
            val pageNumberById = pages.groupBy { it.id }
                .mapValues { (_, value) -> value.firstOrNull()?.number ?: "-" }

            val sections = mutableListOf<Section>().apply {
                for (subIssue in issue.subIssues) {
                    addAll(subIssue.subIssueSections)
                }
            }
            // A section with no pages looks up a null id, so both of its page numbers fall back to
            // a dash.
            val ressortItems = sections.map { section ->
                RessortItem(
                    title = section.title ?: "-",
                    firstPageNumber = pageNumberById.getOrDefault(section.sectionPages.firstOrNull()?.pageId, "-"),
                    lastPageNumber = pageNumberById.getOrDefault(section.sectionPages.lastOrNull()?.pageId, "-"),
                    sectionPages = section.sectionPages
                )
            }

            onAccessibilityIssueUiDataFetched(
                AccessibilityIssueUiData(
                    title,
                    headerText,
                    thumbnailUrl,
                    ArrayList(ressortItems)
                )
            )
        }
    }

    private fun onAccessibilityIssueUiDataFetched(ui: AccessibilityIssueUiData) {
        // With no view attached, the fetched data is dropped.
        getView()?.let { activity ->
            AppLog.logger.info("Accessibility -> onAccessibilityIssueUiDataFetched() with ui data: $ui")

            activity.binding.progressLoading.visibility = View.GONE
            activity.binding.recyclerView.visibility = View.VISIBLE

            activity.binding.header.text = "${ui.issueName} ${ui.issueDate}"
            // move accessibility focus to the header once its text is set
            activity.binding.header.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
            activity.binding.header.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)

            VoiceListAdapter(activity, ui.ressorts).also { adapter ->
                with(activity.binding.recyclerView) {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                    this.adapter = adapter

                    val decoration = DividerDecoration(context)
                    // A missing drawable leaves the list without dividers. return@with leaves only
                    // this block, so the listener below is still set.
                    decoration.divider = context.getDrawable(R.drawable.divider_accessibility_shelf) ?: return@with
                    addItemDecoration(decoration)
                }

                adapter.ressortListener = OpenRessortAudioAction(activity)
            }
        }
    }
}
