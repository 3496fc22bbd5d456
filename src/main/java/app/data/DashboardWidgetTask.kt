package app.data

/**
 * Stores the dashboard widget configs the backend sent at start ([kind] 1, the only one):
 * inserts new ones and updates the stored ones. [DashboardWidgetRepository.execute] runs it.
 */
class DashboardWidgetTask(
    private val repository: AppRepository,
    private val dashboardWidgets: List<*>,
    kind: Int
) : suspend () -> Unit {

    override suspend fun invoke() {
        InsertOrUpdateCoroutine.insertOrUpdateDashboardWidgetConfigList(repository, dashboardWidgets)
    }
}
