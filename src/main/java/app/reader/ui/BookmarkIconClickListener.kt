package app.reader.ui

import android.view.View

/**
 * Click on a bookmark row's icon, which shows only while rows are being selected and serves as the
 * row's check box: the click toggles the row at [position], like a tap on the row does then.
 * [kind] is the case number the adapter passes (0, the bookmark row); there is no other case.
 */
class BookmarkIconClickListener(val position: Int, val kind: Int, val holder: BookmarkViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        val fragment = holder.fragment
        if (fragment.isActionModeActive()) {
            fragment.toggleSelection(position)
        }
    }
}
