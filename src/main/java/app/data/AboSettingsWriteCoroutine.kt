/*
 * Writes one AboSettings row through the repository's aboSettingsDao, picking delete or
 * insert-or-update by an integer mode. The class wraps that write as a no-argument suspend block
 * whose inputs are fixed when it is built.
 */
package app.data

import logging.AppLog
import app.model2.AboSettings

suspend fun aboSettingsWriteCoroutine(
    i: Int,
    aboSettings: AboSettings,
    settingsDataManager: AppRepository
) {
    when (i) {
        0 -> {
            AppLog.i("DB -> deleteAboSettings")
            settingsDataManager.aboSettingsDao.deleteAboSettings(aboSettings)
        }
        else -> {
            AppLog.i("DB -> insertOrUpdateAboSettings")
            settingsDataManager.aboSettingsDao.insertOrUpdateAboSettings(aboSettings)
        }
    }
}

/**
 * [aboSettingsWriteCoroutine] as a block for SettingsRepository.runWithDispatcher: [kind] 0 deletes
 * [aboSettings], 1 inserts or updates them. The continuation argument is not used.
 */
class AboSettingsWriteCoroutine(
    private val repository: AppRepository,
    private val aboSettings: AboSettings,
    completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int
) : suspend () -> Unit {

    /**
     * Building the block writes nothing; the write runs only when invoke is called.
     */
    override suspend fun invoke() {
        aboSettingsWriteCoroutine(kind, aboSettings, repository)
    }
}
