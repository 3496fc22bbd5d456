package bindings

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R
import toolbar.ToolbarBinding

/**
 * Holds the looked-up views of the screens that share it: the text-to-speech settings
 * (fragment_audioplayer_expanded_settings, filled by [bind]), the podcast playlist (filled field
 * by field by its activity), the video player (filled by the six-view constructor) and the
 * dots indicator of a widget pager. Each screen reads only the fields it filled.
 */
class BindingHolder() {

    /** The layout's root view. */
    lateinit var root: View

    // fragment_audioplayer_expanded_settings
    lateinit var imageButton: View
    lateinit var playdelaySlider: View
    lateinit var autoplayNextItemSwitch: View
    lateinit var voicesRecyclerview: View

    // activity_audiopodcastplaylist
    lateinit var recyclerView: RecyclerView
    lateinit var audioRoot: FrameLayout
    lateinit var subtitleView: TextView
    lateinit var titleView: TextView
    lateinit var minifiedPlayerContainer: FrameLayout
    lateinit var toolbarInclude: ToolbarBinding

    /** The playlist's content, hidden until the feed is loaded: the podcast screen's [audioRoot]. */
    val contentContainer: FrameLayout
        get() = audioRoot

    // activity_video
    lateinit var pictureInPicture: View
    lateinit var progressLoading: View
    lateinit var videoBtnClose: View
    lateinit var videoExtraUiWrapper: View
    lateinit var videoPlayerView: View

    // the pager widget's indicator
    lateinit var dotsIndicator: View

    constructor(
        root: View,
        pictureInPicture: View,
        progressLoading: View,
        videoBtnClose: View,
        videoExtraUiWrapper: View,
        videoPlayerView: View,
    ) : this() {
        this.root = root
        this.pictureInPicture = pictureInPicture
        this.progressLoading = progressLoading
        this.videoBtnClose = videoBtnClose
        this.videoExtraUiWrapper = videoExtraUiWrapper
        this.videoPlayerView = videoPlayerView
    }

    companion object {
        /** Binds the views of fragment_audioplayer_expanded_settings. */
        @JvmStatic
        fun bind(view: View): BindingHolder {
            val ids = intArrayOf(
                R.id.imageButton,
                R.id.playdelay_slider,
                R.id.autoplay_next_item_switch,
                R.id.voices_recyclerview,
            )
            val found = ids.map { view.findViewById<View>(it) }
            val missing = found.indexOfFirst { it == null }
            if (missing >= 0) {
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(ids[missing]))
            }
            return BindingHolder().apply {
                root = view
                imageButton = found[0]!!
                playdelaySlider = found[1]!!
                autoplayNextItemSwitch = found[2]!!
                voicesRecyclerview = found[3]!!
            }
        }
    }
}
