package app.audio.player

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * The looked-up views of fragment_audioplayer_expanded_playlist that [BasePlaylistFragment]
 * keeps: the root layout ([primary]) and the playlist's recycler view ([secondary]). The title
 * view is filled once by the fragment and not kept.
 */
class ExpandedPlaylistViews(root: ConstraintLayout, recyclerView: RecyclerView, @Suppress("UNUSED_PARAMETER") titleTextView: TextView) {
    val primary: ConstraintLayout = root
    val secondary: RecyclerView = recyclerView
}
