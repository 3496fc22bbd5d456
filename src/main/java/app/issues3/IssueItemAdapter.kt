/*
 * Shows issue cover cards for several screens. Each card's size comes from the issue's thumbnail
 * aspect ratio and from one IssueItemConfig, chosen once in the init block. onCreateViewHolder
 * inflates the config's layout and passes the config and the helper objects to each
 * IssueItemViewHolder. The full onBindViewHolder sets the size, the cover and banderole images,
 * the texts, colours, selection state and listeners; the payload overload refreshes only progress,
 * status, centre progress and download parts. updateItems replaces the items list and starts
 * coroutine jobs on the main dispatcher, which unregisterSubscriptions cancels; removeItems and
 * indexOfIssueId work on the same list by issue id.
 */
package app.issues3

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.download.IssueLoader
import app.issues2.AppPreferences
import app.issues2.AssetsHelper
import logging.AppLog
import app.model2.IssueResponse
import app.zalnolor.ZalnoLorFragment
import androidx.fragment.app.Fragment
import app.util3.AppUiHelper
import app.util3.DateUtil
import app.util3.DeviceHelper
import app.util3.logDebug
import coil3.request.target
import coil3.request.transitionFactory
import at.apa.pdfwlclient.straubing_tagblatt.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import widget.model.WidgetConfig

/**
 * highlightIndex is read only for CALVITRA, and width, height and widget only for the two widget
 * screens; the other screens take their sizes from dimension resources.
 */
class IssueItemAdapter(
    val type: IssueScreen,
    highlightIndex: Int,
    width: Int,
    height: Int,
    widget: WidgetConfig?,
    context: Context,
    val owner: Fragment,
    private val settings: DeviceHelper,
    private val preferences: AssetsHelper,
    private val dateFormatter: DateUtil,
    private val coverLoader: AppPreferences,
    private val contentRepository: IssueLoader,
    private val eventBus: AppUiHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for every position-based bind; it is public and mutable, so any position passed
     * to a notify call must match its current order.
     */
    @JvmField val items = ArrayList<IssueResponse>()
    /**
     * Set once in init from type; every view holder created by this adapter shares this one
     * instance.
     */
    private val config: IssueItemConfig
    /**
     * Relaunched on every updateItems call after cancelling the previous one; null when none has
     * been started or after unregisterSubscriptions.
     */
    private var issuesJob: Job? = null
    /**
     * Launched only when none exists, so repeated updateItems calls keep the first job until
     * unregisterSubscriptions clears it.
     */
    private var statusJob: Job? = null

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Full bind: computes the card width and height first, then applies images, text, per-screen
     * colours, selection and debug state and listeners. Most view properties are set in both
     * branches of their test, because holders are recycled and would otherwise keep a previous
     * issue's visibility, background or padding.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        var iH: Int
        val viewHolder2 = viewHolder as IssueItemViewHolder
        var issue = items[position]
        var title = issue.issueName
        val host = viewHolder2.host
        val store = viewHolder2.store
        var view = viewHolder2.itemView
        val binding = viewHolder2.binding
        val config = viewHolder2.config
        val adapterType = config.adapterType
        val layoutType = config.layoutType
        val lazy = config.widget
        // Starts from the config's fixed sizes; the branch below replaces one of them with a value
        // derived from ratio, so a -1 in the config is overwritten before it is used.
        var valueHeight = config.height.toFloat()
        var width = config.width.toFloat()
        val thumbHeight = issue.thumbHeight
        val thumbWidth = issue.thumbWidth
        // aspect ratio used when the issue has no thumbnail dimensions
        var ratio =
            0.642

        // Ratio is width over height; for example, a 600x800 thumbnail gives 0.75. A zero in
        // either dimension keeps the fallback and avoids a division by zero.
        if (thumbWidth != 0 && thumbHeight != 0) {
            ratio = thumbWidth.toDouble() / thumbHeight.toDouble()
        }

        // A half-cover widget scales the height. FIXED_WIDTH keeps the width and derives the
        // height. A hero layout at position 0 enlarges the height by a resource factor.
        // FIXED_WIDTH_HERO after position 0 derives the height from the width. All other cases
        // keep the height and derive the width.
        if ((lazy == null || !lazy.halfCover)) {
            if (layoutType !== SizeMode.FIXED_WIDTH) {
                if ((position != 0
                            || (layoutType !== SizeMode.FIXED_HEIGHT_HERO && layoutType !== SizeMode.FIXED_WIDTH_HERO))
                ) {
                    // Reached by FIXED_HEIGHT at any position and by FIXED_HEIGHT_HERO after
                    // position 0; for example, height 300 and ratio 0.642 give a width of 192.6,
                    // truncated to 192 when applied.
                    if ((layoutType !== SizeMode.FIXED_WIDTH_HERO || position <= 0)) {
                        iH = config.height
                        width = (ratio * iH).toFloat()
                    } else {
                        // FIXED_WIDTH_HERO items after the first use the fixed grid width, as in
                        // plain FIXED_WIDTH.
                        valueHeight = (width / ratio).toFloat()
                    }
                } else {
                    // Hero first item: config.height is multiplied by the resource factor and the
                    // width follows from the ratio, so the hero keeps the cover's proportions.
                    var resources = view.context.resources
                    valueHeight =
                        (valueHeight * resources.getFloat(R.dimen.calvitra_heroissue_issue_factor))
                    width = (valueHeight * ratio).toFloat()
                }
            } else {
                // The width is fixed; for example, width 200 with ratio 0.642 gives a height of
                // about 311.5, truncated to 311.
                valueHeight = (width / ratio).toFloat()
            }
        } else {
            // Half-cover widgets enlarge every height, the first by 2 and the rest by 1.5, so 100
            // becomes 200 or 150. Only the card height is halved further down; the cover image
            // keeps the full computed size.
            valueHeight *= (if (position == 0) 2.0f else 1.5f)
            width = (valueHeight * ratio).toFloat()
        }

        // Half-cover widgets use the half-cover background and show the title text only at
        // position 0. Every other case hides that text, clears the background and applies the
        // paddingLazy value to top and bottom.
        if (lazy != null) {
            if (lazy.halfCover) {
                binding.dateLayout.setBackgroundResource(R.drawable.background_issue_halfcover)
                var textView: View = binding.halfCoverTitleText
                if (position == 0) {
                    textView.visibility = View.VISIBLE
                } else {
                    textView.visibility = View.GONE
                }
            } else {
                binding.halfCoverTitleText.visibility = View.GONE
                binding.dateLayout.setBackgroundResource(0)
                binding.dateLayout.setPadding(
                    0,
                    viewHolder2.paddingLazy.value.toInt(),
                    0,
                    viewHolder2.paddingLazy.value.toInt()
                )
            }
        } else {
            binding.halfCoverTitleText.visibility = View.GONE
            binding.dateLayout.setBackgroundResource(0)
            binding.dateLayout.setPadding(
                0,
                viewHolder2.paddingLazy.value.toInt(),
                0,
                viewHolder2.paddingLazy.value.toInt()
            )
        }

        // The card and the cover image get the same computed size, and toInt drops the fractional
        // pixels.
        var layoutParams: ViewGroup.LayoutParams = binding.cardView.layoutParams
        layoutParams.width = width.toInt()
        layoutParams.height = valueHeight.toInt()
        if (lazy != null && lazy.halfCover) {
            layoutParams.height = layoutParams.height / 2
        }
        binding.cardView.layoutParams = layoutParams

        var layoutParams2: ViewGroup.LayoutParams = binding.coverImage.layoutParams
        layoutParams2.width = width.toInt()
        layoutParams2.height = valueHeight.toInt()
        binding.coverImage.layoutParams = layoutParams2

        // The cover request goes to the shared singleton loader with a crossfade and targets the
        // view directly, so no result is handled here.
        var firstPageThumbUrl: String? = issue.firstPageThumbUrl
        var imageLoader: coil3.ImageLoader =
            coil3.SingletonImageLoader.get(binding.coverImage.context)
        var target: coil3.request.ImageRequest.Builder =
            coil3.request.ImageRequest.Builder(binding.coverImage.context)
        target.data(firstPageThumbUrl)
        target.target(binding.coverImage)
        target.transitionFactory(coil3.transition.CrossfadeTransition.Factory())
        imageLoader.enqueue(target.build())

        var banderoleUrl: String? = issue.banderoleUrl
        // A banderole is shown only for a non-empty URL, with every "deprecated/" segment removed
        // before loading. Its icon spans the card width and, for half-cover widgets, takes the
        // same halved height as the card.
        if (banderoleUrl != null && banderoleUrl.length > 0) {
            banderoleUrl =
                banderoleUrl.replace("deprecated/", "")
            logDebug(
                AppLog,
                "IssueItemAdapter (" + viewHolder2.config.adapterType + ") -> IssueItemViewHolder -> show banderole: " + banderoleUrl
            )
            var layoutParams3: ViewGroup.LayoutParams = binding.banderoleIcon.layoutParams
            layoutParams3.width = width.toInt()
            iH =
                if (lazy != null && lazy.halfCover) valueHeight.toInt() / 2 else valueHeight.toInt()
            layoutParams3.height = iH
            binding.banderoleIcon.layoutParams = layoutParams3
            var imageLoader2: coil3.ImageLoader =
                coil3.SingletonImageLoader.get(binding.banderoleIcon.context)
            var target2: coil3.request.ImageRequest.Builder =
                coil3.request.ImageRequest.Builder(binding.banderoleIcon.context)
            target2.data(banderoleUrl)
            target2.target(binding.banderoleIcon)
            target2.transitionFactory(coil3.transition.CrossfadeTransition.Factory())
            imageLoader2.enqueue(target2.build())
            binding.banderoleIcon.visibility = View.VISIBLE
        } else {
            binding.banderoleIcon.visibility = View.GONE
        }

        var issueDate = issue.issueDate
        // titleLabel holds a string; only a case-insensitive "true" makes the date line show the
        // issue name instead of the short formatted date.
        if ((viewHolder2.titleLabel.value as String).toBoolean()) {
            binding.dateText.text = title
        } else {
            binding.dateText.text = store.formatShortDate(issueDate)
        }

        // subtitleLabel uses the same string test to decide whether the separate name line shows
        // the issue name.
        if ((viewHolder2.subtitleLabel.value as String).toBoolean()) {
            binding.issueNameText.text = title
            binding.issueNameText.visibility = View.VISIBLE
        } else {
            binding.issueNameText.visibility = View.GONE
        }

        // Widget screens start from the dashboard resource colours and replace each one with the
        // widget's colour when that colour is non-zero, so 0 means unset.
        if ((adapterType === IssueScreen.WIDGET_LATESTISSUES_PAGER || adapterType === IssueScreen.WIDGET_LATESTISSUES_LIST)) {
            binding.issueNameText.visibility = View.GONE
            var iconColor = view.context.getColor(R.color.issue_statusicon_dashboard)
            var dateColor = view.context.getColor(R.color.issue_date_dashboard)
            if (lazy != null) {
                var color: Int = lazy.issueDateColor
                if (color != 0) {
                    dateColor = color
                }
                color = lazy.issueStatusIconColor
                if (color != 0) {
                    iconColor = color
                }
            }
            binding.dateText.setTextColor(dateColor)
            binding.statusIcon.setColorFilter(iconColor)
        }

        // CALVITRA colours depend on the adapter-wide layoutType, not on position, so with
        // FIXED_HEIGHT_HERO every item in this adapter gets the highlighted colours.
        if (adapterType === IssueScreen.CALVITRA) {
            if (layoutType === SizeMode.FIXED_HEIGHT_HERO) {
                binding.dateText.setTextColor(view.context.getColor(R.color.issue_date_calvitra_highlighted))
                binding.issueNameText.setTextColor(view.context.getColor(R.color.issue_name_calvitra_highlighted))
                binding.statusIcon.setColorFilter(view.context.getColor(R.color.issue_statusicon_calvitra_highlighted))
            } else {
                binding.dateText.setTextColor(view.context.getColor(R.color.issue_date_calvitra))
                binding.issueNameText.setTextColor(view.context.getColor(R.color.issue_name_calvitra))
                binding.statusIcon.setColorFilter(view.context.getColor(R.color.issue_statusicon_calvitra))
            }
        }

        // The submutation dialog puts the issue name into the date line, ellipsized at the end,
        // and hides the name line; this overrides the titleLabel choice made above.
        if (adapterType === IssueScreen.SUBMUTATION_DIALOG) {
            binding.dateText.setTextColor(view.context.getColor(R.color.dorsaria_date))
            binding.statusIcon.setColorFilter(view.context.getColor(R.color.dorsaria_statusicon))
            binding.issueNameText.visibility = View.GONE
            binding.dateText.text = title
            binding.dateText.ellipsize = TextUtils.TruncateAt.END
        }

        if (adapterType === IssueScreen.ISSUE_BOTTOMSHEET) {
            binding.issueNameText.visibility = View.GONE
            binding.dateText.setTextColor(view.context.getColor(R.color.issuebottomdialog_date))
            binding.statusIcon.setColorFilter(view.context.getColor(R.color.issuebottomdialog_statusicon))
        }

        // ZALNOLOR holders must be hosted by ZalnoLorFragment, otherwise this cast throws.
        // Selection state is looked up by adapter position.
        if (adapterType === IssueScreen.ZALNOLOR) {
            // While an action mode is active, the selection icon and overlay show and the status
            // icon reflects selectedPositions for this position; otherwise it is bound with false.
            if ((host as ZalnoLorFragment).actionMode != null) {
                binding.selectionIcon.visibility = View.VISIBLE
                binding.selectionOverlay.visibility = View.VISIBLE
                viewHolder2.bindStatusIcon(position, host.selectedPositions[position])
            } else {
                binding.selectionIcon.visibility = View.GONE
                binding.selectionOverlay.visibility = View.GONE
                viewHolder2.bindStatusIcon(position, false)
            }
        }

        // Either flag reveals the debug row with the issue id, the bundle icon when the issue has
        // sub-issues, and the download icon state.
        if (viewHolder2.activeIcon.value as Boolean || viewHolder2.showIssueBadge.value as Boolean) {
            binding.debugInfo.visibility = View.VISIBLE
            binding.issueIdText.text = "Id: " + issue.issueId
            if (issue.hasSubIssues) {
                binding.bundleIcon.visibility = View.VISIBLE
            } else {
                binding.bundleIcon.visibility = View.GONE
            }
            viewHolder2.bindDownloadIcon(issue)
        } else {
            binding.debugInfo.visibility = View.GONE
        }

        // The accessibility description always combines the name and the short date, whatever the
        // labels show.
        var description =
            title + " " + store.formatShortDate(issueDate)
        binding.coverImage.contentDescription = description
        // Listeners are recreated on each bind so that each one captures the current position and
        // issue rather than those of a recycled holder.
        binding.cardView.setOnClickListener(
            IssueCardClickListener(viewHolder2, position, issue)
        )
        binding.cardView.setOnLongClickListener(
            IssueLongClickListener(viewHolder2, position, issue)
        )
        // The icon layout and the debug row use two different IssueClickListener constructors,
        // told apart by argument order.
        binding.iconLayout.setOnClickListener(IssueClickListener(issue, viewHolder2))
        binding.debugInfo.setOnClickListener(IssueClickListener(viewHolder2, issue))
        // The centre progress is hidden on every full bind; only payload 6 shows it again.
        binding.centerProgress.visibility = View.GONE
        viewHolder2.bindProgress(issue, false)
        viewHolder2.updatePauseResumeButton(issue)
    }

    /**
     * Partial bind: an empty payload list falls back to the full bind. Otherwise each Int payload
     * refreshes one part, in list order, and other payloads and unknown codes are ignored. Code 1
     * rebinds progress, 2 and 3 bind the status icon with true and false, 6 and 7 show and hide
     * the centre progress, and 10 rebinds the download icon.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int, list: MutableList<Any>) {
        val viewHolder2 = viewHolder as IssueItemViewHolder
        val binding = viewHolder2.binding
        if (list.isEmpty()) {
            onBindViewHolder(viewHolder2, i)
            return
        }
        val it: MutableListIterator<Any> = list.listIterator()
        while (it.hasNext()) {
            val next = it.next()
            if (next is Int) {
                when (next) {
                    1 -> viewHolder2.bindProgress(items.get(i), true)
                    2 -> viewHolder2.bindStatusIcon(i, true)
                    3 -> viewHolder2.bindStatusIcon(i, false)
                    6 -> binding.centerProgress.visibility = View.VISIBLE
                    7 -> binding.centerProgress.visibility = View.GONE
                    10 -> viewHolder2.bindDownloadIcon(items.get(i))
                }
            }
        }
    }

    /**
     * Every holder gets the same layout and config because the view type i is not consulted.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        var view: View =
            LayoutInflater.from(viewGroup.context).inflate(config.viewResource, viewGroup, false)
        return IssueItemViewHolder(
            view,
            owner,
            config,
            settings,
            preferences,
            dateFormatter,
            coverLoader,
            contentRepository,
            eventBus
        )
    }

    /**
     * Walks from the end so that removing an index never shifts the indices still to be visited.
     * Each removal is notified singly and each kept item gets notifyItemChanged. For example,
     * items [a,b,c] with list [b]: c at 2 is marked changed, b at 1 is removed, and a at 0 is
     * marked changed.
     */
    fun removeItems(list: List<String>) {
        logDebug(AppLog, logTag() + " -> removeItems " + list)
        for (index in items.size - 1 downTo 0) {
            if (list.contains(items.get(index).issueId)) {
                items.removeAt(index)
                notifyItemRangeRemoved(index, 1)
            } else {
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Cancels and clears both jobs, so the next updateItems starts a new status job as well; a
     * second call finds both null and only logs.
     */
    fun unregisterSubscriptions() {
        AppLog.log(logTag() + " -> unregisterSubscriptions")
        if (statusJob != null) {
            statusJob?.cancel(null)
            statusJob = null
        }
        if (issuesJob != null) {
            issuesJob?.cancel(null)
            issuesJob = null
        }
    }

    /** The same as [updateItems], under the name the shelf row adapter and dialogs call. */
    fun setItems(list: List<IssueResponse>) = updateItems(list)

    /**
     * Cancels any earlier issues job before launching a new one, and starts the status job only if
     * none exists. Each launch uses a fresh CoroutineScope on Dispatchers.Main, so the jobs are
     * reachable only through these fields. The list is then replaced wholesale.
     */
    fun updateItems(list: List<IssueResponse>) {
        logDebug(AppLog, logTag() + " -> registerSubscriptions")
        if (issuesJob != null) {
            issuesJob?.cancel(null)
            issuesJob = null
        }
        issuesJob = CoroutineScope(Dispatchers.Main).launch(
            block = IssueLoadCoroutine(this, null, 0)
        )
        if (statusJob == null) {
            statusJob = CoroutineScope(Dispatchers.Main).launch(
                block = IssueLoadCoroutine(this, null, 1)
            )
        }
        items.clear()
        items.addAll(list)
    }

    /**
     * Linear search that returns the index of the first item whose issueId equals str, or -1 when
     * none does, including on an empty list.
     */
    fun indexOfIssueId(str: String): Int {
        var i: Int = 0
        var it: Iterator<IssueResponse> = items.iterator()
        while (true) {
            if (!it.hasNext()) {
                i = -1
                break
            }
            if (it.next().issueId == str) {
                break
            }
            i++
        }
        return i
    }

    /**
     * Prefix for log lines; it includes the screen type so that several adapters can be told
     * apart.
     */
    fun logTag(): String {
        return "IssueItemAdapter ($type)"
    }

    /**
     * Only logs the holder's position; nothing is released here.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        logDebug(
            AppLog,
            logTag() + " -> onViewRecycled position=" + viewHolder.bindingAdapterPosition
        )
    }

    /**
     * Picks the single config for this adapter from type. A size of -1 marks the dimension that
     * onBindViewHolder derives from the ratio; for example, CALVITRA passes width -1 and
     * FIXED_HEIGHT computes the width from the height.
     */
    init {
        AppLog.log("IssueItemAdapter -> type=" + type)
        config = when (type) {
            IssueScreen.FENLATRO -> {
                var i = context.resources.getDimension(R.dimen.issues_gridview_fixed_width).toInt()
                var fixedHeight: Int
                // With the first-row highlight preference on, FENLATRO uses FIXED_WIDTH_HERO and
                // needs a fixed height for its hero item, computed as for CALVITRA. Without it the
                // height stays -1 and is always derived from the width.
                if (preferences.getBoolean("FENLATRO_HIGHLIGHT_FIRST_ROW", "false")) {
                    fixedHeight =
                        (context.resources.getDimension(R.dimen.calvitra_recyclerview_fixed_height) / context.resources.getFloat(
                            R.dimen.calvitra_fixedissueheight_divisor
                        )).toInt()
                } else {
                    fixedHeight = -1
                }
                var sizeMode: SizeMode =
                    if (preferences.getBoolean("FENLATRO_HIGHLIGHT_FIRST_ROW", "false")) SizeMode.FIXED_WIDTH_HERO else SizeMode.FIXED_WIDTH
                IssueItemConfig(
                    R.layout.item_issue_fixedwidth,
                    IssueScreen.FENLATRO,
                    sizeMode,
                    i,
                    fixedHeight,
                    null
                )
            }
            // The hero mode needs both the preference and highlightIndex 0, so adapters created
            // with any other highlightIndex stay FIXED_HEIGHT.
            IssueScreen.CALVITRA -> {
                var fixedHeight: Int =
                    (context.resources.getDimension(R.dimen.calvitra_recyclerview_fixed_height) / context.resources.getFloat(
                        R.dimen.calvitra_fixedissueheight_divisor
                    )).toInt()
                IssueItemConfig(
                    R.layout.item_issue_fixedheight,
                    IssueScreen.CALVITRA,
                    if ((preferences.getBoolean(
                            "CALVITRA_HIGHLIGHT_FIRST_ROW",
                            "false"
                        ) && highlightIndex == 0)
                    ) SizeMode.FIXED_HEIGHT_HERO else SizeMode.FIXED_HEIGHT, -1, fixedHeight, null
                )
            }
            IssueScreen.ZALNOLOR -> {
                IssueItemConfig(
                    R.layout.item_issue_fixedwidth,
                    IssueScreen.ZALNOLOR,
                    SizeMode.FIXED_WIDTH,
                    context.resources.getDimension(R.dimen.issues_gridview_fixed_width).toInt(),
                    -1,
                    null
                )
            }
            // Widget screens take their size and WidgetConfig from the constructor. Only they pass
            // a non-null widget, which enables the half-cover and colour logic in
            // onBindViewHolder.
            IssueScreen.WIDGET_LATESTISSUES_PAGER -> {
                IssueItemConfig(
                    R.layout.item_issue_viewpager,
                    IssueScreen.WIDGET_LATESTISSUES_PAGER,
                    SizeMode.FIXED_HEIGHT,
                    width,
                    height,
                    widget
                )
            }
            IssueScreen.WIDGET_LATESTISSUES_LIST -> {
                IssueItemConfig(
                    R.layout.item_issue_fixedheight,
                    IssueScreen.WIDGET_LATESTISSUES_LIST,
                    SizeMode.FIXED_HEIGHT,
                    width,
                    height,
                    widget
                )
            }
            IssueScreen.ISSUE_BOTTOMSHEET -> {
                IssueItemConfig(
                    R.layout.item_issue_fixedheight,
                    IssueScreen.ISSUE_BOTTOMSHEET,
                    SizeMode.FIXED_HEIGHT,
                    -1,
                    context.resources.getDimension(R.dimen.bottomsheet_issue_fixed_height).toInt(),
                    null
                )
            }
            IssueScreen.SUBMUTATION_DIALOG -> {
                // This uses the calvitra height with its own divisor, so submutation covers can
                // differ in size from shelf covers.
                var divisor: Float =
                    context.resources.getFloat(R.dimen.dorsaria_shelf_fixedissueheight_divisor)
                var fixedHeight: Int =
                    (context.resources.getDimension(R.dimen.calvitra_recyclerview_fixed_height) / divisor).toInt()
                IssueItemConfig(
                    R.layout.item_issue_fixedheight,
                    IssueScreen.SUBMUTATION_DIALOG,
                    SizeMode.FIXED_HEIGHT, -1, fixedHeight,
                    null
                )
            }
        }
    }
}
