/*
 * Adapter that shows drawer items as either section headings (view type 0) or clickable content
 * rows (type 1). A row whose description equals currentNewsItemId gets a highlight, and binding
 * that row stores its position in selectedPosition. scrollToCurrentNewsItem uses selectedPosition
 * to refresh the old highlight, then scrolls to the matching row. A slide-in animation plays once
 * per position as new rows come in further down. items must be assigned before the RecyclerView
 * asks for the count, otherwise the lateinit access throws.
 */
package app.articlereader2

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util3.AppUtils
import article.ui.ContentDrawerHeaderItem as ContentRow
import article.ui.ContentDrawerSectionItem as ContentSection
import article.ui.ContentDrawerItem as DrawerItem
import at.apa.pdfwlclient.straubing_tagblatt.R
import java.util.Objects
import logging.AppLog

class ContentDrawerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compared with each ContentRow's description, both on bind to set the highlight and in
     * scrollToCurrentNewsItem to find the scroll target.
     */
    var currentNewsItemId: String? = null

    /**
     * While this is null, scrollToCurrentNewsItem only refreshes selectedPosition and does not
     * scroll.
     */
    var recyclerView: RecyclerView? = null
    lateinit var host: ArticleDrawerController
    lateinit var items: ArrayList<DrawerItem>
    @JvmField var animateEnabled = false
    /**
     * Highest position animated so far; it starts at 0, so position 0 never animates.
     */
    @JvmField var animLastPosition = 0
    /**
     * Keeps the last highlighted position until another matching row is bound, so it can still
     * point at a row that no longer matches.
     */
    @JvmField var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 0 comes from getItemViewType for ContentSection items.
        return if (viewType == 0) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.articlereader_drawer_contentsection, parent, false)
            ArticleSectionViewHolder(Objects.requireNonNull(view))
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.articlereader_drawer_contentrow, parent, false)
            ArticleContentViewHolder(Objects.requireNonNull(view))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        if (item is ContentSection) {
            holder as ArticleSectionViewHolder
            val drawer_content_section = holder.sectionTitleView
            drawer_content_section.text = item.title
            drawer_content_section.setTextColor(drawer_content_section.context.getColor(R.color.articlereader_drawer_content_section_text))
        } else if (item is ContentRow) {
            holder as ArticleContentViewHolder
            val selectionView = holder.selectionView
            val drawer_content_row_lead = holder.textView
            val drawer_content_row_title = holder.titleView
            drawer_content_row_title.text = item.title
            drawer_content_row_lead.text = item.subtitle
            // Every bind installs a new listener that holds this row's item and the position at
            // bind time.
            holder.contentRow.setOnClickListener(ContentDrawerRowClickListener(this, item, position))
            drawer_content_row_title.setTextColor(drawer_content_row_title.context.getColor(R.color.articlereader_drawer_content_row_title_text))
            drawer_content_row_lead.setTextColor(drawer_content_row_lead.context.getColor(R.color.articlereader_drawer_content_row_lead_text))
            // Holders are reused, so the else branch must clear a highlight left over from an
            // earlier row.
            if (currentNewsItemId == item.description) {
                selectedPosition = position
                selectionView.setBackgroundColor(selectionView.context.getColor(R.color.articlereader_drawer_content_selection))
            } else {
                selectionView.setBackgroundColor(selectionView.context.getColor(android.R.color.transparent))
            }
        }
        // Only positions above animLastPosition animate: binding 1, 2, 3 while scrolling down
        // animates each one, but rebinding 2 after scrolling back does not. With animateEnabled
        // off the mark does not move, so enabling it later animates everything past the old mark.
        val holderView = holder.itemView

        // Check if current position is greater than last animated position
        if (position > animLastPosition) {
            // Check if animation is enabled
            if (animateEnabled) {
                // Load animation
                val animation = AnimationUtils.loadAnimation(holderView.context, R.anim.slide_in_right)
                holderView.startAnimation(animation)
                // Save animated position
                animLastPosition = position
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Anything that is not a ContentSection, ContentRow included, gets type 1.
        return if (items[position] !is ContentSection) 1 else 0
    }

    fun scrollToCurrentNewsItem() {
        // Rebinding the previously selected position clears its highlight if currentNewsItemId has
        // changed since.
        notifyItemChanged(selectedPosition)
        recyclerView?.let { recyclerView ->
            items.forEachIndexed { index, it ->
                if (it is ContentRow && it.description == this.currentNewsItemId) {
                    AppUtils.logDebug(
                        AppLog.logger,
                        "ArticleReader -> ContentDrawer -> scrollToCurrentNewsItem: $index/${items.size}"
                    )
                    // The scroll puts the row 200 pixels below the top; the layout manager must be
                    // a LinearLayoutManager, or the cast throws. The search returns at the first
                    // match.
                    notifyItemChanged(index)
                    (recyclerView.layoutManager!! as LinearLayoutManager).scrollToPositionWithOffset(index, 200)
                    return
                }
            }
        }
    }

}
