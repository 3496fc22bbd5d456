package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * The looked-up views of activity_slideshow. SlideshowActivity finds each view itself and fills
 * the fields one by one before it sets the content view.
 */
class BindingHolder {
    lateinit var closeButton: ImageView
    lateinit var pageIndicatorLayout: ConstraintLayout
    lateinit var pageNumber: TextView
    lateinit var textLayout: LinearLayout
    lateinit var textView: TextView
    lateinit var viewPager: ViewPager2
}
