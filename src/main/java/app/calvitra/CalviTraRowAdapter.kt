/*
 * Binds each entry of rows to a row view that can show a web ad above a horizontal carousel of
 * issues. On each bind the row asks issueItemAdapterFactory for an item adapter, places an ad
 * WebView when a configured ad's index equals the position, and then sets up or hides the carousel
 * views. The item adapter is added to issueItemAdapters on bind and removed on recycle. Feature
 * flags can fix the carousel height and highlight the first row.
 */
package app.calvitra

import app.factory.MediaRequestFactory
import app.issues2.AssetsHelper
import app.issues2.ClientSettingsHelper
import app.issues3.IssueScreen
import app.issues3.IssueItemAdapter
import app.model2.CalvitraAdRow
import app.model2.CalvitraRowConfig
import app.privacy2.PrivacyManager
import app.util3.AppUiHelper
import app.util3.UrlHelper
import app.util3.logDebug
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.OrientationAwareRecyclerView
import logging.AppLog
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams

class CalviTraRowAdapter(
    val featureFlags: AssetsHelper,
    val density: AppUiHelper,
    clientSettings: ClientSettingsHelper,
    privacy: PrivacyManager,
    val impressionTracker: UrlHelper
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions in this list are the adapter positions. Callers change it directly and then call
     * refreshItems.
     */
    val rows = ArrayList<CalvitraRowConfig>()
    /**
     * Only CalvitraAdRow items are kept. With no configured items the list is empty and no row
     * shows an ad.
     */
    val calviTraItems = clientSettings.config.ads?.filterIsInstance<CalvitraAdRow>() ?: emptyList()

    /**
     * Holds the item adapters of bound rows. One entry is added on every bind and one is removed
     * on each recycle.
     */
    val issueItemAdapters = ArrayList<IssueItemAdapter>()

    /**
     * Must be assigned before the first bind. Reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var issueItemAdapterFactory: MediaRequestFactory

    /**
     * Receives the links clicked inside ads. While it is null, those clicks are dropped.
     */
    var callback: ((String) -> Unit)? = null

    override fun getItemCount(): Int {
        return rows.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ShelfCarouselViewHolder
        val rowConfig = rows[position]
        val seeAllLink = rowConfig.showAllLabel

        holder.rowConfig = rowConfig

        holder.issueItemAdapter = issueItemAdapterFactory.create(IssueScreen.CALVITRA, position)

        // An ad's index is a row position. For example, an ad with index 2 shows above the
        // carousel of the third row. Only the first match is used.
        val adConfig = calviTraItems.find { it.index == position }
        if (adConfig != null) {
            val root: Context = holder.itemView.context
            val url = adConfig.url
            // The position makes the tag unique per row.
            val proxyWebViewTag = "CalviTra_WebView_$position"
            // Hands the URL of a link clicked in the ad to the callback.
            val onAdLinkClicked: (String) -> Unit = { link -> callback?.invoke(link) }

            holder.binding.adContainer.let {
                // A new WebView is built on every bind that has a matching ad.
                val adWebView = WebView(root)
                adWebView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                adWebView.clipToOutline = true
                adWebView.webViewClient = CalviTraAdWebViewClient(proxyWebViewTag, onAdLinkClicked)
                adWebView.settings.javaScriptEnabled = true;
                adWebView.loadUrl(url)
                // Only the height is taken from the ad config. The width stays MATCH_PARENT.
                val layoutParams = adWebView.layoutParams
                layoutParams.height = adConfig.height
                adWebView.layoutParams = layoutParams

                // Earlier WebViews are released before the new one is added, so the container
                // holds one ad at a time.
                destroyAdWebViews(it)
                it.addView(adWebView)
                it.isVisible = true
            }
        } else {
            // Views from an earlier bind are released and the container is hidden.
            destroyAdWebViews(holder.binding.adContainer)
            holder.binding.adContainer.isVisible = false
        }

        // This branch runs only when the issue list exists and is empty. A null response or a null
        // list goes to the else branch, which binds an empty list.
        if (rowConfig.issueResponse?.issues?.isEmpty() == true) {
            // the row has no issues, so only the ad container may stay visible
            holder.binding.seeAll.isVisible = false
            holder.binding.carousel.isVisible = false
            holder.binding.category.isVisible = false
            holder.binding.divider.isVisible = false
            AppLog.log("CalviTraRowAdapter -> row $position is empty, only showing ad if available (rowConfig: $rowConfig)")
        } else {
            val category = holder.binding.category
            val seeAll = holder.binding.seeAll
            val carousel: OrientationAwareRecyclerView = holder.binding.carousel
            val divider = holder.binding.divider
            category.isVisible = true
            carousel.isVisible = true
            divider.isVisible = true
            category.text = rowConfig.title

            // A null showAll counts as false.
            if (rowConfig.showAll == true) {
                seeAll.isVisible = true
            } else {
                seeAll.isVisible = false
            }

            if (!seeAllLink.isNullOrEmpty()) {
                seeAll.text = seeAllLink
            } else {
                seeAll.text =
                    holder.binding.root.context.getString(R.string.shelf_seeall)
            }
            carousel.adapter = holder.issueItemAdapter
            // Removing first keeps the decoration from piling up when the same holder is bound
            // again.
            carousel.removeItemDecoration(holder.carouselAdapter)
            carousel.addItemDecoration(holder.carouselAdapter)

            holder.issueItemAdapter.setItems(rowConfig.issueResponse?.issues ?: emptyList())
            // revision is used as the item index to scroll to, with zero offset.
            holder.layoutManager.scrollToPositionWithOffset(rowConfig.revision, 0)

            // The default colors are set on every bind, so a holder recycled from highlighted row
            // 0 loses its highlight colors.
            category.setTextColor(category.context.getColor(R.color.issue_calvitra_category))
            seeAll.setTextColor(seeAll.context.getColor(R.color.issue_calvitra_seeall))
            divider.setBackgroundColor(divider.context.getColor(R.color.calvitra_divider))

            // When neither flag is set, the carousel keeps the height it already has.
            if (featureFlags.getBoolean("CALVITRA_HIGHLIGHT_FIRST_ROW", "false")
                || featureFlags.getBoolean("CALVITRA_FENLATRO_SHOW_ISSUENAME", "false")
            ) {
                val layoutParams: ViewGroup.LayoutParams = carousel.layoutParams
                var fixedHeight =
                    carousel.context.resources.getDimension(R.dimen.calvitra_recyclerview_fixed_height)

                if (featureFlags.getBoolean("CALVITRA_FENLATRO_SHOW_ISSUENAME", "false")) {
                    fixedHeight += carousel.context.resources.getDimension(R.dimen.issue_name)
                        .toInt()
                }

                // Half of the date text dimension is added and truncated to an Int.
                fixedHeight += (carousel.context.resources.getDimension(R.dimen.issue_date_text) / 2)
                    .toInt()

                if (featureFlags.getBoolean("CALVITRA_HIGHLIGHT_FIRST_ROW", "false")) {
                    val dividerLayoutParams: LayoutParams =
                        divider.layoutParams as LayoutParams

                    // With fixedHeight 300, a divisor of 3 and a factor of 1.5: fixedIssueHeight
                    // is 100 and autoHeight is 200. The result is 200 + 1.5 × 100 = 350 px for the
                    // first row.
                    if (position == 0) {
                        val ratio =
                            carousel.context.resources.getFloat(R.dimen.calvitra_fixedissueheight_divisor)
                        val fixedIssueHeight = fixedHeight / ratio
                        val autoHeight = fixedHeight - fixedIssueHeight
                        val spaceFillHeight =
                            (autoHeight + carousel.context.resources.getFloat(R.dimen.calvitra_heroissue_issue_factor) * fixedIssueHeight).toInt()
                        layoutParams.height = spaceFillHeight
                        dividerLayoutParams.setMarginStart(0)
                        category.setTextColor(category.context.getColor(R.color.issue_calvitra_category_highlighted))
                        seeAll.setTextColor(seeAll.context.getColor(R.color.issue_calvitra_seeall_highlighted))
                        divider.setBackgroundColor(divider.context.getColor(R.color.calvitra_divider_highlighted))
                    } else {
                        layoutParams.height = fixedHeight.toInt()
                        // The other rows indent the divider by 16 dp. Row 0 gets no indent.
                        dividerLayoutParams.setMarginStart(AppUiHelper.dpToPx(16.0f))
                    }
                } else {
                    layoutParams.height = fixedHeight.toInt()
                }
            }
        }

        AppLog.logDebug(
            "CalviTraRowAdapter onBindViewHolder pos=" + position + ", title=" + rows[position].title + ", holder.issueItemAdapter=" + holder.issueItemAdapter
        )
        // The adapter from this bind is added even when the carousel is hidden.
        issueItemAdapters.add(holder.issueItemAdapter)
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_calvitra_row, parent, false)
        return ShelfCarouselViewHolder(this, view)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as ShelfCarouselViewHolder
        AppLog.logDebug(
            "CalviTraRowAdapter onViewRecycled holder.issueItemAdapter=" + holder.issueItemAdapter
        )
        // Removes one entry equal to the holder's current adapter, if there is one.
        issueItemAdapters.remove(holder.issueItemAdapter)
    }

    /**
     * This is true when there are no rows, or when the first row has an issue list that is empty.
     * A null response or list counts as not empty.
     */
    fun isFirstRowEmpty(): Boolean {
        return rows.isEmpty() || rows[0].issueResponse?.issues?.isEmpty() == true
    }

    /** Redraws the list from [rows], e.g. after the presenter cleared them for a reload. */
    fun refreshItems() {
        notifyDataSetChanged()
    }

    private fun destroyAdWebViews(container: ViewGroup) {
        // WebViews are collected before removeAllViews detaches them, and destroyed after removal.
        // Children that are not WebViews are removed but not destroyed.
        val webViews = (0 until container.childCount).mapNotNull { container.getChildAt(it) as? WebView }
        container.removeAllViews()
        webViews.forEach { it.destroy() }
    }
}
