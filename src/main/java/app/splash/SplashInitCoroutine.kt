/*
 * Applies the results of the combined splash init calls and then triggers the follow-up calls. The
 * device, application settings and row config are always stored. Dashboard widgets go to a
 * DashboardWidgetTask only when the list is non-empty, and regions are stored only when not null.
 * It then sets INITIAL_APP_START_COMPLETED, which SplashErrorCoroutine checks on later failures,
 * and requests client messages.
 */
package app.splash

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.data.DashboardWidgetRepository
import app.data.DashboardWidgetTask
import app.model2.ApplicationSettings
import app.model2.Device
import app.model2.CalvitraRowConfig
import app.model2.Region

/**
 * Applies the results of all necessary init calls of the splash presenter.
 */
class SplashInitCoroutine(
    private val presenter: SplashPresenter,
) : suspend (Device, ApplicationSettings, List<CalvitraRowConfig>, List<*>, List<Region>?) -> Unit {

    override suspend fun invoke(
        device: Device,
        applicationSettings: ApplicationSettings,
        calviTraRows: List<CalvitraRowConfig>,
        dashboardWidgets: List<*>,
        regions: List<Region>?,
    ) {
        presenter.updateDevice(device)
        presenter.updateApplicationSettings(applicationSettings)
        presenter.updateCalviTraRowConfig(calviTraRows)

        timber.log.Timber.Forest.d("updateDashboardWidgetConfig: $dashboardWidgets")
        if (!dashboardWidgets.isEmpty()) {
            val widgetRepository = presenter.repository.dashboardWidgetRepository
            DashboardWidgetRepository.execute(DashboardWidgetTask(widgetRepository, dashboardWidgets, 1))
        }

        if (regions != null) {
            presenter.updateRegions(regions)
        }

        timber.log.Timber.Forest.d("SplashPresenter: onComplete doAllNecessaryInitCalls")
        presenter.appSettings.prefs.edit().putBoolean("INITIAL_APP_START_COMPLETED", true).apply()
        presenter.doGetClientMessagesCall()

        val credentials = presenter.sessionManager.buildCredentials()
        val user = credentials.aboNumber
        // A null or empty aboNumber both count as no subscriber number, so the user info call is
        // skipped and SplashPresenterCoroutine with index 1 runs on the main dispatcher instead.
        if (user != null && user.length != 0) {
            presenter.doAboUserInfoCall(credentials)
        } else {
            withContext(Dispatchers.Main, SplashPresenterCoroutine(presenter, 1))
        }
    }
}
