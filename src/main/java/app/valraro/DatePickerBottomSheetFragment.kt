/*
 * Shows a bottom-sheet dialog with a date picker for choosing an archive date, opened on a date
 * from its arguments and limited to the end of today at the top and to a lower limit built from
 * the minimum date and the archive period. A caller creates it with newInstance, then calls
 * showPicker (or show) to store the callbacks and show it once. onCreate gets the helpers from the
 * component and sends the open event, and onSetupDialog binds the views and wires the buttons. The
 * picked year, month and day live in three IntRef holders: the picker's change listener writes
 * them, and the negative button's listener is given the same holders. The lower limit is computed
 * in a coroutine after setup and is applied only if the view still exists.
 */
package app.valraro

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.DatePicker
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.base2.BaseDialogFragment
import app.data.DataManager
import app.di.AppComponent2
import errors.ErrorReporter
import logging.AppLog
import app.offline.BottomSheetShowListener
import app.statistics3.StatisticsManager
import app.statistics3.StatsEvent
import bb.StatsEvent as StatsEventType
import app.ui.binding.InAppWebViewBinding
import app.util3.DateUtil
import app.util3.endOfDay
import app.util3.logWarning
import at.apa.pdfwlclient.straubing_tagblatt.R
import androidx.fragment.app.FragmentManager
import java.time.LocalDate
import java.time.ZonedDateTime
import java.time.chrono.ChronoZonedDateTime
import java.time.format.DateTimeParseException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Bottom sheet for picking an archive date of the shelf.
 */
class DatePickerBottomSheetFragment : BaseDialogFragment() {

	/**
	 * Set in onSetupDialog and cleared in onDestroyView, which is why the coroutine in
	 * onSetupDialog reaches it only through safe calls.
	 */
	var binding: InAppWebViewBinding? = null

	/**
	 * Set when showPicker shows the sheet and cleared in onDestroyView, so repeated showPicker
	 * calls on one instance open only one sheet at a time.
	 */
	private var pickerAdded = false

	/**
	 * Both callbacks are replaced on every showPicker call, even when the sheet is already open.
	 */
	@JvmField var onDateSelected: (() -> Unit)? = null
	var onDateSubmitted: ((newDate: String) -> Unit)? = null

	/**
	 * check if given date is inside the archive period, if not return the earliest date possible via
	 * current archive period
	 */
	private suspend fun getMinDateWithArchivePeriod(date: String): ChronoZonedDateTime<*> {
		// A missing pending sync result counts as period 0, which leaves the date unclamped.
		val archivePeriod = dataManager.settingsRepository.syncPending()?.availablePeriod ?: 0
		// check for outside availability window...
		val newDate = DateUtil.parseZonedDate(date, dateUtil.parseFormatter)
		AppLog.logWarning("DatePickerBottomSheetFragment getMinDateWithArchivePeriod newDate: ${newDate}, \narchivePeriod: ${archivePeriod}, date: ${date}")
		// Only periods from 1 to 999998 days clamp; 0, negatives and larger values return the
		// parsed date. Example: with period 30, a date 40 days back is not after the limit, so the
		// limit (end of today minus 30 days) is returned, while a date 10 days back is returned
		// unchanged.
		if (archivePeriod in 1..999998) {
			val zdt = ZonedDateTime.now(DateUtil.VIENNA_ZONE).endOfDay.minusDays(archivePeriod.toLong())
			AppLog.logWarning("DatePickerBottomSheetFragment getMinDateWithArchivePeriod zdt: ${zdt}")
			if (!newDate.isAfter(zdt)) return zdt
		}
		return newDate
	}

	override val layoutId = R.layout.dialog_shelf_archivepicker

	override fun onSetupDialog(dialog: Dialog, view: View) {

		val customTitle: TextView
		// Each lookup reports a missing view and returns from onSetupDialog, so in that case no
		// binding, listener or date limit is set up.
		view.findViewById<TextView>(R.id.custom_title).also { customTitle = it ?: run { ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.custom_title)); return } }
		val negativeButton: Button
		view.findViewById<Button>(R.id.negative_button).also { negativeButton = it ?: run { ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.negative_button)); return } }
		val neutralButton: Button
		view.findViewById<Button>(R.id.neutral_button).also { neutralButton = it ?: run { ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.neutral_button)); return } }
		val positiveButton: Button
		view.findViewById<Button>(R.id.positive_button).also { positiveButton = it ?: run { ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.positive_button)); return } }
		val v4shelfDialogArchiveEnddate: TextView
		view.findViewById<TextView>(R.id.v4shelf_dialog_archive_enddate).also { v4shelfDialogArchiveEnddate = it ?: run { ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.v4shelf_dialog_archive_enddate)); return } }
		val v4shelfDialogArchivePicker: DatePicker
		view.findViewById<DatePicker>(R.id.v4shelf_dialog_archive_picker).also { v4shelfDialogArchivePicker = it ?: run { ErrorReporter.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.v4shelf_dialog_archive_picker)); return } }
		binding = InAppWebViewBinding(
			negativeButton = negativeButton,
			neutralButton = neutralButton,
			positiveButton = positiveButton,
			endDateText = v4shelfDialogArchiveEnddate,
			datePicker = v4shelfDialogArchivePicker,
		)

		// get dates from BUNDLE
		val currentArchiveDate = arguments?.getString("BUNDLE_ARCHIVE_DATE", "") ?: ""
		// getString with a default also returns "" when newInstance stored a null value.
		val minIssueDate = arguments?.getString("BUNDLE_ARCHIVE_MIN_DATE", "") ?: ""
		AppLog.i("DatePickerBottomSheetFragment currentArchiveDate=$currentArchiveDate, minIssueDate=$minIssueDate")

		// create date variables
		var date = LocalDate.now(DateUtil.VIENNA_ZONE)
		// An empty or unparsable date leaves the picker on today in the Vienna zone;
		// LocalDate.parse expects the ISO yyyy-MM-dd form.
		if (currentArchiveDate.isNotEmpty()) {
			try {
				date = LocalDate.parse(currentArchiveDate)
			} catch (e: DateTimeParseException) {
				e.printStackTrace()
			}
		}
		// DatePickerChangeListener overwrites these holders on every picker change, and the
		// negative button's listener gets the same objects.
		var year = Ref.IntRef().apply { element = date.year }
		// DatePicker months are zero-based, so March (monthValue 3) is stored as 2.
		var month = Ref.IntRef().apply { element = date.monthValue - 1 } // never forget this!
		var day = Ref.IntRef().apply { element = date.dayOfMonth }

		// find out min and max
		binding!!.datePicker.maxDate = ZonedDateTime.now(DateUtil.VIENNA_ZONE).endOfDay.toInstant().toEpochMilli()

		binding!!.datePicker.init(
				year.element, month.element, day.element,
				DatePickerChangeListener(year, month, day),
		)
		binding!!.datePicker.setNestedScrollingEnabled(true)

		binding!!.negativeButton.setOnClickListener(DateSubmitClickListener(this, year, month, day))

		binding!!.positiveButton.setOnClickListener(DialogClickListener(this, 0))

		binding!!.neutralButton.setOnClickListener(DialogClickListener(this, 1))

		dialog.setOnShowListener(BottomSheetShowListener(view, 2))

		// apply the lower date limit from the archive period
		lifecycleScope.launch {
			// The limit is applied after onSetupDialog returns because reading the archive period
			// suspends; until then the picker has no lower limit.
			val minDate = getMinDateWithArchivePeriod(minIssueDate)
			binding?.datePicker?.minDate = minDate.toInstant().toEpochMilli()
		}
	}

	/**
	 * These three helpers are filled in onCreate from the AppComponent2 providers and must not be
	 * read before it.
	 */
	lateinit var dateUtil: DateUtil

	lateinit var statsManager: StatisticsManager

	lateinit var dataManager: DataManager

	fun showPicker(manager: FragmentManager, onDateSelected: (() -> Unit), onDateSubmitted: ((newDate: String) -> Unit)) {
		this.onDateSelected = onDateSelected
		this.onDateSubmitted = onDateSubmitted
		if (!pickerAdded) {
			pickerAdded = true
			show(manager, "DatePickerFragment_FLAG")
		} else AppLog.greedy("initDialogFragment: already added, do not open second bottomsheet...")
	}

	/**
	 * [showPicker] for a caller that keeps a date range: the submitted date comes with the picker's
	 * minimum date ("BUNDLE_ARCHIVE_MIN_DATE", empty when none was given).
	 */
	fun showPicker(manager: FragmentManager, onDateSelected: (() -> Unit), onRangeSubmitted: ((from: String, to: String) -> Unit)) {
		// The second value is read from the arguments when a date is submitted, not when
		// showPicker is called.
		showPicker(manager, onDateSelected) { newDate ->
			onRangeSubmitted(newDate, arguments?.getString("BUNDLE_ARCHIVE_MIN_DATE") ?: "")
		}
	}

	/**
	 * [showPicker] with the submitted date first: [onDateSubmitted] gets the picked date,
	 * [onReset] runs for the picker's reset button.
	 */
	fun show(manager: FragmentManager, onDateSubmitted: ((newDate: String) -> Unit), onReset: (() -> Unit)) {
		// onReset goes into the onDateSelected slot.
		showPicker(manager, onReset, onDateSubmitted)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		(dialogFragmentComponent.component as AppComponent2).run {
			dateUtil = dateUtilProvider.get()
			statsManager = statsManagerProvider.get()
			dataManager = dataManagerProvider.get()
		}
		// send stats event
		val event = StatsEvent().apply { type = StatsEventType.FenlaTroOpenDatePicker }
		// Sent once per fragment creation, not per showPicker call.
		statsManager.sendEvent(event)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing the flag lets the same instance be shown again once its view is gone.
		pickerAdded = false
		binding = null
	}

	companion object {
		const val DEFAULT_PERIOD = 0

		/** The earliest date the picker of [fragment] allows for [date] ([getMinDateWithArchivePeriod]). */
		suspend fun getMinDateWithArchivePeriod(fragment: DatePickerBottomSheetFragment, date: String): ChronoZonedDateTime<*> =
			fragment.getMinDateWithArchivePeriod(date)

		/**
		 * A picker that opens on [archiveDate] (yyyy-MM-dd, empty for today) and allows no date
		 * before [minDate].
		 */
		@JvmStatic
		fun newInstance(archiveDate: String?, minDate: String?): DatePickerBottomSheetFragment {
			val fragment = DatePickerBottomSheetFragment()
			fragment.arguments = Bundle().apply {
				putString("BUNDLE_ARCHIVE_DATE", archiveDate)
				putString("BUNDLE_ARCHIVE_MIN_DATE", minDate)
			}
			return fragment
		}
	}
}
