package app.databinding

import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * The views of the personal screen (fragment_personal): the root and the pager of its two tabs.
 */
class PersonalBinding(
    val rootView: FrameLayout,
    val viewPager: ViewPager2,
)
