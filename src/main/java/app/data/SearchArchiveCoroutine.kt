/*
 * Runs an archive search on DataManager's apiService: mode 0 runs the classic criteria search and
 * any other mode the semantic one. The answer comes back untyped, and exceptions pass to the
 * caller.
 */
package app.data

import logging.AppLog
import app.model2.ArchiveItem

suspend fun searchArchiveCoroutine(
    mode: Int,
    archiveItem: ArchiveItem,
    dataManager: DataManager
): Any? {
    when (mode) {
        0 -> {
            AppLog.d("DataManager -> searchArchiveClassic ($archiveItem)")
            return dataManager.apiService.findArchiveArticlesByCriteria(archiveItem)
        }

        else -> {
            AppLog.d("DataManager -> searchArchiveSemantic ($archiveItem)")
            return dataManager.apiService.semanticSearchArchiveArticles(archiveItem)
        }
    }
}
