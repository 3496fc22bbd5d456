package app.audio.player

import android.view.View
import androidx.fragment.app.Fragment

/**
 * The back button of a player screen shown inside the expanded player (the playlist, the read-aloud
 * settings): a click pops the top entry of the [fragment]'s parent fragment manager, returning to
 * the screen below.
 */
class PopBackStackClickListener(private val fragment: Fragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.parentFragmentManager.popBackStack()
    }
}
