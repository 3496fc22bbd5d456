/*
 * Holds one row of the main list: a category title, a see-all link, a divider, an ad container and
 * a horizontal carousel of issues. The constructor finds the child views, wires up the see-all
 * click and sets up the carousel with a horizontal layout manager and an edge snap helper.
 * rowConfig and issueItemAdapter are assigned from outside after construction.
 */
package app.calvitra

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingHolder
import app.issues3.IssueItemAdapter
import app.model2.CalvitraRowConfig
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.OrientationAwareRecyclerView
import widget.model.WidgetConfig

class ShelfCarouselViewHolder(val adapter: CalviTraRowAdapter, val v: View) : RecyclerView.ViewHolder(v) {

    val carouselAdapter = CarouselItemSpacing(adapter, this)
    lateinit var issueItemAdapter: IssueItemAdapter
    /**
     * Must be assigned before the carousel snaps, because the snap callback writes
     * rowConfig.revision; a snap before that throws UninitializedPropertyAccessException.
     */
    lateinit var rowConfig: CalvitraRowConfig
    val binding: BindingHolder
    /**
     * One horizontal layout manager per holder, reused by the carousel for every row this holder
     * shows.
     */
    val layoutManager: LinearLayoutManager = LinearLayoutManager(v.context, LinearLayoutManager.HORIZONTAL, false)

    init {
        // The root must be a ConstraintLayout, and each listed id must exist, or the required
        // helper throws a NullPointerException that names it.
        binding = with(v) {
            // a missing required child view fails like the generated view binding
            fun <T : View> required(id: Int): T = findViewById<T>(id)
                    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
            BindingHolder(
                    this as ConstraintLayout,
                    required<FrameLayout>(R.id.ad_webview_container),
                    required<OrientationAwareRecyclerView>(R.id.recyclerview_carousel),
                    required<TextView>(R.id.see_all),
                    required<TextView>(R.id.textView_category),
                    required<View>(R.id.view_divider_issue),
            )
        }
        // The listener gets the holder and not a row, so setting it once here covers every row
        // that this holder later shows.
        binding.seeAll!!.setOnClickListener(ShowAllRowIssuesClickListener(this))
        binding.carousel.run {
            layoutManager = this@ShelfCarouselViewHolder.layoutManager
            setHasFixedSize(true)
            // The snapped position is kept in the row config, so the next bind scrolls the
            // carousel back to it (onBindViewHolder reads rowConfig.revision).
            SnapToEdgeHelper(false) { position: Int -> rowConfig.revision = position }.attachToRecyclerView(this)
        }
    }
}
