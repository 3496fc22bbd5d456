package app.splash

import app.util3.FileHelper
import java.io.File
import kotlinx.coroutines.CoroutineScope
import logging.AppLog

/**
 * The splash presenter's small steps, selected by [index]: 0 deletes the legacy directories the
 * assets name (only before the first complete app start), 1 and 2 tell the attached splash screen
 * that the init calls are complete (2 after the abo user info arrived).
 */
class SplashPresenterCoroutine(
    private val presenter: SplashPresenter,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (index) {
            0 -> deleteLegacyDirectories()
            1 -> presenter.getView()?.onInitManagerComplete()
            else -> {
                AppLog.debug("SplashPresenter: onSuccess getAboUserInfo")
                presenter.getView()?.onInitManagerComplete()
            }
        }
    }

    /**
     * Deletes each directory of the comma-separated PATH_DELETE_OLD_DIRS asset property, relative
     * to the external files directory. Runs only while INITIAL_APP_START_COMPLETED is not set.
     */
    private fun deleteLegacyDirectories() {
        val assetsHelper = presenter.httpSettings
        if (presenter.appSettings.prefs.getBoolean("INITIAL_APP_START_COMPLETED", false)) return
        val property = assetsHelper.properties.getProperty("PATH_DELETE_OLD_DIRS", "").trim()
        if (property.isEmpty()) return
        AppLog.debug("deleteLegacyDirectories()")
        AppLog.debug("deleteOldDirs: $property")
        // Entries are not trimmed; trailing empty entries are dropped.
        val dirs = property.split(",").dropLastWhile { it.isEmpty() }
        for (dir in dirs) {
            val file = File(presenter.fileHelper.app.getExternalFilesDir(null), dir)
            AppLog.info("deleteOldDirs: dir to delete ${file.absolutePath}")
            AppLog.debug("deleteFileFromFileSystem: $file")
            FileHelper.deleteRecursively(file)
        }
    }
}
