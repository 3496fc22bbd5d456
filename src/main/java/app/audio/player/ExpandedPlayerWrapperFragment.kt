package app.audio.player

import app.base2.appComponent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentContainerView
import app.audioplayer.TtsPlayerFragment
import app.audioui.AudioPlayerFragment
import app.base2.BaseFragment
import app.di.AppComponent2
import app.ui.binding.SingleFrameBinding
import at.apa.pdfwlclient.straubing_tagblatt.R
import androidx.core.os.BundleCompat
import errors.ErrorReporter
import fragments.BackStackTransaction
import androidx.viewbinding.ViewBindings as ViewLookup

/**
 * Unified fragment that can display either TtsPlayerFragment or AudioPlayerFragment.
 *
 * This fragment serves as a container that hosts either the TtsPlayerFragment or the
 * AudioPlayerFragment,
 * depending on the audio type specified in the bundle.
 */
class ExpandedPlayerWrapperFragment : BaseFragment() {

    lateinit var binding: SingleFrameBinding

    var audioType: AudioType? = null

    /** Set by the minified player: collapses its sheet (and stops TTS) when stop is pressed. */
    var onStopClick: (() -> Unit)? = null

    /** Set by the minified player: collapses its sheet when close is pressed. */
    var onCloseClick: (() -> Unit)? = null

    /**
     * Populate
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = fragmentComponent.appComponent as AppComponent2
        viewUtil = component.viewUtilProvider.get()
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater The LayoutInflater object that can be used to inflate any views in the
     * fragment
     * @param container If non-null, this is the parent view that the fragment's UI should be
     * attached to
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous
     * saved state
     * @return The root view of the fragment's layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val root = inflater.inflate(R.layout.fragment_audioplayer_expanded_wrapper, container, false)

        // Without the container no child player can be shown. In that case no binding is made and
        // null is returned.
        if (ViewLookup.findChildViewById(root, R.id.fragmentContainer) as FragmentContainerView? == null) {
            val missingId = root.resources.getResourceName(R.id.fragmentContainer)
            ErrorReporter.report("Missing required view with ID: $missingId")
            return null
        }

        // Throws ClassCastException if the layout root is not a FrameLayout.
        binding = SingleFrameBinding(root as FrameLayout)

        // Get the audio type from arguments
        arguments?.let {
            // Null arguments, or a bundle without this key, leave audioType null. No child is
            // added and the frame stays empty.
            audioType = androidx.core.os.BundleCompat.getParcelable(it, "BUNDLE_AUDIOTYPE", AudioType::class.java) as AudioType?
        }

        audioType?.takeIf {
            childFragmentManager.findFragmentByTag("c") == null &&
                childFragmentManager.findFragmentByTag("b") == null
        }?.let { type ->
            val transaction = BackStackTransaction(childFragmentManager)
            // Lets the fragment manager reorder and merge the operations of this transaction.
            transaction.reorderingAllowed = true
            // Every AudioType has its own branch, so a new enum value needs a branch here too.
            when (type) {
                AudioType.TTS -> {
                    transaction.add(
                        TtsPlayerFragment::class.java,
                        "c",
                    )
                }

                AudioType.Podcast -> {
                    transaction.add(
                        AudioPlayerFragment::class.java,
                        "b",
                    )
                }
            }
            transaction.commit(false)
        }

        return binding.frame
    }
}
