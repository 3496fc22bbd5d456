package app.settings2

import android.widget.Button
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import at.apa.pdfwlclient.views.DotsIndicatorView
import indicator.IndicatorHolder

/**
 * The views of the user guidance pager dialog that its page change callback needs. Only the dots
 * indicator is kept; the button, header text and pager are not stored.
 */
class UserGuidancePagerViews(
    positiveButton: Button,
    header: TextView,
    pager: ViewPager2,
    override val dotsIndicator: DotsIndicatorView,
) : IndicatorHolder
