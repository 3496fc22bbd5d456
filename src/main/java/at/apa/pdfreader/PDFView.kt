package at.apa.pdfreader

import android.content.Context
import android.util.AttributeSet
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import at.apa.pdfiumandroid.PdfiumCore
import at.apa.pdfiumandroid.api.Config
import at.apa.pdfwlclient.pdfreader.PdfActivity
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback
import logging.AppLog
import ads.webview.PdfAdapter
import at.apa.pdfiumandroid.api.PdfiumConfigOption
import android.webkit.WebView
import app.pdf.PdfAdDocument
import com.google.android.material.floatingactionbutton.FloatingActionButton

class PDFView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Core-Adapter für unser View Pager 2 Element.
     *
     */
    var adapter: PdfAdapter? = null

    /**
     * ViewPager für die Darstellung der Seiten.
     */
    lateinit var viewPager: ViewPager2

    val pageChangeCallback: OnPageChangeCallback get() = pageChangeForwarder

    /**
     * UI Button für User-Interaktion.
     */
    var previousButton: LinearLayout? = null

    /**
     * UI Button für User-Interaktion.
     */
    var nextButton: LinearLayout? = null

    /**
     * Zugehörige PdfActivity.
     */
    var activity: PdfActivity? = null

    /** The adapter of the shown issue's pages ([adapter]), as PdfActivity detaches it. */
    var currentDocument: PdfAdapter?
        get() = adapter
        set(value) { adapter = value }

    /** The activity told about page changes ([activity]), as PdfActivity detaches it. */
    var pageListener: PdfActivity?
        get() = activity
        set(value) { activity = value }

    /**
     * Die minimale Geschwindigkeit für ein Fling-Ereignis.
     *
     */
    val minFlingVelocity = ViewConfiguration.get(context).scaledMinimumFlingVelocity

    /**
     * Listener, der an diese View gebunden ist.
     */
    private val pageChangeForwarder = PdfPageSelectedCallback(this)

    /**
     * Aktualisiert die Sichtbarkeit der Navigationsbuttons basierend auf der aktuellen Seite.
     * Der vorherige Button wird ausgeblendet, wenn die erste Seite erreicht ist,
     * und der nächste Button wird ausgeblendet, wenn die letzte Seite erreicht ist.
     */
    /** Shows page [index], clamped to the pages the adapter holds. */
    fun setCurrentPageClamped(index: Int) = setCurrentPageClamped(this, index)

    fun updateNavigationButtons() {
        // Both checks read currentItem, so call this after every page change. The first page hides
        // the previous button.
        previousButton?.visibility =
            if (viewPager.currentItem == 0) android.view.View.GONE else android.view.View.VISIBLE
        // With no adapter the last index counts as 0, so page 0 hides both buttons. With 5 items,
        // next is hidden at index 4.
        nextButton?.visibility =
            if (viewPager.currentItem == (adapter?.items?.size?.minus(1) ?: 0)) android.view.View.GONE else android.view.View.VISIBLE
    }

    /**
     * Konvertiert DP to PX.
     *
     */
    fun Int.dpToPx(): Int {
        val density = resources.displayMetrics.density
        // Truncates toward zero: at density 2.75, 10 dp gives 27.5 and returns 27.
        return (this * density).toInt()
    }

    /**
     * Optionaler Modifier für die WebView-Darstellung.
     */
    var webViewModifier: ((WebView, Int, PdfAdDocument) -> Unit)? = null

    // The members under the names the reader's page set-up (pdf2.PdfEventHandler) uses.

    /** The previous-page button ([previousButton]). */
    var prevButton: LinearLayout?
        get() = previousButton
        set(value) { previousButton = value }

    /** The button that opens the debug actions; only added while PdfViewDefaults.debug is on. */
    lateinit var debugActionsBtn: FloatingActionButton

    /** The activity told about page changes ([activity]). */
    var listener: PdfActivity?
        get() = activity
        set(value) { activity = value }

    /** The callback each ad page's WebView is handed to ([webViewModifier]). */
    val pageClickHandler: ((WebView, Int, PdfAdDocument) -> Unit)?
        get() = webViewModifier

    /** The adapter of the shown issue's pages ([adapter]). */
    val pageAdapter: PdfAdapter?
        get() = adapter

    // The members under the names the debug dialog (pdfreader.controls) uses.

    /** The adapter of the shown issue's pages ([adapter]). */
    val pdfAdapter: PdfAdapter?
        get() = adapter

    /** The adapter of the shown document ([adapter]), cleared before another PDF is picked. */
    var loadedDocument: PdfAdapter?
        get() = adapter
        set(value) { adapter = value }

    /** The reader this view belongs to ([activity]). */
    var pdfActivity: PdfActivity?
        get() = activity
        set(value) { activity = value }

    /** [dp] density-independent pixels in pixels, truncated (see [Int.dpToPx]). */
    @JvmName("dpToPxOf")
    fun dpToPx(dp: Int): Int = dp.dpToPx()

    /**
     * Gemeinsame PdfiumCore-Instanz und Hilfsfunktionen.
     */
    companion object {
        /**
         * One instance shared by every PDFView, created when the companion is first used.
         */
        @JvmField val pdfiumCore = PdfiumCore(Config().copy(PdfiumConfigOption(3)))
        /**
         * Jumps without smooth scrolling. With no adapter, only negative indices are changed, to
         * 0.
         */
        fun setCurrentPageClamped(view: PDFView, i: Int) {
            // Seitenindex auf 0 bis Anzahl der Einträge begrenzen
            view.viewPager.setCurrentItem(view.adapter?.items?.size?.let { i.coerceIn(0, it) } ?: i.coerceAtLeast(0), false)      }

        /**
         * Skalen Beschleunigung Parameter.
         */
        fun scaleFlingVelocity(view: PDFView) {
            // Multiplies the device's scaled minimum by 50, so 100 becomes 5000 and only fast
            // swipes count as flings. resetFlingVelocity undoes this.
            view.setMinFlingVelocity(view.minFlingVelocity * 50)
        }
    }

    /**
     * Setzt die minimale Fling-Geschwindigkeit für den ViewPager2, um die Empfindlichkeit
     * von Swipe-Gesten anzupassen.
     *
     * @param newMinVelocity Die neue minimale Geschwindigkeit, die für Fling-Gesten berücksichtigt wird.
     */
    private fun setMinFlingVelocity(newMinVelocity: Int) {
        try {
            // Fields are looked up by declared name through reflection. Any failure, including an
            // uninitialized viewPager, is caught below and leaves the current velocity unchanged.
            val recyclerViewFromViewPager = ViewPager2::class.java.getDeclaredField("C") // mRecyclerView
            recyclerViewFromViewPager.isAccessible = true
            val recyclerView =
                recyclerViewFromViewPager[viewPager] as RecyclerView

            val recyclerViewTouchSlop =
                RecyclerView::class.java.getDeclaredField("s0") // mMinFlingVelocity
            recyclerViewTouchSlop.apply {
                isAccessible = true
                AppLog.d("ViewPager2 -> reduceFlingSensitivity new: $newMinVelocity (default: $minFlingVelocity)")
            }
            // Writes into the RecyclerView taken from viewPager, so only this pager's fling
            // threshold changes.
            recyclerViewTouchSlop[recyclerView] = newMinVelocity

        } catch (e: Exception) {
            AppLog.e(e, "ViewPager2 -> error changing fling velocity: ${e.message}")
        }
    }

    /**
     * Die default minimale Fling-Geschwindigkeit wiederherstellen.
     */
    fun resetFlingVelocity() {
        // Restores the value read from ViewConfiguration when this view was created.
        setMinFlingVelocity(minFlingVelocity)
    }

}
