package app.calvitra

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import app.archive.ArchiveOpener

/**
 * The "see all" link of a calvitra row ([holder]): opens the archive (FenlaTro screen) of the
 * row's category with the row's title, as opened from the calvitra list, not from the dashboard.
 */
class ShowAllRowIssuesClickListener(private val holder: ShelfCarouselViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        val rowConfig = holder.rowConfig
        ArchiveOpener.openArchive(activityOf(view.context), rowConfig.categoryId!!, rowConfig.title, false, false)
    }

    private fun activityOf(context: Context): Activity {
        var current = context
        while (current !is Activity) {
            current = (current as ContextWrapper).baseContext
        }
        return current
    }
}
