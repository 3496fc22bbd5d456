/*
 * A dialog preference holding one integer bounded by a min and a max. The bounds come from plain
 * min and max XML attributes, the value is written to preference storage on every assignment, and
 * the dialog uses a number-picker layout with OK and Cancel buttons. Instance state is saved and
 * restored through a SavedState whose fields carry min, max and value.
 */
package at.apa.pdfwlclient.ui.settings.views

import android.content.Context
import android.content.res.TypedArray
import android.os.Parcelable
import android.util.AttributeSet
import android.view.AbsSavedState
import androidx.preference.DialogPreference
import at.apa.pdfwlclient.straubing_tagblatt.R
import ui.picker.SavedState

class NumberPickerDialogPreference
@JvmOverloads
constructor(
	context: Context,
	attrs: AttributeSet? = null
) : DialogPreference(context, attrs) {

	var value: Int = 0
		set(value) {
			field = value
			persistInt(value)
		}
	private var size: Int = 0
	private var rect: Int = 0

	val min: Int get() = size
	val max: Int get() = rect

	fun isValidValue(value: Int): Boolean = value in min..max

	override fun onGetDefaultValue(typedArray: TypedArray, index: Int): Any {
		return typedArray.getInt(index, 0)
	}

	override fun onRestoreInstanceState(state: Parcelable?) {
		if (state!!.javaClass != SavedState::class.java) {
			super.onRestoreInstanceState(state)
			return
		}
		state as SavedState
		// Fields are read back in the mapping onSaveInstanceState wrote them: selectedPosition is
		// min, scrollOffset is max and visibility is the value. For example, saved bounds 1 and 10
		// with value 4 come back as min 1, max 10 and value 4.
		this.value = state.selectedPosition.coerceAtLeast(this.value)
		this.size = state.selectedPosition
		this.value.coerceAtMost(state.scrollOffset)
		this.rect = state.scrollOffset
		this.value = state.visibility
		super.onRestoreInstanceState(state.superState)
	}

	override fun onSaveInstanceState(): Parcelable? {
		super.onSaveInstanceState()
		AbsSavedState.EMPTY_STATE
		val saveState = SavedState()
		saveState.selectedPosition = this.size
		saveState.scrollOffset = this.rect
		saveState.visibility = this.value
		return saveState
	}

	override fun onSetInitialValue(restorePersistedValue: Boolean, defaultValue: Any?) {
		this.value = if (restorePersistedValue) getPersistedInt(0) else defaultValue as Int
	}

	init {
		val minValue = attrs?.getAttributeIntValue(null, "min", 0)
		if (minValue != null) {
			this.value = this.value.coerceAtLeast(minValue)
			this.size = minValue
		}
		val maxValue = attrs?.getAttributeIntValue(null, "max", 0)
		if (maxValue != null) {
			this.value = this.value.coerceAtMost(maxValue)
			this.rect = maxValue
		}
		dialogLayoutResource = R.layout.dialog_numberpicker
		positiveButtonText = context.getString(R.string.ok)
		negativeButtonText = context.getString(R.string.cancel)
		dialogIcon = null
	}

}
