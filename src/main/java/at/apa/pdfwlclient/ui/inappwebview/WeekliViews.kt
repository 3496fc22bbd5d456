package at.apa.pdfwlclient.ui.inappwebview

import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of layout activity_weekli: the root layout ([primary]) and the web view that shows
 * the Weekli document ([secondary], R.id.webView).
 */
class WeekliViews(val primary: ConstraintLayout, val secondary: WebView)
