package app.audioplayer

import android.view.View
import widget.model.ShelfItem

/** Click on a shelf row ([VoiceListAdapter] viewType 3): hands [item] to the issue listener. */
class ShelfClickListener(private val adapter: VoiceListAdapter, private val item: ShelfItem) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.issueListener?.invoke(item)
    }
}
