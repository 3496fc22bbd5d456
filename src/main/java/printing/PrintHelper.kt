package printing

import android.webkit.WebView
import app.statistics3.StatisticsManager

/**
 * Holds the off-screen WebView of the print job in progress (so a new print request can stop the
 * previous one) and the statistics manager that print events are reported to.
 */
class PrintHelper(val statsManager: StatisticsManager) {

    /** The WebView loading the page being printed; null when no print job is loading. */
    var printWebView: WebView? = null
}
