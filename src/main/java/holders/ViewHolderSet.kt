package holders

import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The looked-up views of activity_web_video. WebVideoActivity finds each view itself and fills
 * the fields before it sets the content view.
 */
class ViewHolderSet {
    lateinit var root: ConstraintLayout
    lateinit var pictureInPicture: ImageView
    lateinit var videoBtnClose: ImageView
    lateinit var videoExtraUiWrapper: LinearLayout
    lateinit var webView: WebView
}
