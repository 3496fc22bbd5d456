package app.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.DashboardWidgetRepository
import app.data.DashboardWidgetTask
import app.model2.ApplicationSettings
import app.model2.Device

/**
 * Applies the results of all necessary init calls of the splash presenter.
 */
class SplashInitCoroutine(
    private val presenter: SplashPresenter,
) : suspend (Device, ApplicationSettings, List<*>, List<*>, List<*>?) -> Unit {

    override suspend fun invoke(
        device: Device,
        applicationSettings: ApplicationSettings,
        calviTraRows: List<*>,
        dashboardWidgets: List<*>,
        regions: List<*>?,
    ) {
        presenter.updateDevice(device)
        presenter.updateApplicationSettings(applicationSettings)
        presenter.updateCalviTraRowConfig(calviTraRows)

        timber.log.Timber.Forest.d("updateDashboardWidgetConfig: $dashboardWidgets")
        // An empty widget list starts no repository task.
        if (!dashboardWidgets.isEmpty()) {
            val widgetRepository = presenter.dataManager.dashboardWidgetRepository
            DashboardWidgetRepository.execute(DashboardWidgetTask(widgetRepository, dashboardWidgets, 1))
        }

        // Null regions skip the update.
        if (regions != null) {
            presenter.updateRegions(regions)
        }

        timber.log.Timber.Forest.d("SplashPresenter: onComplete doAllNecessaryInitCalls")
        // SplashErrorCoroutine reads this flag: once it is set, later failed init calls still lead
        // past the splash.
        presenter.appSettings.preferences.edit().putBoolean("INITIAL_APP_START_COMPLETED", true).apply()
        presenter.loadClientMessages()

        val credentials = presenter.userSettings.getAboCredentials()
        val user = credentials.user
        // A null or empty user skips loadAboUserInfo and runs SplashPresenterCoroutine with index
        // 1 on the main thread.
        if (user != null && user.length != 0) {
            presenter.loadAboUserInfo(credentials)
        } else {
            withContext(Dispatchers.Main, SplashPresenterCoroutine(presenter, 1))
        }
    }
}
