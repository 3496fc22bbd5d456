package app.settings2

import androidx.viewpager2.widget.ViewPager2
import indicator.IndicatorHolder

/**
 * Moves the dots indicator of a pager (the user guidance pages) to the page just selected.
 */
class DotsIndicatorPageCallback(private val views: IndicatorHolder) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        views.dotsIndicator.setCurrentIndex(position)
    }
}
