/*
 * Writes lists of rows into the database, with one suspend function per table. Each function logs,
 * takes its DAO from the repository and hands the DAO and the list to an ActionDispatcher, which
 * performSuspending runs on that DAO's database. No state is shared, so the calls can run in any
 * order.
 */
package app.data

import app.ui.animation.ActionDispatcher
import app.util3.AppUtils
import androidx.room.util.performSuspending
import logging.AppLog

object InsertOrUpdateCoroutine {

    suspend fun insertOrUpdateClientMessages(arg: AppRepository, messages : List<Any?>): Unit {
        AppLog.logger.info("DB -> insertOrUpdateClientMessages")
        val clientMessageDao = arg.clientMessageDao
        // False and true ask Room for a writable connection inside a transaction, so a failure
        // partway through rolls back the whole list.
        performSuspending(clientMessageDao.db, false, true, ActionDispatcher(15, clientMessageDao, messages))
    }

    suspend fun insertOrUpdateDashboardWidgetConfigList(arg: AppRepository, dashboardWidgetConfigs : List<Any?>): Unit {
        AppLog.logger.info("DB -> insertOrUpdateDashboardWidgetConfigList")
        val dashboardWidgetConfigDao = arg.dashboardWidgetConfigDao
        performSuspending(
            dashboardWidgetConfigDao.db, false, true,
            ActionDispatcher(19, dashboardWidgetConfigDao, dashboardWidgetConfigs)
        )
    }

    suspend fun insertOrUpdateCalvitraRowConfigList(arg: AppRepository, calvitraRowConfigs : List<Any?>): Unit {
        AppLog.logger.info("DB -> insertOrUpdateCalvitraRowConfigList")
        val calvitraRowConfigDao = arg.calvitraRowConfigDao
        performSuspending(
            calvitraRowConfigDao.db, false, true,
            ActionDispatcher(22, calvitraRowConfigDao, calvitraRowConfigs)
        )
    }

    suspend fun insertOrUpdateRegionGroups(arg: AppRepository, regionsGroups : List<Any?>): Unit {
        // The two region functions log the full list contents at verbose level, while the three
        // above log only their name.
        AppUtils.logVerbose(AppLog.logger, "DB -> insertOrUpdateRegionGroups ($regionsGroups)")
        val regionGroupDao = arg.regionGroupDao
        performSuspending(regionGroupDao.db, false, true, ActionDispatcher(26, regionGroupDao, regionsGroups))
    }

    suspend fun insertOrUpdateRegionList(arg: AppRepository, regions : List<Any?>): Unit {
        AppUtils.logVerbose(AppLog.logger, "DB -> insertOrUpdateRegionList ($regions)")
        val regionDao = arg.regionDao
        performSuspending(regionDao.db, false, true, ActionDispatcher(25, regionDao, regions))
    }
}
