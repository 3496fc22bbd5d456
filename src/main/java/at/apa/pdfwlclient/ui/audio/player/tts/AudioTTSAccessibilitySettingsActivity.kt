/*
 * A settings screen for text-to-speech, with a speech-rate slider and a list of voices. onCreate
 * pulls its helpers and the TTS player from the dependency component and binds the layout by hand.
 * It then sets up the toolbar, restores the stored speech rate, and reacts to slider drags. A drag
 * is snapped to one of three rates, saved to preferences, and the current speech is restarted. The
 * voice list is filled from the player's attached holder. If the settings view or the toolbar
 * include is missing, the name of the first missing id is passed to ErrorReporter.fail.
 */
package at.apa.pdfwlclient.ui.audio.player.tts

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.base2.BaseActivity
import binding.ViewBindingHolder
import com.google.android.material.slider.Slider
import errors.ErrorReporter
import app.di.AppComponent2 as ActivityComponentImpl
import layouts.SettingsLayoutBinding
import app.issues2.AppPreferences
import app.audio.AudioPlayer
import app.audioplayer.VoiceListAdapter
import app.util3.DeviceHelper

class AudioTTSAccessibilitySettingsActivity : BaseActivity() {
   lateinit var binding: ViewBindingHolder
   lateinit var preferencesHelper: AppPreferences
   lateinit var ttsPlayer: AudioPlayer
   lateinit var adapter: VoiceListAdapter
   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      val component = activityComponent.appComponent
      dateUtil = component.dateUtilProvider.get()
      loginHelper = component.loginManagerProvider.get()
      authViewManager = component.authViewControllerProvider.get()
      viewUtil = component.uiHelperProvider.get()
      preferencesHelper = component.preferencesProvider.get()
      val deviceHelper: DeviceHelper? = component.deviceHelperProvider.get()
      ttsPlayer = component.ttsPlayerProvider.get()

      // The settings view is looked up first and the toolbar include second. missingId always
      // holds the id currently being looked for, so the failure report names the first one not
      // found.
      val view = layoutInflater.inflate(R.layout.activity_accessibility_settings, null, false)
      val layout = view as LinearLayout
      var missingId = R.id.settings_layout
      val settingsView = ViewBindings.findChildViewById<View>(view, R.id.settings_layout)
      if (settingsView != null) {
         val settingsLayout = SettingsLayoutBinding.bind(settingsView)
         val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbarinclude)
         if (toolbarView != null) {
            val toolbarInclude = ViewBindingHolder.bind(toolbarView)
            binding = ViewBindingHolder(layout, settingsLayout, toolbarInclude, 4)
            setContentView(layout)

            // The Toolbar is the primary view of the nested toolbar binding, and it is used both
            // for the status bar style and as the action bar.
            applyStatusBarStyle((binding.secondary as ViewBindingHolder).primary as Toolbar)

            setSupportActionBar((binding.secondary as ViewBindingHolder).primary as Toolbar)
            // The non-null assertion holds because setSupportActionBar was just called with a
            // Toolbar.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setTitle(getString(R.string.audio_tts_settings_tts_title))

            (binding.primary as SettingsLayoutBinding).sectionLayout.visibility = View.GONE

            // The stored value is applied only if the key exists, so the -1 fallback is never
            // written into the slider.
            if (preferencesHelper.prefs.contains("AUDIO_TTS_CURRENT_SPEECHRATE"))
               (binding.primary as SettingsLayoutBinding).speechRateSlider.value =
                  preferencesHelper.prefs.getFloat("AUDIO_TTS_CURRENT_SPEECHRATE", -1f)
            (binding.primary as SettingsLayoutBinding).speechRateSlider.addOnChangeListener(
               Slider.OnChangeListener { slider, _, fromUser ->
                  if (fromUser) {
                     // Only drags by the user get here, so the programmatic restore above does not
                     // trigger a save.
                     val tmpSpeechRate = slider.value
                     // This returns -1 when nothing has been stored yet, so the first snapped
                     // value always differs and is saved.
                     val storedSpeechRate = preferencesHelper.prefs.getFloat("AUDIO_TTS_CURRENT_SPEECHRATE", -1f)
                     // only 0.5, 1.0 and 1.5 are used as speech rates
                     val speechRate = if (tmpSpeechRate < 0.75f) 0.5f
                     else if (tmpSpeechRate < 1.24f) 1f
                     else 1.5f

                     // Moving the slider within one band, for example from 1.0 to 1.2, maps to the
                     // same rate and so causes no write and no restart.
                     if (speechRate != storedSpeechRate) {
                        // save pref
                        preferencesHelper.prefs.edit()
                           .putFloat("AUDIO_TTS_CURRENT_SPEECHRATE", speechRate).apply()
                        // set speech rate
                        ttsPlayer.setCurrentSpeechRateAndRestartCurrentSpeechThread()
                     }
                  }
               })

            (ttsPlayer.attachedHolder as List<*>?)?.let {
               // This runs only when the player's attached holder is non-null. Otherwise no list
               // is set up and adapter stays uninitialized.
               adapter = VoiceListAdapter(it, this, preferencesHelper, ttsPlayer)
               val voiceList = (binding.primary as SettingsLayoutBinding).voiceList
               voiceList.layoutManager = LinearLayoutManager(voiceList.context)
               // The list's size does not depend on adapter content changes, which lets
               // RecyclerView skip relayout when items change.
               voiceList.setHasFixedSize(true)
               voiceList.adapter = adapter
            }
            // Returning here on success skips the failure report below.
            return
         }
         // Reached only when the settings view was found but the toolbar include was not.
         missingId = R.id.toolbarinclude
      }
      ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
   }

   override fun onOptionsItemSelected(item: MenuItem): Boolean {
      when (item.itemId) {
         // The toolbar's up arrow closes this screen.
         android.R.id.home -> {
            finish()
            return true
         }
      }
      return super.onOptionsItemSelected(item)
   }
}
