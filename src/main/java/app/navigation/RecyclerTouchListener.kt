package app.navigation

import android.view.MotionEvent
import android.view.View
import at.apa.pdfwlclient.pdfreader.pdfreadernavigation.PDFReaderNavigationView
import navigation.NavigationHelper

/**
 * Notes which list of the PDF reader's navigation the user moves: [list] 0 is the page list
 * ([NavigationHelper.PAGES]), any other value the ressort list ([NavigationHelper.RESSORTS]). Only
 * while the user moves the page list does its scrolling steer the ressort list
 * (pdf2.PageListScrollListener), so a ressort the user picks is not overridden by the page list
 * scrolling to it. The touch itself is left to the list.
 */
class RecyclerTouchListener(
    private val navigationView: PDFReaderNavigationView,
    private val list: Int,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        navigationView.navigationHelper = if (list == 0) NavigationHelper.PAGES else NavigationHelper.RESSORTS
        return false
    }
}
