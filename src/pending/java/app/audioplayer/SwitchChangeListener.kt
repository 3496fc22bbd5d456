package app.audioplayer

import android.widget.CompoundButton
import app.main2.MultiHandler
import app.navigation.ChipDelegate
import com.google.android.material.chip.Chip
import helpers.Messages
import logging.AppLog
import support.ChipClickListener

// Kind 0 handles the autoplay switch of the TTS settings; any other kind forwards a chip's checked state.
class SwitchChangeListener(
    val kind: Int,
    val target: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (kind) {
            0 -> {
                // Written under the key TtsSettingsFragment reads to set the switch's initial
                // state.
                val fragment = target as TtsSettingsFragment
                AppLog.instance.log(ChipClickListener.concat("Audio -> switch autoplayNextItem=", isChecked))
                Messages.putBoolean(fragment.preferencesHelper.prefs, "AUDIO_TTS_AUTOPLAY_NEXT_ITEM", isChecked)
            }

            else -> {
                val chip = target as Chip
                val checkedListener = chip.C
                if (checkedListener != null) {
                    val group = (checkedListener as ChipDelegate).group as MultiHandler
                    // The new state decides between check and uncheck. dispatchChange runs only
                    // when that call returns true.
                    if (if (isChecked) group.check(chip) else group.uncheck(chip, group.uncheckMode)) {
                        group.dispatchChange()
                    }
                }
                // Forwarded whether or not chip.C is set.
                val listener = chip.B
                listener?.onCheckedChanged(buttonView, isChecked)
            }
        }
    }
}
