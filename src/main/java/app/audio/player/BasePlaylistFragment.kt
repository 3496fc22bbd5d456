package app.audio.player

import app.base2.appComponent
import androidx.activity.OnBackPressedCallback as Disposable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.playlist.AudioListAdapter
import app.audioui.PodcastAudioFragment
import app.base2.BaseFragment
import app.audio.player.PopBackStackClickListener
import app.audio.player.ExpandedPlaylistViews as Holder
import app.tasks.SwitchInvoker
import app.util3.DateUtil
import app.util3.DeviceHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import androidx.activity.addCallback
import errors.ErrorReporter
import androidx.viewbinding.ViewBindings as ViewLookup
import widget.model.AudioPlaylist
import androidx.appcompat.app.AppCompatActivity

/**
 * Abstract base class for playlist fragments that provides common functionality.
 *
 * This abstract class contains shared component instantiation, view binding, and utility methods
 * used by the playlist fragments of the audio player.
 */
abstract class BasePlaylistFragment : BaseFragment() {

    companion object {
        const val ROLE_NONE = 0
        /** The mode ClickHandler2 reads before closing the playlist; as in TtsSettingsFragment. */
        const val DEFAULT_MODE = 0
    }

    lateinit var dateUtil: DateUtil

    lateinit var deviceHelper: DeviceHelper

    /**
     * Set in onViewCreated and removed in onDestroyView, so the back callback lives only as long
     * as the view.
     */
    var disposable: Disposable? = null
    var playlistAdapter: AudioListAdapter? = null
    /**
     * Assigned only when all four required views are found. Otherwise it stays uninitialized.
     */
    lateinit var binding: Holder

    /**
     * Abstract method to get the audio playlist from the derived class.
     *
     * @return AudioPlaylist object containing the current playlist data
     */
    abstract fun getPlaylist(): AudioPlaylist?

    /**
     * Abstract method to set up the connection to the audio player service.
     * Called when the fragment is resumed.
     */
    abstract fun connectPlayer()

    /**
     * Abstract method to release the connection to the audio player service.
     * Called when the fragment's view is destroyed.
     */
    abstract fun disconnectPlayer()

    /**
     * Abstract method to set up playback service listeners.
     * Called at the end of [onCreateView].
     */
    abstract fun setupListeners()

    /**
     * On create
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = fragmentComponent.appComponent

        viewUtil = component.viewUtilProvider.get()
        dateUtil = component.dateUtilProvider.get()
        deviceHelper = component.deviceHelperProvider.get()
        component.preferencesProvider.get()
    }

    /**
     * On create view
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the shared layout for both player types
        val view = inflater.inflate(R.layout.fragment_audioplayer_expanded_playlist, container, false)
        // This cast runs before any lookup. A root of another type throws instead of being
        // reported.
        val root = view as ConstraintLayout

        // Look up the required views; the ID of the first missing one is reported
        var missingId = R.id.backButton
        // missingId is updated before each lookup, so the report names the first absent view. The
        // back button and toolbar container are only checked here and are not stored.
        if (ViewLookup.findChildViewById(view, R.id.backButton) as ImageButton? != null) {
            missingId = R.id.playlistItemRecyclerview
            val recyclerView = ViewLookup.findChildViewById(view, R.id.playlistItemRecyclerview) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.titleTextView
                val titleTextView = ViewLookup.findChildViewById(view, R.id.titleTextView) as TextView?
                if (titleTextView != null) {
                    missingId = R.id.toolbarContainer
                    if (ViewLookup.findChildViewById(view, R.id.toolbarContainer) as LinearLayout? != null) {
                        binding = Holder(root, recyclerView, titleTextView)

                        // Title and items come from two separate getPlaylist calls. A null
                        // playlist gives a null title and an empty list.
                        val playList = getPlaylist()
                        titleTextView.text = playList?.title

                        // True only for PodcastAudioFragment and its subclasses.
                        val isAudioPlayer = this is PodcastAudioFragment
                        playlistAdapter = AudioListAdapter(
                            isAudioPlayer,
                            requireActivity() as AppCompatActivity,
                            dateUtil,
                            deviceHelper,
                        )

                        binding.secondary.setNestedScrollingEnabled(true)
                        val recycler = binding.secondary
                        // The layout manager is set before the adapter because a RecyclerView
                        // without one lays out no rows.
                        recycler.layoutManager = LinearLayoutManager(recycler.context)
                        recycler.adapter = playlistAdapter

                        // A null playlist or null item list submits an empty list.
                        playlistAdapter?.submitData(
                            getPlaylist()?.items ?: emptyList(),
                            binding.secondary,
                        )

                        // Runs only after binding and adapter exist, and never when a required
                        // view is missing.
                        setupListeners()

                        return binding.primary
                    }
                }
            }
        }
        ErrorReporter.report("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    /**
     * Invoked when the fragment's view hierarchy is being detached from the fragment.
     * Disconnects the player and removes the back press callback.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // connectPlayer runs on every resume, so it can run more than once for one view before
        // this call.
        disconnectPlayer()
        disposable?.remove()
    }

    /**
     * Invoked when the fragment becomes resumed; connects the player.
     */
    override fun onResume() {
        super.onResume()
        // Runs on each resume, not only the first one after the view is created.
        connectPlayer()
    }

    /**
     * on view created
     *
     * @param view
     * @param savedInstanceState
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Android calls onViewCreated only when onCreateView returned a view, and that return
        // means the back button was found.
        view.findViewById<ImageButton>(R.id.backButton)!!.setOnClickListener(
            PopBackStackClickListener(this),
        )

        // Register a back press callback bound to the view lifecycle
        disposable = requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            onBackPressed = SwitchInvoker(20, this),
        )
    }
}
