package app.dashboard.widget

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.databinding.RssFeedItemBinding
import app.rss.RssArticle
import app.util3.AppUiHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.main.dashboard.widgets.AutoScrollViewPager2
import coil3.SingletonImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.target
import logging.AppLog

/**
 * The pages of the dashboard's RSS widget: one article per page, its title over its image. With
 * [fullSizeImage] the image fills the whole page and the title gets a padded background; otherwise
 * the title has no background. A tap hands the article to [onArticleClick].
 */
class RssViewPagerAdapter(
    private val fullSizeImage: Boolean,
    private val uiHelper: AppUiHelper,
    private val onArticleClick: (RssArticle) -> Unit
) : RecyclerView.Adapter<RssFeedViewHolder>() {

    /** The shown articles; empty until the feed has been fetched. */
    var source: List<RssArticle> = emptyList()
        private set

    /** Replaces the whole article list and rebinds every page. Call on the main thread. */
    fun setSource(articles: List<RssArticle>) {
        source = articles
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = source.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RssFeedViewHolder =
        RssFeedViewHolder(RssFeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RssFeedViewHolder, position: Int) {
        val binding = holder.binding
        val rssArticle = source[position]
        val title = rssArticle.title
        // A null or empty title leaves the text view as it is.
        if (!title.isNullOrEmpty()) {
            binding.text.text = title
        }
        if (fullSizeImage) {
            // Anchors the image to all four sides of the parent without margins, and pads the
            // title 12dp at the sides, 4dp on top and 30dp below, on the widget's background.
            val imageView = binding.image
            val textView = binding.text
            val constraintLayout = imageView.parent as ConstraintLayout
            val constraintSet = ConstraintSet()
            constraintSet.clone(constraintLayout)
            val parentId = constraintLayout.id
            constraintSet.connect(imageView.id, ConstraintSet.TOP, parentId, ConstraintSet.TOP, 0)
            constraintSet.connect(imageView.id, ConstraintSet.BOTTOM, parentId, ConstraintSet.BOTTOM, 0)
            constraintSet.connect(imageView.id, ConstraintSet.RIGHT, parentId, ConstraintSet.RIGHT, 0)
            constraintSet.connect(imageView.id, ConstraintSet.LEFT, parentId, ConstraintSet.LEFT, 0)
            constraintSet.applyTo(constraintLayout)
            val layoutParams = imageView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0, 0, 0, 0)
            imageView.layoutParams = layoutParams
            textView.setPadding(AppUiHelper.dpToPx(12f), AppUiHelper.dpToPx(4f), AppUiHelper.dpToPx(12f), AppUiHelper.dpToPx(30f))
            textView.setBackgroundColor(textView.context.getColor(R.color.dashboard_widget_rss_background))
        } else {
            binding.text.setBackgroundColor(Color.TRANSPARENT)
        }
        val imageUrl = rssArticle.image
        if (!imageUrl.isNullOrEmpty()) {
            val imageView = binding.image
            val request = ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .listener(ArticleImageListener(rssArticle, holder))
                .build()
            SingletonImageLoader.get(imageView.context).enqueue(request)
        } else {
            // Without an image URL the no-image box takes the image's place.
            binding.noImage.visibility = View.VISIBLE
        }
        binding.root.setOnClickListener { onArticleClick(rssArticle) }
    }

    /**
     * Passes the pager's scroll state on to its auto-scroll: a drag stops the pending step, as a
     * touch does, and coming to rest schedules the next one while auto-scroll is on.
     */
    fun handleAutomaticScrolling(viewPager: AutoScrollViewPager2, state: Int) {
        if (!viewPager.autoScrollEnabled) {
            return
        }
        when (state) {
            ViewPager2.SCROLL_STATE_DRAGGING -> if (viewPager.stopWhenTouch) {
                viewPager.handler.removeCallbacksAndMessages(null)
                viewPager.autoScrollPaused = false
            }
            ViewPager2.SCROLL_STATE_IDLE -> if (!viewPager.autoScrollPaused) {
                viewPager.scheduleAutoScroll()
            }
        }
    }

    /**
     * Shows the no-image box of [holder] when the article's image fails to load, and hides it
     * again once an image has loaded.
     */
    private class ArticleImageListener(
        private val rssArticle: RssArticle,
        private val holder: RssFeedViewHolder
    ) : ImageRequest.Listener {

        override fun onSuccess(request: ImageRequest, result: SuccessResult) {
            holder.binding.noImage.visibility = View.INVISIBLE
        }

        override fun onError(request: ImageRequest, result: ErrorResult) {
            AppLog.e("RssViewPagerAdapter -> loadImage onLoadFailed: " + rssArticle.image)
            holder.binding.noImage.visibility = View.VISIBLE
        }
    }
}
