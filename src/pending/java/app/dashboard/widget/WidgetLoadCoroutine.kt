package app.dashboard.widget

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the update of [widgetView] selected by [kind] on the main thread.
 */
class WidgetLoadCoroutine(private val widgetView: WidgetView, private val kind: Int) : suspend () -> Unit {

    override suspend fun invoke() {
        when(kind) {
            // Both kinds update on the main dispatcher. Any non-zero kind behaves like 1.
            0 -> {
                withContext(Dispatchers.Main, WidgetUiUpdate(widgetView, 0))
            }
            else -> {
                withContext(Dispatchers.Main, WidgetUiUpdate(widgetView, 1))
            }
        }
    }
}
