/*
 * Shows the search filter as a bottom-sheet dialog: onCreate takes its helpers from the dialog
 * component, and onSetupDialog reads the current filter, default filter, region groups and
 * publication interval from the arguments, binds the required views and hands off to setupContent.
 * setupContent fills the region list, hides time ranges shorter than the publication interval,
 * preselects the chip that matches the filter's searchPeriod and wires the buttons. Chip changes
 * rewrite the working currentFilter through calculateTimePeriod and changeCurrentFilterDates. Only
 * the ok button writes the edited filter, the regions and the default filter back to the hosting
 * SearchActivity; reset writes the default filter.
 */
package search

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.base2.BaseDialogFragment
import app.di.AppComponent2
import app.issues2.ClientSettingsHelper
import app.model2.RegionGroupWithRegions
import app.calvitra.SnapItemDecoration
import app.ui.binding.PlayerBinding
import app.util3.AppUiHelper
import app.util3.DateUtil
import at.apa.pdfwlclient.straubing_tagblatt.R
import androidx.core.os.BundleCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import dates.DateRange
import timber.log.Timber
import java.time.LocalDate

class SearchFilterSheet : BaseDialogFragment() {
    lateinit var filterRepository: AppUiHelper

    lateinit var dateUtil: DateUtil
    lateinit var clientSettingsHelper: ClientSettingsHelper

    /**
     * Assigned in onSetupDialog before setupContent runs and cleared in onDestroyView; every
     * binding!! access must fall between those two points.
     */
    @JvmField var binding: SearchFilterBinding? = null
    var isDialogShown: Boolean = false
    /**
     * Stays null when the region filter is off, and the ok button then leaves the filter's regions
     * untouched.
     */
    var filterAdapter: RegionFilterAdapter? = null
    /**
     * Working copy edited by the chips; when the argument is missing it stays null and every
     * copy-based edit below is a no-op.
     */
    private var currentFilter: CurrentFilter? = null
    private var defaultFilter: CurrentFilter? = null
    private var regionsList: ArrayList<RegionGroupWithRegions>? = null
    /**
     * Kept so a repeated setup removes the previous decoration before adding a new one, instead of
     * stacking them.
     */
    private var sectionDecoration: SnapItemDecoration? = null
    private var publicationInterval: Int? = null


    override val layoutId: Int
        get() = R.layout.dialog_bottomsheet_search


    override fun onSetupDialog(
        dialog: Dialog,
        view: View,
    ) {
        Timber.Forest.i("Search -> onDialogSetup ${SearchFilterSheet::class.java.simpleName}")
        // A missing key or a missing arguments bundle leaves the filter null rather than failing.
        currentFilter = arguments?.let { androidx.core.os.BundleCompat.getParcelable(it, "BUNDLE_CURRENTFILTER", CurrentFilter::class.java) as CurrentFilter? }
        defaultFilter = arguments?.let { androidx.core.os.BundleCompat.getParcelable(it, "BUNDLE_DEFAULTFILTER", CurrentFilter::class.java) as CurrentFilter? }
        // The typed getParcelableArrayList overload is used only from UPSIDE_DOWN_CAKE on; older
        // releases use the untyped, unchecked call.
        regionsList = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                it.getParcelableArrayList("BUNDLE_REGIONS", RegionGroupWithRegions::class.java)
            } else {
                it.getParcelableArrayList<RegionGroupWithRegions>("BUNDLE_REGIONS")
            }
        }
        // getInt yields 0 for an absent key, and 0 falls in none of the ranges setupContent
        // checks, so no chip is hidden in that case.
        publicationInterval = arguments?.getInt("BUNDLE_PUBLICATIONINTERVAL")
        Timber.Forest.d("Search -> onDialogSetup -> currentFilter = $currentFilter, defaultFilter = ${defaultFilter}, regionsList = $regionsList, publicationInterval=$publicationInterval")

        // every view of the layout is required, the first missing one aborts the setup
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val cancelButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.filter_button_cancel)
            ?: missingView(R.id.filter_button_cancel)
        val okButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.filter_button_ok)
            ?: missingView(R.id.filter_button_ok)
        val resetButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.filter_button_reset)
            ?: missingView(R.id.filter_button_reset)
        val buttonLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.filter_buttonlayout)
            ?: missingView(R.id.filter_buttonlayout)
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.filter_recyclerview)
            ?: missingView(R.id.filter_recyclerview)
        val regionHeader = ViewBindings.findChildViewById<TextView>(view, R.id.filter_region_header)
            ?: missingView(R.id.filter_region_header)
        val availableSince = ViewBindings.findChildViewById<TextView>(view, R.id.filter_timerange_availablesince)
            ?: missingView(R.id.filter_timerange_availablesince)
        val chipGroup = ViewBindings.findChildViewById<ChipGroup>(view, R.id.filter_timerange_chipgroup)
            ?: missingView(R.id.filter_timerange_chipgroup)
        // Looked up only to enforce that the view exists; it is not passed to the binding.
        ViewBindings.findChildViewById<TextView>(view, R.id.filter_timerange_header)
            ?: missingView(R.id.filter_timerange_header)
        val ownRangeDescription = ViewBindings.findChildViewById<TextView>(view, R.id.filter_timerange_ownrange_description)
            ?: missingView(R.id.filter_timerange_ownrange_description)
        ViewBindings.findChildViewById<TextView>(view, R.id.filter_title)
            ?: missingView(R.id.filter_title)
        val ownRangeChip = ViewBindings.findChildViewById<Chip>(view, R.id.ownrange)
            ?: missingView(R.id.ownrange)
        val everythingChip = ViewBindings.findChildViewById<Chip>(view, R.id.timerange_everything)
            ?: missingView(R.id.timerange_everything)
        val lastMonthChip = ViewBindings.findChildViewById<Chip>(view, R.id.timerange_lastmonth)
            ?: missingView(R.id.timerange_lastmonth)
        val lastQuartalChip = ViewBindings.findChildViewById<Chip>(view, R.id.timerange_lastquartal)
            ?: missingView(R.id.timerange_lastquartal)
        val lastWeekChip = ViewBindings.findChildViewById<Chip>(view, R.id.timerange_lastweek)
            ?: missingView(R.id.timerange_lastweek)
        val lastYearChip = ViewBindings.findChildViewById<Chip>(view, R.id.timerange_lastyear)
            ?: missingView(R.id.timerange_lastyear)

        // The root must be a FrameLayout or the cast throws, and the argument order must match
        // SearchFilterBinding's constructor.
        binding = SearchFilterBinding(
            view as FrameLayout,
            cancelButton,
            okButton,
            resetButton,
            buttonLayout,
            recyclerView,
            regionHeader,
            availableSince,
            chipGroup,
            ownRangeDescription,
            ownRangeChip,
            everythingChip,
            lastMonthChip,
            lastQuartalChip,
            lastWeekChip,
            lastYearChip,
        )
        // Must come after binding is assigned, because setupContent dereferences binding with !!.
        setupContent(dialog, view)
    }

    /**
     * Berechnet Beginn und Enddatum abhängig von der gewählten Suchperiode
     */
    @SuppressLint("NewApi")
    fun calculateTimePeriod(position: SearchDateRange): DateRange {
        Timber.Forest.d("Search -> calculateSearchTimePeriods")
        // The end is always today in DateUtil.VIENNA_ZONE. Each start is computed from today;
        // minusMonths and minusYears clamp to the last valid day of the target month, so a 31st
        // moves back to that month's end.
        val endDate: LocalDate = LocalDate.now(DateUtil.VIENNA_ZONE)
        val startDate: LocalDate = when (position) {
            SearchDateRange.LAST_WEEK -> LocalDate.now(DateUtil.VIENNA_ZONE).minusWeeks(1)
            SearchDateRange.LAST_MONTH -> LocalDate.now(DateUtil.VIENNA_ZONE).minusMonths(1)
            SearchDateRange.LAST_QUARTER -> LocalDate.now(DateUtil.VIENNA_ZONE).minusMonths(3)
            SearchDateRange.LAST_YEAR -> LocalDate.now(DateUtil.VIENNA_ZONE).minusYears(1)
            // Without a currentFilter or an oldestPossibleDate, ALL collapses to a range that
            // starts and ends today.
            SearchDateRange.ALL -> currentFilter?.oldestPossibleDate ?: LocalDate.now(DateUtil.VIENNA_ZONE)
        }
        return DateRange(startDate, endDate)
    }

    fun changeCurrentFilterDates(dateRange: DateRange, searchPeriod: String) {
        // Replaces the filter with a copy carrying the new range and period label; when
        // currentFilter is null it stays null.
        currentFilter = currentFilter?.copy(
            dateFrom = dateRange.start,
            dateTo = dateRange.end,
            searchPeriod = searchPeriod,
        )
        Timber.Forest.d("Search -> Filter -> changeCurrentFilterDates: $currentFilter")
    }

    private fun setupContent(
        dialog: Dialog,
        view: View,
    ) {

        binding!!.apply {
            // Falls back to today when no oldest date is known, so the text is never built from
            // null.
            subtitleText.text = context?.getString(
                R.string.search_filter_timerange_availablesince,
                dateUtil.formatShortDate(currentFilter?.oldestPossibleDate ?: LocalDate.now(DateUtil.VIENNA_ZONE)),
            )
            // create RecyclerViewAdapter (if the region filter is enabled)
            if (clientSettingsHelper.settings.showRegionFilter) {
                // Starts empty; rows are assigned below only when both the region groups and the
                // filter are present, otherwise the list stays blank.
                filterAdapter = RegionFilterAdapter(
                ).apply {
                    items = emptyList<FilterListItem>()
                }
                chapterList.apply {
                    setLayoutManager(LinearLayoutManager(context))
                    setHasFixedSize(true)
                    adapter = filterAdapter
                }
                // Also removes any decoration left from an earlier setup before the new one is
                // added.
                sectionDecoration?.let { chapterList.removeItemDecoration(it) }
                sectionDecoration = SnapItemDecoration(this@SearchFilterSheet)
                chapterList.apply {
                    addItemDecoration(sectionDecoration!!)

                    // populate recyclerview with regions
                    val regions = regionsList
                    val filter = currentFilter
                    if (regions != null && filter != null) {
                        val selectedRegions = filter.regions
                        filterAdapter?.let { regionAdapter ->
                            val listItems = ArrayList<FilterListItem>()
                            // Example: two groups of 3 and 2 regions give 7 rows (2 headers plus 5
                            // regions). One group gives only its regions, without a header, and an
                            // empty list gives no rows.
                            if (regions.isNotEmpty()) {
                                // multiple region groups get a section header each
                                if (regions.size > 1) {
                                    regions.forEach { group ->
                                        listItems.add(FilterListItem(group.regionGroup.name ?: "", null, true, false))
                                        group.regions.forEach { region ->
                                            listItems.add(
                                                FilterListItem(
                                                    region.name ?: "",
                                                    region.shortCut,
                                                    false,
                                                    selectedRegions.any { it.shortCut == region.shortCut },
                                                ),
                                            )
                                        }
                                    }
                                } else {
                                    regions[0].regions.forEach { region ->
                                        listItems.add(
                                            FilterListItem(
                                                region.name ?: "",
                                                region.shortCut,
                                                false,
                                                selectedRegions.any { it.shortCut == region.shortCut },
                                            ),
                                        )
                                    }
                                }
                            }
                            regionAdapter.items = listItems
                            // Announces a full refresh, since items was replaced as a whole list.
                            regionAdapter.notifyDataSetChanged()
                        }
                    }
                }
            } else {
                // Without a region filter the list and its header are hidden, and filterAdapter
                // stays null.
                chapterList.visibility = View.GONE
                titleText.visibility = View.GONE
            }

            dialog.setOnShowListener(
                BottomSheetShowListener(view, this@SearchFilterSheet),
            )

            closeButton.setOnClickListener {
                dismiss()
            }

            nextButton.setOnClickListener {
                // Region selection is read only when the list exists; otherwise the regions inside
                // currentFilter pass through unchanged.
                if (filterAdapter != null) {
                    currentFilter = currentFilter?.copy(regions = filterAdapter?.selectedRegions ?: emptyList())
                }

                // This write calls SearchActivity.applyFilter. The next two writes only store
                // fields on the activity, and a null filter applies nothing.
                filterRepository.currentFilter = currentFilter
                filterRepository.selectedRegionsList = regionsList
                filterRepository.defaultFilter = defaultFilter

                // Closes the dialog only after the activity has received all three values.
                dialog.dismiss()
            }
            controlsButton.setOnClickListener {
                // Reset does not write the working copy; it applies defaultFilter directly, and a
                // null default applies nothing.
                filterRepository.currentFilter = defaultFilter
                dismiss()
            }

            // hide the time ranges that are shorter than the publication interval
            publicationInterval?.let {
                // Example: an interval of 45 falls in 31..90 and hides weekChip and speedChip.
                // Values up to 7, including 0, hide nothing.
                when (it) {
                    in 8..30 -> {
                        weekChip.visibility = View.GONE
                    }
                    in 31..90 -> {
                        weekChip.visibility = View.GONE
                        speedChip.visibility = View.GONE
                    }
                    in 91..Int.MAX_VALUE -> {
                        weekChip.visibility = View.GONE
                        speedChip.visibility = View.GONE
                        volumeButton.visibility = View.GONE
                    }
                }
            }

            // preselect timerange
            when (currentFilter?.searchPeriod) {
                // Matches by exact string equality with the label stored in searchPeriod, which
                // the chip listener fills from the chip's text. A null or unmatched period selects
                // ownrange and shows the stored dates.
                requireContext().getString(R.string.search_filter_timerange_lastweek) -> weekChip.isChecked = true
                requireContext().getString(R.string.search_filter_timerange_lastmonth) -> speedChip.isChecked = true
                requireContext().getString(R.string.search_filter_timerange_lastquartal) -> volumeButton.isChecked = true
                requireContext().getString(R.string.search_filter_timerange_lastyear) -> seekBar.isChecked = true
                requireContext().getString(R.string.search_filter_timerange_everything) -> rewindButton.isChecked = true
                else -> {
                    ownrange.isChecked = true
                    showOwnRangeDescription()
                }
            }

            // the preselected chip counts as selected at the start
            var selectedChip = chipGroup.checkedChipIds.firstOrNull() ?: View.NO_ID

            // custom time period only on demand
            chipGroup.setOnCheckedStateChangeListener { _, checkedIds ->
                val checkedId = checkedIds.firstOrNull() ?: selectedChip
                // Checking ownrange changes no dates; it only displays the range the filter
                // already holds.
                if (checkedId == binding?.ownrange?.id) {
                    showOwnRangeDescription()
                } else {
                    binding?.durationText?.visibility = View.GONE
                }
                // a chosen time range puts its dates and its label into the filter
                mapOf(weekChip to SearchDateRange.LAST_WEEK, speedChip to SearchDateRange.LAST_MONTH, volumeButton to SearchDateRange.LAST_QUARTER, seekBar to SearchDateRange.LAST_YEAR, rewindButton to SearchDateRange.ALL)
                    .entries.firstOrNull { it.key.id == checkedId }
                    ?.let { changeCurrentFilterDates(calculateTimePeriod(it.value), it.key.text.toString()) }
                selectedChip = checkedId
            }
        }
    }

    fun showOwnRangeDescription(){
        // Does nothing when there is no filter. The locals shadow the filter's dateFrom and dateTo
        // inside run, so the formatted strings are what gets passed on.
        currentFilter?.run {
            val dateFrom = dateUtil.formatShortDate(dateFrom)
            val dateTo = dateUtil.formatShortDate(dateTo)
            // Requires a live view; after onDestroyView the !! throws.
            binding!!.durationText.apply {
                text = this@SearchFilterSheet.resources.getString(R.string.search_filter_timerange_ownrange_description, dateFrom, dateTo)
                visibility = View.VISIBLE
            }
        }
    }

    fun applyBottomSheetPadding(
        behavior: BottomSheetBehavior<FrameLayout>,
        extra: Int,
        grabber: Int,
        sysBottom: Int,
        appBottom: Int,
    ) {
        // The extra bottom padding is applied at once, and the posted call below reapplies the
        // padding through SlideCallback.
        binding!!.progressContainer.setPadding(0, 0, 0, extra)
        val callback =
            SlideCallback(
                this,
                grabber,
                sysBottom,
                appBottom,
                extra,
            )

        // let the callback adjust the padding once the layout is done
        binding!!.root.post { callback.reapplyBottomPadding() }
        // Each call registers one more callback on the behavior.
        behavior.addBottomSheetCallback(callback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills the lateinit helpers before onSetupDialog runs; touching dateUtil,
        // clientSettingsHelper or filterRepository earlier throws
        // UninitializedPropertyAccessException.
        with(dialogFragmentComponent.component) {
            filterRepository = globalStateRepositoryProvider.get()
            dateUtil = dateUtilProvider.get()
            clientSettingsHelper = clientSettingsHelperProvider.get()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isDialogShown = false
        // Releases the views; any later binding!! access throws instead of using a stale view.
        binding = null
    }


    /**
     * The regions ticked in the region list: the regions of the offered groups whose rows are
     * selected (section rows are headers and never count).
     */
    private val RegionFilterAdapter.selectedRegions: List<app.model2.Region>
        get() {
            // The cast assumes the adapter holds only FilterListItem rows.
            @Suppress("UNCHECKED_CAST")
            val rows = items as List<FilterListItem>
            // Header rows and rows without a shortCut are dropped. Only the shortCuts are kept, as
            // a set, for the lookup below.
            val ticked = rows.filter { !it.isSection && it.isSelected }.mapNotNull { it.shortCut }.toSet()
            // Maps shortCuts back to the Region objects of the offered groups. Example: if the
            // rows A and C are ticked and the groups hold A, B and C, the result is [A, C]. A
            // shortCut present in two groups returns both regions.
            return regionsList.orEmpty().flatMap { it.regions }.filter { it.shortCut in ticked }
        }

    /**
     * The search's current filter. The search state the sheet reads and writes lives in the
     * SearchActivity that opened it (the sheet's arguments come from there); storing a filter
     * applies it to the search, which runs again with it.
     */
    private var AppUiHelper.currentFilter: CurrentFilter?
        get() = (activity as at.apa.pdfwlclient.ui.search.SearchActivity?)?.currentFilter
        set(value) {
            // With no attached activity the write is silently dropped.
            val searchActivity = activity as at.apa.pdfwlclient.ui.search.SearchActivity? ?: return
            value?.let { searchActivity.applyFilter(it) }
        }

    /** The region groups the search offers ([at.apa.pdfwlclient.ui.search.SearchActivity.pendingResults]). */
    private var AppUiHelper.selectedRegionsList: ArrayList<RegionGroupWithRegions>?
        get() = (activity as at.apa.pdfwlclient.ui.search.SearchActivity?)?.pendingResults?.let { ArrayList(it) }
        set(value) {
            (activity as at.apa.pdfwlclient.ui.search.SearchActivity?)?.pendingResults = value
        }

    /** The filter a reset returns to ([at.apa.pdfwlclient.ui.search.SearchActivity.previousFilter]). */
    private var AppUiHelper.defaultFilter: CurrentFilter?
        get() = (activity as at.apa.pdfwlclient.ui.search.SearchActivity?)?.previousFilter
        set(value) {
            (activity as at.apa.pdfwlclient.ui.search.SearchActivity?)?.previousFilter = value
        }

    companion object {
        const val DEFAULT_INDEX: Int = 0
    }


}

/** Whether the region filter is shown: the client uses regions ([app.model2.ClientSettings.regionsAvailable]). */
private val app.model2.ClientSettings.showRegionFilter: Boolean
    get() = regionsAvailable
