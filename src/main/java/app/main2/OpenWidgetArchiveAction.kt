package app.main2

import androidx.appcompat.app.AppCompatActivity
import app.archive.ArchiveOpener
import app.model2.DashboardWidgetConfig

/**
 * The deep link to a dashboard widget: opens the archive (FenlaTro) of the widget's category
 * [categoryId] under the widget's title, as the widget's "see all" link does, so the archive lists
 * the dashboard widget's issues. Nothing opens without an activity.
 */
class OpenWidgetArchiveAction(
    private val activity: AppCompatActivity?,
    private val categoryId: Int,
    private val config: DashboardWidgetConfig,
) {

    operator fun invoke() {
        val host = activity ?: return
        ArchiveOpener.openArchive(host, categoryId, config.title, true, false)
    }
}
