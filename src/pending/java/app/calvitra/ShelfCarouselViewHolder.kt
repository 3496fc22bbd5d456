package app.calvitra

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingHolder
import app.issues3.IssueItemAdapter
import app.model2.Issue
import app.model2.CalvitraRowConfig
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.OrientationAwareRecyclerView
import widget.model.WidgetConfig

class ShelfCarouselViewHolder(val adapter: CalviTraRowAdapter, val v: View) : RecyclerView.ViewHolder(v) {

    val carouselAdapter = CarouselItemSpacing(adapter, this)
    lateinit var issueItemAdapter: IssueItemAdapter
    /**
     * Must be set before "see all" is tapped. That click also requires a non-null categoryId.
     */
    lateinit var rowConfig: CalvitraRowConfig
    val binding: BindingHolder
    /**
     * Each holder has its own layout manager, because a LayoutManager can be attached to only one
     * RecyclerView.
     */
    val layoutManager: LinearLayoutManager = LinearLayoutManager(v.context, LinearLayoutManager.HORIZONTAL, false)

    init {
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
        binding.seeAll!!.setOnClickListener{ adapter.callback?.switchTo(rowConfig.categoryId!!, "all_bottom", null, false) }
        binding.carousel.run {
            layoutManager = this@ShelfCarouselViewHolder.layoutManager
            setHasFixedSize(true)
            // Snap changes pass the previous orientation and the issue's id to the adapter
            // callback. Nothing happens if no callback is set.
            SnapToEdgeHelper(false) { orientationBefore: Int, issue: Issue, config: WidgetConfig?, hadError: Boolean -> adapter.callback?.switchTo(orientationBefore, issue.issueId, null, false)  }.attachToRecyclerView(this)
        }
    }
}
