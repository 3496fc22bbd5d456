package app.data

/**
 * One of the backend loads of the splash screen's init step, selected by [kind]: 3 the dashboard
 * widget configs, 4 this device as the backend stores it, 5 the calvitra row configs, any other
 * kind (7) the regions. [DataManager.execute] runs it.
 */
class DataManagerRequest(
    private val dataManager: DataManager,
    private val kind: Int
) : suspend () -> Any {

    override suspend fun invoke(): Any {
        val apiService = dataManager.apiService
        return when (kind) {
            3 -> apiService.getDashboardWidgetConfigs()
            4 -> apiService.getDevice()
            5 -> apiService.getCalvitraRowConfigs()
            else -> apiService.getRegions()
        }
    }
}
