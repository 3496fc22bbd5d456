/*
 * Builds the text-to-speech settings screen: a back button, a speech-rate slider, an autoplay
 * switch and a list of the player's voices. onCreate fetches the preferences and the player from
 * the component. onCreateView loads the stored values into the controls before it attaches their
 * listeners, so writes only happen on user changes. A back-press callback bound to the view
 * lifecycle is kept in observation and removed in onDestroyView.
 */
package app.audioplayer

import app.base2.component
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioPlayer
import app.base2.BaseFragment
import app.audio.player.PopBackStackClickListener
import app.issues2.AppPreferences
import app.tasks.SwitchInvoker
import at.apa.pdfwlclient.straubing_tagblatt.R
import bindings.BindingHolder
import androidx.activity.addCallback
import com.google.android.material.slider.Slider
import androidx.activity.OnBackPressedCallback as Observation
import androidx.appcompat.app.AppCompatActivity

class TtsSettingsFragment : BaseFragment() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: BindingHolder
    lateinit var ttsPlayer: AudioPlayer
    lateinit var preferencesHelper: AppPreferences
    var observation: Observation? = null
    var voiceAdapter: VoiceListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = fragmentComponent.component
        viewUtil = component.viewUtilProvider.get()
        // Set here because onCreateView and SwitchChangeListener both read preferencesHelper
        // later.
        preferencesHelper = component.preferencesProvider.get()
        component.deviceHelperProvider.get()
        ttsPlayer = component.ttsPlayerProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BindingHolder.bind(inflater.inflate(R.layout.fragment_audioplayer_expanded_settings, container, false))
        (binding.imageButton as ImageButton).setOnClickListener(PopBackStackClickListener(this))
        // Tied to viewLifecycleOwner, so the dispatcher only calls it while the view exists.
        observation = requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressed = SwitchInvoker(24, this))
        // The slider keeps its layout value unless a rate was stored. Because of this contains
        // check, the -1.0f default is never returned.
        if (preferencesHelper.prefs.contains("AUDIO_TTS_CURRENT_SPEECHRATE"))
            (binding.playdelaySlider as Slider).value = preferencesHelper.prefs.getFloat("AUDIO_TTS_CURRENT_SPEECHRATE", -1.0f)
        (binding.playdelaySlider as Slider).addOnChangeListener(SearchFilter(1, this))
        (binding.autoplayNextItemSwitch as SwitchCompat).isChecked = preferencesHelper.prefs.getBoolean("AUDIO_TTS_AUTOPLAY_NEXT_ITEM", true)
        (binding.autoplayNextItemSwitch as SwitchCompat).setOnCheckedChangeListener(SwitchChangeListener(0, this))
        initSettings()
        return binding.root as ConstraintLayout;
    }

    // Lists the player's available voices, if it has any.
    private fun initSettings() {
        // When attachedHolder is null, no adapter is set and the list stays empty.
        val voices = ttsPlayer.attachedHolder
        if (voices != null) {
            voiceAdapter = VoiceListAdapter(voices as List<*>, requireActivity() as AppCompatActivity, preferencesHelper, ttsPlayer)
            (binding.voicesRecyclerview as RecyclerView).apply {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                adapter = voiceAdapter
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        observation?.remove()
    }
}
