package app.splash

import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.model2.ApplicationSettings
import app.model2.CalvitraRowConfig
import app.model2.Device
import app.model2.Region
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * Runs the splash screen's init loads together (device, application settings, calvitra rows,
 * dashboard widgets and, when the client has regions, the regions) and waits for all of them.
 * If any load failed, only the first failure's error goes to [onError] and the loaded values are
 * dropped; otherwise the results go to [onLoaded] in that order.
 */
class SplashInitCallsTask(
    private val onError: suspend (Exception) -> Unit,
    private val onLoaded: SplashInitCoroutine,
    private val deviceLoad: suspend () -> Any?,
    private val settingsLoad: suspend () -> Any?,
    private val calviTraRowsLoad: suspend () -> Any?,
    private val widgetsLoad: suspend () -> Any?,
    private val regionsLoad: (suspend () -> Any?)?,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        // The five loads are started together. The results keep list order: device, settings,
        // calvitra rows, widgets, regions.
        val jobs = listOf(
            scope.async { deviceLoad() },
            scope.async { settingsLoad() },
            scope.async { calviTraRowsLoad() },
            scope.async { widgetsLoad() },
            scope.async { regionsLoad?.invoke() },
        )
        val results = jobs.awaitAll()
        // On any failure, only the first failure's error is passed to the handler and the
        // successful results are discarded.
        val failure = results.firstOrNull { it is ErrorResult<*> } as ErrorResult<*>?
        if (failure != null) {
            onError(failure.error)
            return
        }
        val device = (results[0] as SuccessResult<*>).data
        val settings = (results[1] as SuccessResult<*>).data
        val calviTraRows = (results[2] as SuccessResult<*>).data
        val widgets = (results[3] as SuccessResult<*>).data
        // The regions are optional: without a region load they stay null.
        val regions = (results[4] as? SuccessResult<*>)?.data
        onLoaded(
            device as Device,
            settings as ApplicationSettings,
            calviTraRows as List<CalvitraRowConfig>,
            widgets as List<*>,
            regions as List<Region>?,
        )
    }
}
