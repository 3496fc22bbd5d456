package app.data

/**
 * The application settings load of the splash screen's init step (request [kind] 1, the only
 * one): the backend's settings for the given aboDevMode value. [DataManager.execute] runs it.
 */
class DataManagerUrlRequest(
    private val dataManager: DataManager,
    private val aboDevMode: String?,
    kind: Int
) : suspend () -> Any {

    override suspend fun invoke(): Any = dataManager.apiService.getApplicationSettings(aboDevMode)
}
