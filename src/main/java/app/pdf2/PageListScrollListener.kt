package app.pdf2

import androidx.recyclerview.widget.RecyclerView
import app.navigation3.NavigationPage
import app.util3.AppUtils
import at.apa.pdfwlclient.pdfreader.pdfreadernavigation.PDFReaderNavigationView
import navigation.NavigationHelper
import timber.log.Timber

/**
 * Keeps the ressort list of the PDF reader's navigation in step with its page list, while the
 * user moves the page list (the navigation is in [NavigationHelper.PAGES]): the ressort of the
 * first visible page is scrolled to on every scroll step and selected once scrolling comes to
 * rest. (Kind 2 of calvitra.RecyclerScrollListener.)
 */
class PageListScrollListener(private val navigationView: PDFReaderNavigationView) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Runs only after scrolling goes idle and only while in PAGES. It maps the outline
        // position to its page's chapter and selects that chapter.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && navigationView.navigationHelper == NavigationHelper.PAGES) {
            val firstPosition = navigationView.outlineLayoutManager?.findFirstVisibleItemPosition() ?: return
            // Guards against -1, which would make items.get throw.
            if (firstPosition == -1) return
            val navigationPage = navigationView.highlightController?.items?.get(firstPosition) as NavigationPage? ?: return
            val chapterIndex = navigationPage.chapterIndex
            // A chapterIndex of -1 is never passed to selectItem.
            if (chapterIndex != -1) {
                navigationView.pageAdapter?.selectItem(chapterIndex)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Runs on every scroll event while in PAGES, not just when idle. Here chapterIndex is
        // passed on without the -1 check used by the idle handler.
        if (navigationView.navigationHelper == NavigationHelper.PAGES) {
            AppUtils.logDebug(Timber.Forest, "PDF/Navigation -> onScrolled pages %s", recyclerView)
            val firstPosition = navigationView.outlineLayoutManager?.findFirstVisibleItemPosition() ?: return
            if (firstPosition == -1) return
            val navigationPage = navigationView.highlightController?.items?.get(firstPosition) as NavigationPage? ?: return
            navigationView.pageLayoutManager?.scrollToPositionWithOffset(navigationPage.chapterIndex, 20)
        }
    }
}
