package app.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Runs the dashboard widget configs' database tasks ([DashboardWidgetTask]). */
object DashboardWidgetRepository {

    /** Runs [task] on the IO dispatcher and waits for it to finish. */
    suspend fun execute(task: suspend () -> Unit) {
        withContext(Dispatchers.IO) { task() }
    }
}
