package app.valraro

import android.view.View
import app.statistics3.StatsEvent
import app.util3.toZonedDateTime
import bb.StatsEvent as StatsEventType
import java.util.Calendar
import java.util.GregorianCalendar
import kotlin.jvm.internal.Ref

/**
 * The date picker's submit button (the date case of the merged DatePickerClickListener): builds
 * the picked date from the holders the picker's change listener writes, hands it to the host's
 * submit callback in the picker's server format, sends the stats event and closes the sheet.
 */
class DateSubmitClickListener(
	private val fragment: DatePickerBottomSheetFragment,
	private val year: Ref.IntRef,
	private val month: Ref.IntRef,
	private val day: Ref.IntRef,
) : View.OnClickListener {

	override fun onClick(view: View?) {
		// Without a submit callback no date is built, but the stats event and dismiss still run.
		fragment.onDateSubmitted?.also { callback ->
			val calendar: Calendar = GregorianCalendar()
			calendar.set(Calendar.YEAR, year.element)
			// The month is already zero-based, as Calendar.MONTH expects; April arrives as 3.
			calendar.set(Calendar.MONTH, month.element)
			calendar.set(Calendar.DAY_OF_MONTH, day.element)
			// convert to shelf-capable date
			val newDateStr = fragment.dateUtil.parseFormatter.format(calendar.time.toZonedDateTime())
			// notify host
			callback(newDateStr)
		}

		// send stats event
		val event = StatsEvent().apply { type = StatsEventType.FenlaTroChooseDate }
		fragment.statsManager.sendEvent(event)

		fragment.dismiss()
	}
}
