/*
 * Starts an issue download task and an app task as two coroutines in the given scope and returns
 * only the app task's job, so cancelling that job leaves the download running.
 */
package app.dashboard.widget

import app.continuation.IssueDownloadTask
import app.tasks2.AppTaskLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PreloadImages(
    private val engine: Any,
    private val cover: Any?,
    private val context: Any,
    private val definition: Any
) : WidgetLoadTask() {
    override suspend fun invoke(scope: CoroutineScope): Job {
        scope.launch {
            IssueDownloadTask(engine, cover, context, 0).invoke()
        }
        return scope.launch {
            AppTaskLambda(engine, definition, 21).invoke()
        }
    }
}
