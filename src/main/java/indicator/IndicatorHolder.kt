package indicator

import at.apa.pdfwlclient.views.DotsIndicatorView

/** Views of a pager whose dots indicator follows the selected page. */
interface IndicatorHolder {
    /** The indicator whose current dot is the selected page. */
    val dotsIndicator: DotsIndicatorView
}
