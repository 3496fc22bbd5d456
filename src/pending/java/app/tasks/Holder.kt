/*
 * Acts as a tagged holder: kind records which constructor built it, and each method casts primary
 * and secondary to the types it expects, so a method called on an instance built for another
 * purpose fails its casts. Kind 24 puts a size-bounded, access-ordered cache behind the EventCache
 * methods, and entries too large for it are handed to a MediaHelper. Kind 20 keeps a growable
 * float buffer that parsePathData fills while turning path strings into segments. Other methods
 * bind views, answer report consent, register location listeners, map track types to outputs, add
 * glyph spans and react to image loads, each reading the slots its caller filled.
 */
package app.tasks

import android.net.Uri
import android.os.Parcel
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import api.ClientCall
import api.ListenerId
import app.callbacks.TaskLambda
import app.collections.IndexedStore
import app.dashboard.widget.RssFeedViewHolder
import app.main2.FlagValueProvider
import app.main2.MultiHandler
import app.media.SampleBuffer
import app.media.SizedLruCache
import app.model.BinderProxy
import app.model.ListenerTransport
import app.model.LocationClient
import app.model.LocationServiceProxy
import app.model.ParcelWriter
import app.model.RequestSpec
import app.model.StatusCallback
import app.model.TaskForwarder
import app.model.UpdateRegistration
import app.model.UpdateRequest
import app.rss.RssArticle
import app.store.CanvasRenderable
import at.apa.pdfwlclient.straubing_tagblatt.R
import billing2.MediaHelper
import cache.CacheEntry
import cache.CacheKey
import cache.CacheSnapshot
import cache.EventCache
import com.google.android.gms.internal.measurement.b4_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.location.LocationRequest
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import crash.ReportController
import datasource.InputSource
import errors.ErrorReporter
import extractor.DiscardingTrackSink
import extractor.TrackSink
import features.Capability
import imageloader.ImageRequest
import imageloader.ImageRequestListener
import imageloader.LoadError
import imageloader.LoadResult
import listops.CollectionOps
import logging.AppLog
import logutil.MediaLog
import manifest.StreamManifest
import parsing.StreamParser
import pathnodes.ArcSegment
import pathnodes.CloseSegment
import pathnodes.CubicSegment
import pathnodes.FloatScanner
import pathnodes.HorizontalSegment
import pathnodes.LineSegment
import pathnodes.MoveSegment
import pathnodes.PathSegment
import pathnodes.QuadSegment
import pathnodes.RelativeArcSegment
import pathnodes.RelativeCubicSegment
import pathnodes.RelativeHorizontalSegment
import pathnodes.RelativeLineSegment
import pathnodes.RelativeMoveSegment
import pathnodes.RelativeQuadSegment
import pathnodes.RelativeSmoothCubicSegment
import pathnodes.RelativeSmoothQuadSegment
import pathnodes.RelativeVerticalSegment
import pathnodes.SmoothCubicSegment
import pathnodes.SmoothQuadSegment
import pathnodes.VerticalSegment
import persistence.ActivityBinding
import persistence.ReportPersistence
import pools.ObjectPool
import preferences.PagedList
import strings.Messages
import support.EmojiGlyph
import support.GlyphSpan
import support.ListenerRef
import support.SpanCallback
import support.SpanText
import taskutil.CursorUtil
import tasks.ContinuationStep
import tasks.PendingTask
import tasks.TaskResult
import tasks.TaskSource
import util.Checks
import views.ViewFinder
import java.io.File
import java.io.IOException
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

/**
 * Implements several unrelated callback interfaces; on any given instance only the ones matching
 * the data placed in primary and secondary can run.
 */
class Holder : StreamParser, ClientCall, SpanCallback, ImageRequestListener, EventCache, ContinuationStep, PagedList {
    /**
     * Fixed by every constructor; toString is the only member here that reads it.
     */
    val kind: Int
    var primary: Any? = null
    var secondary: Any? = null

    /**
     * The ViewGroup argument is not stored; the last Int becomes kind.
     */
    constructor(group: ViewGroup, group2: Any?, recyclerView: Any?, recyclerView2: Int) {
        this.kind = recyclerView2
        this.primary = group2
        this.secondary = recyclerView
    }

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind is fixed at 9, and the TextView is not kept.
     */
    constructor(constraintLayout: ConstraintLayout, recyclerView: RecyclerView, textView: TextView) {
        this.kind = 9
        this.primary = constraintLayout
        this.secondary = recyclerView
    }

    /**
     * Builds the kind-24 cache used by save, loadEvents, remove2, clear, deleteOlderThan and
     * getCount, with the MediaHelper in primary as the place for oversized entries. The map is
     * created in access order (third argument true), so each get or put moves that key to the end
     * of the iteration order.
     */
    constructor(maxSize: Long, owner: MediaHelper) {
        this.kind = 24
        this.primary = owner
        val lru = SizedLruCache()
        lru.owner = this
        lru.maxSize = maxSize
        lru.map = LinkedHashMap<Any?, Any?>(0, 0.75f, true)
        // The budget is checked after the cache object is built but before it is stored in
        // secondary.
        if (maxSize <= 0) {
            Checks.fail("maxSize <= 0")
            throw NullPointerException()
        }
        this.secondary = lru
    }

    /**
     * The lazy value is produced on first read by TaskLambda variant 2 with
     * LazyThreadSafetyMode.NONE, which does no locking, so it should be read from one thread only.
     */
    constructor(view: View) {
        this.kind = 21
        this.primary = view
        val e = TaskLambda(2, this)
        this.secondary = lazy(LazyThreadSafetyMode.NONE, e)
    }

    /**
     * Kind 25 stores the controller in secondary and the pending result in primary, the reverse of
     * the argument order; handleConsent reads them that way.
     */
    constructor(config: ReportController, result: TaskResult) {
        this.kind = 25
        this.secondary = config
        this.primary = result
    }

    /**
     * Only kinds 2, 20 and 27 fill any slot here; every other kind leaves both null. Kind 20
     * starts the parser buffer at 64 floats, and parsePathData replaces it with a larger one when
     * needed.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                this.primary = FlagValueProvider(6)
                this.secondary = ObjectPool(16)
            }

            20 -> this.secondary = FloatArray(64)
            27 -> {
                this.primary = AtomicInteger()
                this.secondary = AtomicInteger()
            }
        }
    }

    /**
     * Creates an empty marker file, named by primary, in the binding's files directory.
     * createNewFile leaves an existing file as it is, and an IOException is only logged, so the
     * caller never sees a failure.
     */
    fun createMarker() {
        val markerName = this.primary as String
        try {
            val fileStore = this.secondary as ActivityBinding
            File(fileStore.filesDir as File, markerName).createNewFile()
        } catch (e1: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + markerName, e1)
        }
    }

    /**
     * primary and secondary act as parallel arrays: a track type found at position i in primary
     * maps to the sink at position i in secondary. For example, types [1, 2] and type 2 return
     * secondary[1]. An unknown type is logged and gets a new DiscardingTrackSink on each call.
     */
    fun getTrackOutput(type: Int): TrackSink {
        var index = 0
        while (true) {
            val types = this.primary as IntArray
            if (index >= types.size) {
                break
            }
            if (type == types[index]) {
                return (this.secondary as Array<SampleBuffer>)[index]
            }
            index++
        }
        MediaLog.warn("BaseMediaChunkOutput", "Unmatched track of type: " + type)
        return DiscardingTrackSink()
    }

    /**
     * The argument must be a non-null Boolean, or the cast throws. A false value deletes the
     * cached reports, marks report handling complete and returns an already completed task. A true
     * value completes the consent source, then chains a MultiHandler(14) step onto the pending
     * result in primary, on the worker's executor.
     */
    override fun handleConsent(o: Any?): PendingTask? {
        val consent = o as Boolean
        val controller = this.secondary as ReportController
        if (!consent) {
            if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Deleting cached crash reports...", null)
            }
            val fileStore = controller.fileStore
            val filter = ReportController.reportFilter
            // Only files that pass reportFilter are removed from the top-level files directory;
            // the three report directories below are emptied without any filter.
            for (file in ActivityBinding.safeList((fileStore.filesDir as File).listFiles(filter)) as List<File>) {
                file.delete()
            }
            val reportStore = (controller.reportManager.persistence as ReportPersistence).fileStore
            ReportPersistence.deleteFiles(ActivityBinding.safeList((reportStore.reportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(ActivityBinding.safeList((reportStore.priorityReportsDir as File).listFiles()))
            ReportPersistence.deleteFiles(ActivityBinding.safeList((reportStore.nativeReportsDir as File).listFiles()))
            // reportsHandled is completed only after every delete call has returned.
            controller.reportsHandled.complete(null)
            return CursorUtil.completed(null)
        }
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Sending cached crash reports...", null)
        }
        val booleanValue = consent
        val collectionSwitch = controller.collectionSwitch
        if (booleanValue) {
            (collectionSwitch.consentSource as TaskSource).complete(null)
            return (this.primary as TaskResult).thenOnSuccess(controller.worker.executor, MultiHandler(14, this))
        }
        ErrorReporter.abort("An invalid data collection token was used.")
        return null
    }

    companion object {
        @JvmStatic
        fun bindViews(view: View): Holder? {
            val view2 = view as AppBarLayout
            var i = R.id.maintenance_snack
            val view3 = ViewFinder.findView(view, R.id.maintenance_snack)
            if (view3 != null) {
                val view4 = view3 as TextView
                i = R.id.no_internet_snack
                val view5 = ViewFinder.findView(view, R.id.no_internet_snack)
                if (view5 != null) {
                    val view6 = view5 as TextView
                    i = R.id.tabLayout_livecontent
                    val view7 = ViewFinder.findView(view, R.id.tabLayout_livecontent) as TabLayout?
                    if (view7 != null) {
                        i = R.id.tabLayout_newsTicker
                        val view8 = ViewFinder.findView(view, R.id.tabLayout_newsTicker) as TabLayout?
                        if (view8 != null) {
                            i = R.id.tabLayout_personal
                            val view9 = ViewFinder.findView(view, R.id.tabLayout_personal) as TabLayout?
                            if (view9 != null) {
                                i = R.id.toolbar
                                val toolbar = ViewFinder.findView(view, R.id.toolbar) as Toolbar?
                                if (toolbar != null) {
                                    i = R.id.toolbar_logo
                                    val view10 = ViewFinder.findView(view, R.id.toolbar_logo) as ImageView?
                                    if (view10 != null) {
                                        return Holder(14, toolbar, view10)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // i still names the first missing view. For example, if the toolbar is absent, the
            // message uses R.id.toolbar's resource name, and null is returned if fail returns.
            ErrorReporter.fail("Missing required view with ID: " + view.getResources().getResourceName(i))
            return null
        }
    }

    /**
     * Returns true on both paths. A glyph with flag bit 4 set is skipped without creating a
     * wrapper.
     */
    override fun applySpan(charSequence: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        if ((glyph.flags and 4) > 0) {
            return true
        }
        // Only the first span that is applied creates the wrapper. A text that is already
        // Spannable is wrapped as it is; any other text is copied into a SpannableString. Later
        // spans go into the same wrapper, which getSpannable returns.
        if (this.primary as SpanText? == null) {
            this.primary = SpanText(if (charSequence is Spannable) charSequence else SpannableString(charSequence))
        }
        this.secondary as FlagValueProvider
        val span = GlyphSpan(glyph)
        (this.primary as SpanText).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Registers location updates for the listener reference that primary's f() returns, keyed by
     * that reference's key. If the service reports the location_updates_with_callback capability
     * at version 1 or higher, it sends an UpdateRegistration with transaction code 88. Otherwise
     * it sends an UpdateRequest with code 59. Either way the result goes to the given TaskSource.
     */
    override fun accept(o: Any, map: Any) {
        val source = map as TaskSource
        val client = o as LocationClient
        val h4 = this.primary as h4_2
        val locationRequest = this.secondary as LocationRequest
        val listenerRef = h4.f()
        val key = listenerRef.key as ListenerId
        Objects.requireNonNull(key)
        val features = client.availableFeatures()
        var withCallback = 0
        if (features != null) {
            var found: Capability? = null
            for (feature in features) {
                if ("location_updates_with_callback" == feature.name) {
                    found = feature
                    break
                }
            }
            // A null feature list, a missing capability or version 0 all leave withCallback at 0,
            // which selects the older request path.
            if (found != null && found.version() >= 1L) {
                withCallback = 1
            }
        }
        // The lookup, the map update and the binder call all run under the listeners lock, so two
        // registrations for the same key cannot interleave.
        synchronized(client.listeners) {
            val current = client.listeners.get(key) as ListenerTransport?
            var previous = current
            val transport: ListenerTransport
            if (current != null && withCallback == 0) {
                val callbackHolder = current.callbackHolder
                // When the existing transport is reused, its callback holder is switched to the
                // new reference while holding the holder's lock.
                synchronized(callbackHolder) {
                    val attached = callbackHolder.v as ListenerRef
                    if (attached !== listenerRef) {
                        // The detached reference has its listener and key cleared, so it no longer
                        // points at this registration.
                        attached.listener = null
                        attached.key = null
                        callbackHolder.v = listenerRef
                    }
                }
                // the existing transport is reused, so there is no previous one to replace
                transport = current
                previous = null
            } else {
                // A new transport replaces any entry already stored for the key. On the callback
                // path the old one stays in previous and is sent in the registration.
                transport = ListenerTransport(h4)
                client.listeners.put(key, transport)
            }
            if (withCallback != 0) {
                val proxy: BinderProxy = client.service() as LocationServiceProxy
                val identityHashCode = System.identityHashCode(key.listener)
                // The tag is the key's type, an @ and the listener's identity hash in decimal. For
                // example, type "X" and hash 12345 give "X@12345".
                val tag = key.type + "@" + identityHashCode
                val registration = UpdateRegistration(2, previous, transport, null, tag)
                val callback = StatusCallback(null, source)
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(proxy.descriptor)
                ParcelWriter.writeParcelable(parcel, registration)
                ParcelWriter.writeParcelable(parcel, locationRequest)
                parcel.writeStrongBinder(callback)
                proxy.transact(parcel, 88)
            } else {
                val proxy: BinderProxy = client.service() as LocationServiceProxy
                val spec = RequestSpec(locationRequest, null, false, false, false, false, Long.MAX_VALUE)
                // On this path results reach the source through the forwarder tied to the
                // transport, rather than through a StatusCallback binder.
                val forwarder = TaskForwarder(source, transport)
                val identityHashCode = System.identityHashCode(key.listener)
                val tag = key.type + "@" + identityHashCode
                val updateRequest = UpdateRequest(1, spec, null, transport, null, forwarder, tag)
                val parcel = Parcel.obtain()
                parcel.writeInterfaceToken(proxy.descriptor)
                ParcelWriter.writeParcelable(parcel, updateRequest)
                proxy.transact(parcel, 59)
            }
        }
    }

    /**
     * Passes -1, which is lower than any non-negative total, as the trim target.
     */
    override fun clear() {
        (this.secondary as SizedLruCache).trimToSize(-1L)
    }

    @Throws(IOException::class)
    override fun createTrack(uri: Uri, input: InputSource): Any? {
        val manifest = (this.primary as StreamParser).createTrack(uri, input) as StreamManifest
        val list = this.secondary as List<*>?
        return if (list != null && !list.isEmpty()) {
            manifest.filter(list) as StreamManifest
        } else {
            manifest
        }
    }

    /**
     * Despite the method name, this trims by the cache's total size against the given budget, not
     * by age.
     */
    override fun deleteOlderThan(maxSize: Long) {
        (this.secondary as SizedLruCache).trimToSize(maxSize)
    }

    /**
     * Returns size(), the running total that save and remove2 adjust through sizeOf.
     */
    override fun getCount(): Long {
        return (this.secondary as SizedLruCache).size()
    }

    override fun getSpannable(): Any? {
        return this.primary as SpanText?
    }

    /**
     * Delegates to the paged list held in primary.
     */
    override fun hasMore(): Boolean {
        return (this.primary as PagedList).hasMore()
    }

    /**
     * A hit counts as an access in the access-ordered map and moves the key to the end. The
     * snapshot's image and extras are returned in a new CacheEntry, and a miss returns null.
     */
    override fun loadEvents(key: CacheKey): CacheEntry? {
        val lru = this.secondary as SizedLruCache
        val snapshot = (lru.map as LinkedHashMap<Any?, Any?>).get(key) as CacheSnapshot?
        return if (snapshot != null) CacheEntry(snapshot.image, snapshot.extras) else null
    }

    /**
     * Takes primary's merged list, called with null. When the store in secondary has a negative
     * currentIndex, that list is returned unchanged. Otherwise it is combined with the value built
     * from the store's entry at that index, and the integer argument is passed on only to that
     * call.
     */
    override fun mergeWith(integer: Int?): List<*> {
        val list = (this.primary as PagedList).mergeWith(null)
        val store = this.secondary as IndexedStore
        val index = store.currentIndex
        if (index < 0) {
            return list
        }
        return CollectionOps.plus(b4_2.i(store, integer, index, store.keyAt(store.data, index)), list)
    }

    /**
     * 4 is View.INVISIBLE, so the placeholder is hidden but still takes up space.
     */
    override fun onLoadCleared(request: ImageRequest, imageListener: LoadResult) {
        ((this.secondary as RssFeedViewHolder).binding.placeholderFrame as FrameLayout).setVisibility(4)
    }

    /**
     * After logging the article's image, the placeholder is set to 0, which is View.VISIBLE.
     */
    override fun onLoadFailed(request: ImageRequest, error: LoadError) {
        val rssArticle = this.primary as RssArticle
        AppLog.instance.report(Messages.join("RssViewPagerAdapter -> loadImage onLoadFailed: ", rssArticle.image))
        ((this.secondary as RssFeedViewHolder).binding.placeholderFrame as FrameLayout).visibility = 0
    }

    /**
     * Parses SVG-style path data into segments appended to arrayList, collecting each command's
     * numbers in the float buffer held in secondary. Leading and trailing characters up to ' ' are
     * trimmed first. Each command then consumes its numbers in groups of its arity, and leftover
     * numbers are ignored. For example, "M 10 20 30 40" gives MoveSegment(10,20) and then
     * LineSegment(30,40), while "L 1 2 3" gives only LineSegment(1,2).
     */
    fun parsePathData(s: String, arrayList: ArrayList<PathSegment>) {
        var length = s.length
        var start = 0
        while (start < length && s[start] <= ' ') {
            start++
        }
        while (length > start && s[length - 1] <= ' ') {
            length--
        }
        var count = 0
        while (start < length) {
            var next: Int
            var command: Char
            // Find the next command letter; 'e' belongs to the exponent of a number
            while (true) {
                next = start + 1
                command = s[start]
                // OR with 0x20 folds ASCII upper case to lower case. The product is at most 0 only
                // for codes 97 to 122, 'a' to 'z', and 101 is excluded.
                val lowercase = command.code or 0x20
                if ((lowercase - 122) * (lowercase - 97) <= 0 && lowercase != 101) {
                    break
                }
                if (next >= length) {
                    command = '\u0000'
                    break
                }
                start = next
            }
            if (command != '\u0000') {
                val lowercase = command.code or 0x20
                if (lowercase != 122) {
                    while (next < length && s[next] <= ' ') {
                        next++
                    }
                    val isArc = lowercase == 97
                    count = 0
                    var value: Float
                    do {
                        // Arc flags (arguments 3 and 4) are read as a single character each
                        val packed = if (isArc && 3 <= count && count < 5) {
                            // Limiting the end to one character splits packed flags. For example,
                            // "1 1 0 01 5 6" reads the two flags as 0 and 1.
                            FloatScanner.nextFloat(next, Math.min(next + 1, length), s)
                        } else {
                            FloatScanner.nextFloat(next, length, s)
                        }
                        // nextFloat packs the index where scanning stopped into the high 32 bits
                        // and the float's bits into the low 32 bits; NaN means no number was read.
                        next = (packed ushr 32).toInt()
                        value = Float.fromBits((packed and 0xffffffffL).toInt())
                        if (!value.isNaN()) {
                            val args = this.secondary as FloatArray
                            val newCount = count + 1
                            args[count] = value
                            // The buffer doubles once it fills, for example from 64 to 128 floats.
                            // This happens right after a store, so the next write always has room.
                            if (newCount >= args.size) {
                                val grown = FloatArray(newCount * 2)
                                this.secondary = grown
                                System.arraycopy(args, 0, grown, 0, args.size)
                            }
                            count = newCount
                        }
                        // Commas and any characters up to ' ' act as separators between numbers.
                        while (next < length && (s[next] <= ' ' || s[next] == ',')) {
                            next++
                        }
                    } while (next < length && !value.isNaN())
                }
                // secondary is read again here because the loop above may have replaced it with a
                // larger array.
                val args = this.secondary as FloatArray
                when (command) {
                    'A' -> {
                        // The range is empty when fewer than 7 numbers were read, so no arc is
                        // added. For example, 14 numbers give arcs at i = 0 and 7.
                        for (i in 0..count - 7 step 7) {
                            arrayList.add(
                                ArcSegment(
                                    args[i], args[i + 1], args[i + 2],
                                    args[i + 3].compareTo(0.0f) != 0, args[i + 4].compareTo(0.0f) != 0,
                                    args[i + 5], args[i + 6]
                                )
                            )
                        }
                    }

                    'C' -> {
                        for (i in 0..count - 6 step 6) {
                            arrayList.add(CubicSegment(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
                        }
                    }

                    'H' -> {
                        for (i in 0..count - 1) {
                            arrayList.add(HorizontalSegment(args[i]))
                        }
                    }

                    'L' -> {
                        for (i in 0..count - 2 step 2) {
                            arrayList.add(LineSegment(args[i], args[i + 1]))
                        }
                    }

                    'M' -> {
                        // The first pair moves; each later pair becomes an implicit line, as path
                        // syntax requires.
                        if (count - 2 >= 0) {
                            arrayList.add(MoveSegment(args[0], args[1]))
                            for (i in 2..count - 2 step 2) {
                                arrayList.add(LineSegment(args[i], args[i + 1]))
                            }
                        }
                    }

                    'Q' -> {
                        for (i in 0..count - 4 step 4) {
                            arrayList.add(QuadSegment(args[i], args[i + 1], args[i + 2], args[i + 3]))
                        }
                    }

                    'S' -> {
                        for (i in 0..count - 4 step 4) {
                            arrayList.add(SmoothCubicSegment(args[i], args[i + 1], args[i + 2], args[i + 3]))
                        }
                    }

                    'T' -> {
                        for (i in 0..count - 2 step 2) {
                            arrayList.add(SmoothQuadSegment(args[i], args[i + 1]))
                        }
                    }

                    'V' -> {
                        for (i in 0..count - 1) {
                            arrayList.add(VerticalSegment(args[i]))
                        }
                    }

                    'Z', 'z' -> {
                        arrayList.add(CloseSegment.INSTANCE)
                    }

                    'a' -> {
                        for (i in 0..count - 7 step 7) {
                            arrayList.add(
                                RelativeArcSegment(
                                    args[i], args[i + 1], args[i + 2],
                                    args[i + 3].compareTo(0.0f) != 0, args[i + 4].compareTo(0.0f) != 0,
                                    args[i + 5], args[i + 6]
                                )
                            )
                        }
                    }

                    'c' -> {
                        for (i in 0..count - 6 step 6) {
                            arrayList.add(RelativeCubicSegment(args[i], args[i + 1], args[i + 2], args[i + 3], args[i + 4], args[i + 5]))
                        }
                    }

                    'h' -> {
                        for (i in 0..count - 1) {
                            arrayList.add(RelativeHorizontalSegment(args[i]))
                        }
                    }

                    'l' -> {
                        for (i in 0..count - 2 step 2) {
                            arrayList.add(RelativeLineSegment(args[i], args[i + 1]))
                        }
                    }

                    'm' -> {
                        if (count - 2 >= 0) {
                            arrayList.add(RelativeMoveSegment(args[0], args[1]))
                            for (i in 2..count - 2 step 2) {
                                arrayList.add(RelativeLineSegment(args[i], args[i + 1]))
                            }
                        }
                    }

                    'q' -> {
                        for (i in 0..count - 4 step 4) {
                            arrayList.add(RelativeQuadSegment(args[i], args[i + 1], args[i + 2], args[i + 3]))
                        }
                    }

                    's' -> {
                        for (i in 0..count - 4 step 4) {
                            arrayList.add(RelativeSmoothCubicSegment(args[i], args[i + 1], args[i + 2], args[i + 3]))
                        }
                    }

                    't' -> {
                        for (i in 0..count - 2 step 2) {
                            arrayList.add(RelativeSmoothQuadSegment(args[i], args[i + 1]))
                        }
                    }

                    'v' -> {
                        for (i in 0..count - 1) {
                            arrayList.add(RelativeVerticalSegment(args[i]))
                        }
                    }

                    else -> throw IllegalArgumentException("Unknown command for: " + command)
                }
                start = next
            } else {
                // Reached only when no command letter was found, so next is already at or past
                // length and the outer loop ends.
                start = next
            }
        }
    }

    /**
     * Removes the entry, takes its sizeOf off the total and calls entryRemoved with a null new
     * value. Returns whether the key was present.
     */
    override fun remove2(key: CacheKey): Boolean {
        val lru = this.secondary as SizedLruCache
        val removed = (lru.map as LinkedHashMap<Any?, Any?>).remove(key)
        if (removed != null) {
            lru.currentSize = lru.size() - lru.sizeOf(key, removed)
            lru.entryRemoved(key, removed, null)
        }
        return removed != null
    }

    /**
     * An entry whose triesCount exceeds the cache's maxSize is not cached. Any older copy under
     * the same key is removed, and the entry goes to the MediaHelper in primary instead. For
     * example, with maxSize 100, an entry with triesCount 150 goes to the helper.
     */
    override fun save(key: CacheKey, account: CanvasRenderable, set: Map<*, *>, triesCount: Long) {
        val lru = this.secondary as SizedLruCache
        val entries = lru.map as LinkedHashMap<Any?, Any?>
        if (triesCount > lru.maxSize) {
            val removed = entries.remove(key)
            if (removed != null) {
                lru.currentSize = lru.size() - lru.sizeOf(key, removed)
                lru.entryRemoved(key, removed, null)
            }
            (this.primary as MediaHelper).addSessionEntry(key, account, set, triesCount)
        } else {
            val cacheSnapshot = CacheSnapshot(account, set, triesCount)
            val replaced = entries.put(key, cacheSnapshot)
            // The new entry's size is added before the replaced one is subtracted, so the trim at
            // the end runs on the final total.
            lru.currentSize = lru.size() + lru.sizeOf(key, cacheSnapshot)
            if (replaced != null) {
                lru.currentSize = lru.size() - lru.sizeOf(key, replaced)
                lru.entryRemoved(key, replaced, cacheSnapshot)
            }
            lru.trimToSize(lru.maxSize)
        }
    }

    /**
     * Only kind 0 has its own format, showing secondary as endReason and primary as endState;
     * every other kind uses the default Object text.
     */
    override fun toString(): String {
        return when (this.kind) {
            0 -> "AnimationResult(endReason=" + (this.secondary as AudioSectionViewHolder?) + ", endState=" + (this.primary as LiveContentFragment?) + ")"
            else -> super.toString()
        }
    }
}
