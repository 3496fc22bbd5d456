/*
 * Binds the read-aloud settings layout from a view that already exists. The three children are
 * found with findViewById, and the first missing one raises a NullPointerException naming its id.
 * The found views are then cast by their position in ids.
 */
package layouts

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R
import com.google.android.material.slider.Slider

/** Binding of layout/settings_layout.xml: the read-aloud settings (speech rate and voice). */
class SettingsLayoutBinding(
    val root: LinearLayout,
    val sectionLayout: LinearLayout,
    val speechRateSlider: Slider,
    val voiceList: RecyclerView,
) {
    companion object {
        @JvmStatic
        fun bind(view: View): SettingsLayoutBinding {
            // The order here must match the indexes cast below: 0 section, 1 slider, 2 voice list.
            val ids = intArrayOf(R.id.section_layout, R.id.speech_rate_slider, R.id.voice_list)
            val views = ids.map { view.findViewById<View>(it) }
            // If only the slider is missing, missing is 1 and the message names
            // R.id.speech_rate_slider.
            val missing = views.indexOfFirst { it == null }
            if (missing >= 0) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ids[missing]))
            }
            return SettingsLayoutBinding(
                view as LinearLayout,
                views[0] as LinearLayout,
                views[1] as Slider,
                views[2] as RecyclerView,
            )
        }
    }
}
