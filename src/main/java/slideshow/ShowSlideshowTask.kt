package slideshow

import androidx.viewpager2.widget.ViewPager2
import at.apa.pdfwlclient.ui.slideshow.SlideshowActivity
import kotlinx.coroutines.CoroutineScope
import logging.AppLog

/**
 * Follows the slideshow view model for the activity's lifetime: once the images are known
 * ([SlideshowReady]), they go into the pager, which opens at the position the slideshow was started
 * with (extra "position"; an unknown position opens the first image), and the page number, caption
 * and caption height follow the pager. A tap on an image shows or hides the controls.
 */
class ShowSlideshowTask(private val activity: SlideshowActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.getViewModel() as SlideshowViewModel
        viewModel.stateFlowCollector.collect { state ->
            if (state is SlideshowReady) show(state)
        }
    }

    private fun show(state: SlideshowReady) {
        AppLog.d("Slideshow -> show ${state.images.size} images of ${state.issueId}/${state.directory}")
        val adapter = ButtonHolder(state.images, activity.fileHelper, state.issueId, state.directory) {
            activity.showOrHideControlsAndText(!activity.controlsVisible)
        }
        activity.adapter = adapter
        val pager = activity.binding.viewPager
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                activity.currentPosition = position
                activity.updatePageIndicator(position)
            }
        })
        val requested = activity.intent.getIntExtra("position", SlideshowActivity.INITIAL_INDEX)
        val start = if (requested in state.images.indices) requested else SlideshowActivity.INITIAL_INDEX
        pager.setCurrentItem(start, false)
        activity.currentPosition = start
        activity.updatePageIndicator(start)
        activity.adjustTextLayoutHeight()
    }
}
