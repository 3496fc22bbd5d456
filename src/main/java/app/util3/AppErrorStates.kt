package app.util3

import android.content.Context
import app.event.MaintenanceHolder

/**
 * Whether the app is in its error state: the backend's maintenance (emergency) mode, as
 * MaintenanceManager last published it through [MaintenanceHolder]. While it is on, every backend
 * call is skipped, so screens that need content show their error instead of loading.
 */
fun AppUtils.isErrorState(context: Context): Boolean =
    MaintenanceHolder.state.value?.isMaintenanceActive == true

/**
 * The fallback for [isErrorState] while no maintenance state has been published in this process
 * yet: the maintenance emergency URL that MaintenanceManager stores in the app's preferences
 * (the file AppPreferences reads) while maintenance is active, and clears when it ends.
 */
fun AppUtils.isFallbackErrorState(context: Context): Boolean =
    !context.getSharedPreferences(context.packageName + ".shared_prefs", Context.MODE_PRIVATE)
        .getString("MAINTENANCE_EMERGENCY_URL MODE", "").isNullOrEmpty()
