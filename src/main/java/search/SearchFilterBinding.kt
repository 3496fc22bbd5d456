package search

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

/**
 * The looked-up views of dialog_bottomsheet_search, in the order SearchFilterSheet finds them:
 * the cancel, OK and reset buttons (filter_button_cancel/_ok/_reset), the button bar
 * (filter_buttonlayout), the region list (filter_recyclerview) and its header
 * (filter_region_header), the "available since" line (filter_timerange_availablesince), the
 * time-range chips (filter_timerange_chipgroup) with the own-range description
 * (filter_timerange_ownrange_description) and the chips ownrange, timerange_everything,
 * timerange_lastmonth, timerange_lastquartal, timerange_lastweek and timerange_lastyear.
 */
class SearchFilterBinding(
    @JvmField val root: FrameLayout,
    @JvmField val closeButton: MaterialButton,
    @JvmField val nextButton: MaterialButton,
    @JvmField val controlsButton: MaterialButton,
    @JvmField val progressContainer: FrameLayout,
    @JvmField val chapterList: RecyclerView,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val chipGroup: ChipGroup,
    @JvmField val durationText: TextView,
    @JvmField val ownrange: Chip,
    @JvmField val rewindButton: Chip,
    @JvmField val speedChip: Chip,
    @JvmField val volumeButton: Chip,
    @JvmField val weekChip: Chip,
    @JvmField val seekBar: Chip,
)
