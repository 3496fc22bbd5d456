/*
 * Wraps the suspending call fetchDashboardWidgetConfig on a LatestIssuesWidgetView; both task
 * classes behave the same.
 */
package app.dashboard.widget

sealed class DelayedCallTask { internal class Load0(
    private val target: LatestIssuesWidgetView
) : DelayedCallTask() {
    suspend operator fun invoke() {
        target.fetchDashboardWidgetConfig()
    }
}
internal class Load1(
    private val target: LatestIssuesWidgetView
) : DelayedCallTask() {
    suspend operator fun invoke() {
        target.fetchDashboardWidgetConfig()
    }
}
}
