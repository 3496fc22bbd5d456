package app.audioplayer

import accessibility.ui.RessortItem
import android.view.View

/** Click on a ressort row ([VoiceListAdapter] viewType 2): hands [item] to the ressort listener. */
class RessortClickListener(private val adapter: VoiceListAdapter, private val item: RessortItem) : View.OnClickListener {
    override fun onClick(view: View) {
        (adapter.ressortListener as ((RessortItem) -> Unit)?)?.invoke(item)
    }
}
