package app.splash

import app.data.DataManagerRequest
import app.data.DataManagerUrlRequest

/**
 * Runs one of the data manager requests of the splash presenter, selected by [index].
 */
class SplashLoadCoroutine(
    private val presenter: SplashPresenter,
    private val index: Int,
) : suspend () -> Any? {

    /**
     * Indices 0 to 3 pick a request; any other index runs request type 7. The result of execute is
     * returned unchanged.
     */
    override suspend fun invoke(): Any? {
        return when (index) {
            0 -> {
                val dataManager = presenter.repository
                dataManager.execute(DataManagerRequest(dataManager, 4))
            }
            1 -> {
                val dataManager = presenter.repository
                // The developer mode is read at call time, and only index 1 sends it (as aboDevMode).
                val serverUrl = presenter.appSettings.isDeveloperMode().toString()
                dataManager.execute(DataManagerUrlRequest(dataManager, serverUrl, 1))
            }
            2 -> {
                val dataManager = presenter.repository
                dataManager.execute(DataManagerRequest(dataManager, 5))
            }
            3 -> {
                val dataManager = presenter.repository
                dataManager.execute(DataManagerRequest(dataManager, 3))
            }
            else -> {
                val dataManager = presenter.repository
                dataManager.execute(DataManagerRequest(dataManager, 7))
            }
        }
    }
}
