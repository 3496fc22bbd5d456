/*
 * Binds a NumberPicker to a preference dialog. On bind it copies min, max and value from a
 * NumberPickerDialogPreference and tints the selection divider through reflection. On a positive
 * close it writes the picked value back if the preference accepts it.
 */
package ui.picker

import android.content.res.Resources
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.NumberPicker
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.settings.views.NumberPickerDialogPreference
import logging.AppLog
import androidx.preference.PreferenceDialogFragmentCompat

class NumberPickerDialogFragment : PreferenceDialogFragmentCompat() {

    /**
     * Set in onBindDialogView and read in onDialogClosed. It stays null if the view has no
     * NumberPicker at that id; then binding only logs a warning and closing does nothing.
     */
    var numberPicker : NumberPicker? = null

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)
        numberPicker = view.findViewById<View>(R.id.number_picker) as? NumberPicker
        if (numberPicker != null) {
            val prefs = preference
            if (prefs is NumberPickerDialogPreference) {
                with (numberPicker!!) {
                    // Sets the range before the value, since the picker adjusts a value that lies
                    // outside its current range.
                    minValue = prefs.min
                    maxValue = prefs.max
                    value = prefs.value
                }
            }
            val accentColor = view.context.getColor(R.color.dialog_accent)
            // tint the picker's divider through its private field
            val fields = NumberPicker::class.java.declaredFields
            // Stops at the first field with the divider's name; if there is no such field, the
            // divider keeps its default look.
            for (field in fields) {
                if (field.name == "mSelectionDivider") {
                    field.isAccessible = true
                    try {
                        field[numberPicker!!] = ColorDrawable(accentColor)
                    } catch (e: IllegalArgumentException) {
                        e.printStackTrace()
                    } catch (e: Resources.NotFoundException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    }
                    break
                }
            }
        } else {
            AppLog.logger.warn("NumberPickerDialogFragment -> onBindDialogView numberPickerView is null")
        }
    }


    override fun onDialogClosed(positiveResult: Boolean) {
        if (numberPicker != null && positiveResult) {
            val value = numberPicker!!.value
            val prefs = preference
            if (prefs is NumberPickerDialogPreference) {
                // Drops a value the preference rejects silently, so the stored value stays as it
                // was.
                if (prefs.isValidValue(value)) {
                    prefs.value = value
                }
            }
        }
    }
}
