package app.main2

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import app.data.AppRepository
import app.model2.ClientUpdateInfo

/**
 * The notice [MainDrawerHelper.loadIssueNotice] shows when the main screen opens: the update
 * notice of the application settings ("uiSettings"), which the splash screen stores as the single
 * row of the ClientUpdateInfo table; null when none is stored.
 */
suspend fun AppRepository.getIssueNotice(): ClientUpdateInfo? =
    performSuspending(database, true, false) { connection ->
        val statement = connection.prepare("SELECT * FROM ClientUpdateInfo LIMIT 1")
        try {
            if (!statement.step()) {
                null
            } else {
                fun text(column: String): String? {
                    val index = getColumnIndexOrThrow(statement, column)
                    return if (statement.isNull(index)) null else statement.getText(index)
                }
                val idIndex = getColumnIndexOrThrow(statement, "updateInfoId")
                ClientUpdateInfo(
                    if (statement.isNull(idIndex)) null else statement.getLong(idIndex),
                    text("infoText"),
                    text("updateUrl"),
                    text("version"),
                )
            }
        } finally {
            statement.close()
        }
    }

/** The text of the notice to show ([ClientUpdateInfo.infoText]). */
val ClientUpdateInfo.message: String?
    get() = infoText
