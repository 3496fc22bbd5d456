/*
 * Defines an auth task that switches to the main thread and runs WidgetLoadTask.LoginButton for
 * its widget, passing source as the identifier.
 */
package app.dashboard.widget

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

sealed class AuthWidgetTask { internal class OnIssueViewAuth(
    private val source: String,
    private val widget: WidgetView
) : AuthWidgetTask() {
    suspend operator fun invoke(ctx: String?, engineParam: String?, targetParam: String?) {
        withContext(Dispatchers.Main) {
            // A null source makes LoginButton do nothing; the three parameters map to widgetName,
            // deepLink and extraInfo.
            WidgetLoadTask.LoginButton(
                identifier = source,
                callback = widget,
                widgetName = ctx,
                deepLink = engineParam,
                extraInfo = targetParam
            ).invoke(this)
        }
    }
}
}
