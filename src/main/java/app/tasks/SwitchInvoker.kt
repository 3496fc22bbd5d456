package app.tasks

import android.content.Intent
import androidx.fragment.app.Fragment
import widget.model.AudioListItem

/**
 * A one-argument callback whose [kind] selects what it does with its [target]:
 *  - 15: [target] is a playlist fragment; opens the details screen of the clicked playlist item.
 *  - 20, 24: [target] is the playlist or the text-to-speech settings fragment; a back press pops
 *    it off its fragment manager's back stack, as its back button does.
 */
class SwitchInvoker(
    val kind: Int,
    val target: Any,
) : (Any?) -> Unit {

    override fun invoke(argument: Any?) {
        when (kind) {
            15 -> showItemDetails(target as Fragment, argument as AudioListItem)
            20, 24 -> (target as Fragment).parentFragmentManager.popBackStack()
            else -> throw IllegalArgumentException("Unknown callback kind $kind")
        }
    }

    private fun showItemDetails(fragment: Fragment, item: AudioListItem) {
        val context = fragment.requireContext()
        val intent = Intent().setClassName(context, DETAILS_ACTIVITY)
        intent.putExtra("BUNDLE_PLAYLISTITEM_TITLE", item.title)
        intent.putExtra("BUNDLE_PLAYLISTITEM_LEAD", item.description)
        fragment.startActivity(intent)
    }

    private companion object {
        const val DETAILS_ACTIVITY = "at.apa.pdfwlclient.ui.audio.AudioPodcastDetailsActivity"
    }
}
