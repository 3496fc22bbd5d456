package app.data

import androidx.room.util.performSuspending
import app.util3.AppUtils
import logging.AppLog

/**
 * The shelf row whose newest issue the native login screen shows beside its products (date, name
 * and cover of the subscriptions): the category id of the first stored row config in row order,
 * as the accessibility shelf takes the first row's id. 0, the shelf criteria's default, when no
 * row config is stored yet.
 */
suspend fun AppRepository.getLayoutPublicationId(): Int {
    AppUtils.logVerbose(AppLog.logger, "DB -> getFirstCalvitraRowConfigListId")
    // Read-only connection, no transaction.
    return performSuspending(database, true, false) { connection ->
        val statement = connection.prepare("SELECT categoryId FROM CalvitraRowConfig ORDER BY `order` LIMIT 1")
        try {
            if (statement.step() && !statement.isNull(0)) statement.getLong(0).toInt() else 0
        } finally {
            statement.close()
        }
    }
}
