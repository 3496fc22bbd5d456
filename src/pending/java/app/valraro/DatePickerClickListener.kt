/*
 * Handles a click in one of two ways chosen by referenceId, after casting its untyped fields to
 * the types that branch needs; a field of the wrong type throws ClassCastException. For 0, the
 * fields are the date picker fragment and its year, zero-based month and day holders. The date is
 * formatted with the fragment's parseFormatter and passed to onDateSubmitted when that callback is
 * set, and the choose-date stats event is sent in either case.
 */
package app.valraro

import android.view.View
import app.statistics3.StatsEvent
import app.statsevents.StatsEventType
import app.util3.toZonedDateTime
import ck.e0_2
import i6.g1_2
import i6.h1_2
import i6.w0_2
import kotlin.jvm.internal.Ref
import java.util.Calendar
import java.util.GregorianCalendar
import u8.d_2
import u8.j_2

/**
 * A [View.OnClickListener] that either submits the date of the date picker or applies a
 * selected track, chosen by [referenceId].
 */
class DatePickerClickListener (private val ref_referenceId: Any, private val id: Any,
                               private val holder: Any, private val extra: Any,
                               private val referenceId: Int) : View.OnClickListener {

	override fun onClick(view: View?) {
		when (referenceId) {
			0 -> {
				ref_referenceId as DatePickerBottomSheetFragment
				id as Ref.IntRef
				holder as Ref.IntRef
				extra as Ref.IntRef
				ref_referenceId.onDateSubmitted?.also { callback ->
					val calendar: Calendar = GregorianCalendar()
					calendar.set(Calendar.YEAR, id.element)
					calendar.set(Calendar.MONTH, holder.element)
					calendar.set(Calendar.DAY_OF_MONTH, extra.element)
					// convert to shelf-capable date
					val newDateStr =
						ref_referenceId.dateUtil.parseFormatter.format(calendar.time.toZonedDateTime())
					// notify host
					callback(newDateStr)
				}

				// send stats event
				val event = StatsEvent().apply { type = StatsEventType.FenlaTroChooseDate }
				ref_referenceId.statsManager.sendEvent(event)

				ref_referenceId.B0()
			}
			else -> {
				ref_referenceId as d_2
				id as w0_2
				holder as g1_2
				extra as j_2
				if (app.login.O0(29)) {
					val mediaItem =
						id.y0()
							.a()
							.h(
								h1_2(holder, e0_2.w(extra.b))
							)
							.l(extra.a.b.c)
							.b()
					app.login.K0(mediaItem)
					val label = extra.c
					when (ref_referenceId.f) {
						0 -> {
							(ref_referenceId.g.y.f as Array<String>)[1] = label
						}
					}
					ref_referenceId.e.D.dismiss()
				}
			}
		}
	}
}
