package at.apa.pdfwlclient.pdfreader.pdfreadernavigation

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import at.apa.pdfwlclient.pdfreader.PdfActivity

import app.di.AppComponent
import app.di.ActivityComponent
import app.di.AppComponent2

import java.util.ArrayList

import navigation.NavigationAdapter
import navigation.NavigationHelper

import app.navigation2.PageAdapter
import app.navigation2.RessortAdapter

import app.issues2.AssetsHelper

import app.navigation3.NavigationPage
import app.navigation3.NavigationRessort
import androidx.recyclerview.widget.RecyclerView

import app.util3.AppUiHelper
import app.util3.DeviceHelper
import app.util3.FileHelper

import logging.AppLog

import databinding.ReaderNavigationBinding

class PDFReaderNavigationView : FrameLayout {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var deviceHelper: DeviceHelper

    lateinit var fileUtil: FileHelper

    lateinit var viewUtil: AppUiHelper

    lateinit var assetHelper: AssetsHelper


    lateinit var binding: ReaderNavigationBinding

    val navigationPages = ArrayList<NavigationPage>()
    val pendingPages = ArrayList<NavigationPage>()

    var navigationHelper: NavigationHelper? = null

    var pdfActivity: PdfActivity? = null

    var pageLayoutManager: LinearLayoutManager? = null
    var outlineLayoutManager: LinearLayoutManager? = null

    var outlineAdapter: NavigationAdapter? = null
    var pageAdapter: RessortAdapter? = null

    var thumbnailAdapter: NavigationAdapter? = null

    var highlightController: PageAdapter? = null


    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        injectDependencies(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        injectDependencies(context)
    }

    constructor(context: Context) : super(context) {
        injectDependencies(context)
    }


    // Resolves the helpers from the hosting activity's component; skipped in the layout editor.
    fun injectDependencies(context: Context) {
        // Runs only outside the layout editor and only for a ContextThemeWrapper context.
        // Otherwise the lateinit helpers stay unset, and reading one throws
        // UninitializedPropertyAccessException.
        if (!isInEditMode && context is ContextThemeWrapper) {
            val activity = (context as PdfActivity)
            (activity.getGeneratedComponent() as ActivityComponent).appComponent.apply {
                deviceHelper = deviceHelperProvider.get() as DeviceHelper
                fileUtil = fileUtilProvider.get() as FileHelper
                viewUtil = viewUtilProvider.get() as AppUiHelper
                assetHelper = assetHelperProvider.get() as AssetsHelper
            }
        }
    }

    fun onNavigationOpened(pageId: String) {
        // If no page has this id, only the log line runs and the selection and scroll state stay
        // as they were.
        val pdfReaderNavigationPage = navigationPages.firstOrNull { it.pageId == pageId }
        AppLog.tree.debug("PDF/Navigation -> onNavigationOpened pdfReaderNavigationPage: $pdfReaderNavigationPage")
        if (pdfReaderNavigationPage != null) {

            val ressortIndex = pdfReaderNavigationPage.chapterIndex
            val pageIndex = pdfReaderNavigationPage.indexInNavigation
            // The old selectedIndex must be refreshed before it is overwritten, so that row loses
            // its highlight and the new row gains it.
            highlightController?.apply {
                notifyItemChanged(selectedIndex)
                notifyItemChanged(pageIndex)
                selectedIndex = pageIndex
            }

            // The outline list is positioned by the page's index in navigation and the page list
            // by its chapter index, each 20 px from the top.
            outlineLayoutManager?.scrollToPositionWithOffset(pageIndex, 20)
            pageAdapter?.selectItem(ressortIndex)
            pageLayoutManager?.scrollToPositionWithOffset(ressortIndex, 20)
        }
    }


    // The members under the names the reader's page set-up (pdf2.PdfEventHandler) uses.

    /** The reader the navigation reports page picks to ([pdfActivity]). */
    var listener: PdfActivity?
        get() = pdfActivity
        set(value) { pdfActivity = value }

    /** The navigation's pages, in reading order across the sub-issues ([navigationPages]). */
    val pages: ArrayList<NavigationPage>
        get() = navigationPages

    /** The ressorts (sections) of the issue, each with the first page it starts at. */
    val ressorts = ArrayList<NavigationRessort>()

    /** The layout manager of the ressort list ([pageLayoutManager]). */
    var ressortLayoutManager: LinearLayoutManager?
        get() = pageLayoutManager
        set(value) { pageLayoutManager = value }

    /** The adapter of the ressort list ([pageAdapter]). */
    var ressortAdapter: RessortAdapter?
        get() = pageAdapter
        set(value) { pageAdapter = value }

    /** The spacing added to the page list, kept so that a repeated set-up replaces it. */
    var pageDecoration: RecyclerView.ItemDecoration? = null

    /** The spacing added to the ressort list, kept so that a repeated set-up replaces it. */
    var ressortDecoration: RecyclerView.ItemDecoration? = null

    /** Highlights the page with [pageId] and scrolls both lists to it (see [onNavigationOpened]). */
    fun selectPage(pageId: String) = onNavigationOpened(pageId)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is created only once the children are inflated. Before that it is null.
        binding = ReaderNavigationBinding.bind(this)
    }
}

/** The app component's helper providers under the names the navigation view reads them by. */
private val AppComponent2.fileUtilProvider get() = fileHelperProvider
private val AppComponent2.viewUtilProvider get() = appUiHelperProvider
private val AppComponent2.assetHelperProvider get() = assetsHelperProvider
