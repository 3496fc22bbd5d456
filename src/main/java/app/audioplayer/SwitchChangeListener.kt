/*
 * Persists a settings switch's new state: on each change it logs the value and writes it to the
 * owner fragment's preferences under a fixed key.
 */
package app.audioplayer

import android.widget.CompoundButton
import helpers.Messages
import logging.AppLog
import support.ChipClickListener

// Kind 0 handles the autoplay switch of the TTS settings.
class SwitchChangeListener(
    val kind: Int,
    val target: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // Any other target type throws ClassCastException here, so kind 0 must be built
                // with a TtsSettingsFragment.
                val fragment = target as TtsSettingsFragment
                AppLog.instance.log(ChipClickListener.concat("Audio -> switch autoplayNextItem=", isChecked))
                Messages.putBoolean(fragment.preferencesHelper.prefs, "AUDIO_TTS_AUTOPLAY_NEXT_ITEM", isChecked)
            }
        }
    }
}
