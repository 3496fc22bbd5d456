package app.accessibility

import app.audioplayer.VoiceListAdapter

/** Redraws the shelf rows after the presenter replaced the adapter's items. */
fun VoiceListAdapter.refresh() {
    notifyDataSetChanged()
}
