package app.valraro

import android.widget.DatePicker
import kotlin.jvm.internal.Ref

/**
 * Keeps the date chosen in a [DatePicker] in the given holders.
 */
class DatePickerChangeListener (
	private val yearHolder: Ref.IntRef,
	private val monthHolder: Ref.IntRef,
	private val dayHolder: Ref.IntRef
) : DatePicker.OnDateChangedListener {

	/**
	 * The month is stored zero-based as the picker gives it, matching Calendar.MONTH on submit.
	 */
	override fun onDateChanged(picker: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
		yearHolder.element = year
		monthHolder.element = monthOfYear
		dayHolder.element = dayOfMonth
	}
}
