package app.dashboard.widget

import android.view.View
import app.archive.ArchiveOpener
import app.dashboard.DashboardFragment
import app.model2.DashboardWidgetConfig
import app.statistics3.DashboardUrlActionEvent
import bb.StatsEvent

/**
 * The "see all" link of a latest-issues widget (list or pager): tracks the widget's show-all
 * event and opens the archive of the category [config] names, as opened from the dashboard.
 * Nothing happens once the dashboard is gone or when the config names no category.
 */
class ShowAllIssuesClickListener(
    private val widgetView: LatestIssuesWidgetView,
    private val config: DashboardWidgetConfig,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val callback = widgetView.dashboardCallback?.get() ?: return
        val targetCategoryId = config.categoryId ?: return
        widgetView.statsManager.track(
            DashboardUrlActionEvent(StatsEvent.DashboardIssueWidgetShowAll, widgetView.widget.name, null)
        )
        (callback as? DashboardFragment)?.let {
            ArchiveOpener.openArchive(it.requireActivity(), targetCategoryId, config.title, true, false)
        }
    }
}
