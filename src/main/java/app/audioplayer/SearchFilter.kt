package app.audioplayer

import com.google.android.material.slider.Slider

/**
 * Change listener of the speech-rate slider in [TtsSettingsFragment] (kind 1). A change made by
 * the user snaps the value to 0.5, 1.0 or 1.5, and only a snapped rate that differs from the
 * stored one is saved under AUDIO_TTS_CURRENT_SPEECHRATE and handed to the player.
 */
class SearchFilter(
    val kind: Int,
    val target: Any,
) : Slider.OnChangeListener {

    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (!fromUser) return
        val fragment = target as TtsSettingsFragment
        val prefs = fragment.preferencesHelper.prefs
        val storedSpeechRate = prefs.getFloat("AUDIO_TTS_CURRENT_SPEECHRATE", -1f)
        val speechRate = if (value < 0.75f) 0.5f else if (value < 1.24f) 1f else 1.5f
        if (speechRate != storedSpeechRate) {
            prefs.edit().putFloat("AUDIO_TTS_CURRENT_SPEECHRATE", speechRate).apply()
            fragment.ttsPlayer.setCurrentSpeechRateAndRestartCurrentSpeechThread()
        }
    }
}
