/*
 * Runs one of many small actions picked by an integer kind, casting arg to the type that action
 * needs and returning its result, or Unit for side effects. Most branches pass straight through to
 * a single call. Branch 18 decodes an SVG into a bitmap sized from its view box or document size.
 * Branch 28 drains slot sets under a lock and calls each set's callback once per occupied element.
 * Branch 10 and the default branch launch a coroutine on the main dispatcher and return its Job
 * without waiting; the task keeps no state beyond kind and arg.
 */
package app.tasks

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import androidx.lifecycle.c1_2
import androidx.lifecycle.q0_2
import at.apa.pdfreader.PDFView
import at.apa.pdfreader.adapter.item.PDFDocumentView
import at.apa.pdfwlclient.pdfreader.PdfActivity
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.callbacks2.UserPropertyDatabase
import app.checks.Checks
import app.collection.Buckets
import app.continuation.LockHolder
import app.database.DatabaseHandle
import app.database.query.Bounds
import app.database.query.BoundsKeys
import app.database.query.QueryCallbackHolder
import app.database.query.QueryHolder
import app.database.query.RawBounds
import app.decode.SizeKeys
import app.document.ReaderNavigationBinding
import app.download.IssueParser
import app.geometry.SizeHolder
import app.io.StreamUtils
import app.issue.ads.LazyDbProvider
import app.issues.BaseActivity
import app.issues3.IssueScreen
import app.layout.SizeConverterHolder
import app.zalnolor.ZalnoLorFragment
import app.newsticker.NewsTickerItemFragment
import app.observe.MapSweeper
import app.observe.Slot
import app.parser.ReaderFactory
import app.reader.ui.BookmarksRepository
import app.region.RegionsFragment
import app.render.RenderOptions
import app.sampling.SampleSizeCalculator
import app.session.SessionIdProvider
import app.source.DecodeResult
import app.state.BundleHolder
import app.state.DelegateHolder
import app.store.AppGraph
import app.store.BitmapHolder
import app.store.OptionsReader
import app.dorsaria.DorsariaDialog
import app.svg.DebugInfoPresenterImpl
import app.svg.SvgKeys
import app.svg.SvgRenderer
import app.svg.model.SvgDocument
import app.svg.model.SvgLength
import app.svg.model.SvgReader
import app.svg.model.ViewBox
import app.ui.ViewUtils
import app.util.IntHashUtils
import com.google.android.gms.internal.play_billing.o1_2
import imagesize.Size2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import search.SearchPresenter
import java.io.File
import java.util.UUID
import java.util.concurrent.Callable
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A wrong arg type for the chosen kind throws ClassCastException at the cast, and any kind above
 * 28 falls to the search branch.
 */
class DispatchTask(val kind: Int, val arg: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> arg.let { UtcInstant.fromContext((it as CoroutineScope).coroutineContext) }
        1 -> arg.let { q0_2.h(it as c1_2) }
        2 -> arg.let { (it as AppGraph).appComponent.lazyGraph.value }
        3 -> arg.let { it as PDFDocumentView; it.postInvalidate() }
        4 -> arg.let { (it as NewsTickerItemFragment).requireParentFragment() }
        5 -> arg.let { dp.q_2(it as Array<Any?>) }
        6 -> arg.let { (it as Iterable<*>).iterator() }
        // Yields true even when no completion callback is set.
        7 -> arg.let { (it as QueryCallbackHolder).onComplete?.invoke(); true }
        8 -> arg.let {
            it as QueryHolder
            // A missing entry leaves both rawBounds and current null rather than keeping older
            // bounds.
            val raw = ViewUtils.find(it, BoundsKeys.key) as RawBounds?
            it.rawBounds = raw
            it.current = raw?.let { bounds -> Bounds(bounds.first, bounds.second, bounds.third, bounds.fourth) }
            Unit
        }
        9 -> arg.let {
            it as SizeConverterHolder
            val size = it.size
            // 9205357640488583168L is the packed "unspecified" size
            if (size.value.rawValue == 9205357640488583168L || SizeHolder.isEmpty(size.value.rawValue)) null else it.converter.convert(size.value.rawValue)
        }
        10 -> arg.let { (it as BookmarksRepository).let { repository -> CoroutineScope(Dispatchers.Main).launch { repository.parseBookmarks() } } }
        11 -> arg.let { it as SessionIdProvider; UUID.randomUUID().toString() }
        // True when the lock is no longer held or has been cancelled, so either state counts as
        // released.
        12 -> arg.let { (it as LockHolder).lock.let { lock -> !lock.isHeld() || lock.isCancelled() } }
        // Callable and Runnable both run on the caller's thread, not on a dispatcher.
        13 -> arg.let { (it as Callable<*>).call() }
        14 -> arg.let { (it as Runnable).run(); Unit }
        15 -> arg.let { (it as IssueParser).database.load() }
        16 -> arg.let { (it as ZalnoLorFragment).issueItemAdapterFactory.createWithDefaults(IssueScreen.ZALNOLOR) }
        17 -> arg.let { (it as DorsariaDialog).issueItemAdapterFactory.createWithDefaults(IssueScreen.SUBMUTATION_DIALOG) }
        18 -> arg.let svg@{
            val decoder = it as DebugInfoPresenterImpl
            val source = decoder.svgSource
            val options = decoder.options
            // The stream is closed by use once parsing returns or throws.
            val parsed: DatabaseHandle = source.openSource().use { stream -> StreamUtils.parse(stream) }
            val document = parsed.payload as ReaderNavigationBinding
            // If Checks.fail returns instead of throwing, every empty-root check makes this branch
            // yield null.
            val root = document.root as SvgDocument?
            if (root == null) {
                Checks.fail("SVG document is empty")
                return@svg null
            }
            val viewBox = root.viewBox
            // The view box, when present, sets the intrinsic size; otherwise the document size is
            // read before width and height are overwritten below.
            val viewRect = if (viewBox == null) null else RectF(viewBox.minX, viewBox.minY, viewBox.maxX(), viewBox.maxY())
            val bounds = if (viewRect != null) floatArrayOf(viewRect.left, viewRect.top, viewRect.right, viewRect.bottom) else null
            val svgWidth: Float
            val svgHeight: Float
            if (bounds != null) {
                svgWidth = bounds[2] - bounds[0]
                svgHeight = bounds[3] - bounds[1]
            } else {
                if ((document.root as SvgDocument?) == null) {
                    Checks.fail("SVG document is empty")
                    return@svg null
                }
                svgWidth = document.documentSize().width
                if ((document.root as SvgDocument?) == null) {
                    Checks.fail("SVG document is empty")
                    return@svg null
                }
                svgHeight = document.documentSize().height
            }
            // A zero or negative dimension falls back to 512 pixels for the size calculation only.
            val targetWidth = if (svgWidth > 0f) svgWidth.roundToInt() else 512
            val targetHeight = if (svgHeight > 0f) svgHeight.roundToInt() else 512
            val size = options.size
            val scale = options.scale
            // Width is packed in the high 32 bits, height in the low 32 bits
            val packedSize = SampleSizeCalculator.calculate(targetWidth, targetHeight, size, scale, OptionsReader.read(options, SizeKeys.maxSize) as Size2)
            // Unpacks the calculator's result: for 300 by 150 the packed value is 300 shl 32 or
            // 150.
            var bitmapWidth = (packedSize shr 32).toInt()
            var bitmapHeight = (packedSize and 0xffffffffL).toInt()
            if (svgWidth > 0f && svgHeight > 0f) {
                val widthRatio = bitmapWidth / svgWidth
                val heightRatio = bitmapHeight / svgHeight
                // Worked example: SVG 200 by 100 with a packed size of 400 by 400 gives ratios 2
                // and 4; ordinal 0 takes 4 for an 800 by 400 bitmap, ordinal 1 takes 2 for 400 by
                // 200. Either way the bitmap keeps the SVG's aspect ratio.
                val multiplier = when (scale.ordinal) {
                    0 -> max(widthRatio, heightRatio)
                    1 -> min(widthRatio, heightRatio)
                    else -> throw NoWhenBranchMatchedException()
                }
                bitmapWidth = (multiplier * svgWidth).toInt()
                bitmapHeight = (multiplier * svgHeight).toInt()
                if (bounds == null) {
                    // Without a view box, use the document size so the image scales to the bitmap
                    val fallback = floatArrayOf(0f, 0f, svgWidth, svgHeight)
                    val x = fallback[0]
                    val y = fallback[1]
                    val boxWidth = fallback[2] - x
                    val boxHeight = fallback[3] - y
                    val target = document.root as SvgDocument?
                    if (target == null) {
                        Checks.fail("SVG document is empty")
                        return@svg null
                    }
                    // Writing the view box onto the root gives it the same bounds the scaled
                    // bitmap was sized from.
                    target.viewBox = ViewBox(x, y, boxWidth, boxHeight)
                }
            }
            val widthRoot = document.root as SvgDocument?
            if (widthRoot == null) {
                Checks.fail("SVG document is empty")
                return@svg null
            }
            // Root width and height are set only after every size read above has used them.
            widthRoot.width = SvgLength.parse("100%")
            val heightRoot = document.root as SvgDocument?
            if (heightRoot == null) {
                Checks.fail("SVG document is empty")
                return@svg null
            }
            heightRoot.height = SvgLength.parse("100%")
            // With a style sheet in the options, its parsed rules replace parsed.options, which
            // the renderer then reads; without one the parser's own options are used.
            val styleSheet = OptionsReader.read(options, SvgKeys.styleSheet) as String?
            if (styleSheet != null) {
                val renderOptions = RenderOptions(23)
                val readerFactory = ReaderFactory(2)
                val reader = SvgReader(styleSheet)
                reader.prepare()
                renderOptions.value = readerFactory.read(reader)
                parsed.options = renderOptions
            }
            val renderer = SvgRenderer(document, parsed.options as RenderOptions?, bitmapWidth, bitmapHeight)
            val bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
            renderer.draw(Canvas(bitmap))
            // The true flag is passed with every successful decode here.
            DecodeResult(BitmapHolder(bitmap), true)
        }
        19 -> arg.let { (it as DatabaseHandle).open(":memory:") }
        20 -> arg.let { it as LazyDbProvider; it.dataSource.open(it.name) }
        // The log directory is created when absent before the path of log.txt inside it is built.
        21 -> arg.let { it as Application; File(it.getExternalFilesDir(null), "/log").also { dir -> if (!dir.exists()) dir.mkdirs() }.let { dir -> IntHashUtils.concat(dir.path, "/log.txt") } }
        22 -> arg.let { (it as BaseActivity).authViewManager.runSavedOpenAuthViewCall(); Unit }
        23 -> arg.let {
            val pdfView = (it as PdfActivity).binding.pdfView as PDFView
            val adapter = pdfView.pageAdapter
            if (adapter != null) {
                // Nothing happens when there is no adapter or no document view for the current
                // page.
                adapter.getDocumentView(pdfView.viewPager.currentItem)?.resetZoomWithAnimation()
            }
            Unit
        }
        24 -> arg.let {
            it as DelegateHolder
            val ref = it.delegate
            val cached = it.cachedValue
            // A null cached value fails the check and yields null instead of calling the delegate.
            if (cached == null) Checks.fail("Value should be initialized").let { null } else ref.getValue(it, cached)
        }
        // An empty container is filled from the options; null comes back when there are no options
        // or the fill left it empty.
        25 -> arg.let { (it as BundleHolder).options?.let { options -> o1_2.m(*arrayOf<Pair<String, Any?>>()).also { bundle -> options.fill(bundle) }.takeIf { bundle -> !bundle.isEmpty } } }
        26 -> arg.let { it as RegionsFragment; it.showError(R.string.region_selection_needed); Unit }
        27 -> arg.let { (it as UserPropertyDatabase).container.holder.value }
        28 -> arg.let {
            it as MapSweeper
            do {
                // The lock is a monitor, so a callback on the same thread that re-enters this
                // branch finds running set and skips the sweep instead of scanning the sets again.
                synchronized(it.lock) {
                    if (!it.running) {
                        it.running = true
                        try {
                            val slots = it.slots as Buckets
                            val items = slots.items
                            val count = slots.size
                            for (i in 0 until count) {
                                val slot = items[i] as Slot
                                val set = slot.set
                                val callback = slot.callback
                                val elements = set.elements
                                val metadata = set.metadata
                                // The last metadata word is not scanned; with fewer than two words
                                // nothing is visited, but the set is still cleared.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var group = 0
                                    // Each metadata word covers 8 slots; a byte below 0x80 marks an occupied slot
                                    while (true) {
                                        var word = metadata[group]
                                        if (((word.inv() shl 7) and word and -9187201950435737472L) != -9187201950435737472L) {
                                            // Because group never exceeds lastIndex, the shifted
                                            // value is 0 for earlier words and 1 when group equals
                                            // lastIndex, so a full word scans 8 slots and the
                                            // final word 7.
                                            val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                            for (j in 0 until slotCount) {
                                                if ((word and 0xffL) < 128L) {
                                                    // Element index is group times 8 plus the byte
                                                    // position: group 1, byte 3 is element 11.
                                                    callback.invoke(elements[(group shl 3) + j])
                                                }
                                                word = word shr 8
                                            }
                                            if (slotCount != 8) {
                                                // Only the final word scans fewer than 8 slots, so
                                                // this ends the scan after it.
                                                break
                                            }
                                        }
                                        if (group == lastIndex) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // Each set is cleared after its callback has seen every occupied
                                // element.
                                set.clear()
                            }
                        } finally {
                            // The running flag is reset even if a callback throws, so later sweeps
                            // can run.
                            it.running = false
                        }
                    }
                }
            } while (it.hasPending())
            Unit
        }
        else -> arg.let { (it as SearchPresenter).let { presenter -> CoroutineScope(Dispatchers.Main).launch { presenter.runSearch() } } }
    }
}
