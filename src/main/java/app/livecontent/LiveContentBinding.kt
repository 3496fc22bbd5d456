package app.livecontent

import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.StatusViewBinding

/**
 * The views of the live content screen (fragment_livecontent): the root, the channel pager
 * ([primary]) and the offline status view ([secondary]) that replaces it while offline.
 */
class LiveContentBinding(
    val root: FrameLayout,
    val primary: ViewPager2,
    val secondary: StatusViewBinding,
)
