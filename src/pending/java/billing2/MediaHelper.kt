/*
 * Packs several unrelated helpers into one class whose position and buffer change meaning by use:
 * a size-ordered cache of weakly held images, a growable char buffer, a 1-based min-heap of yr.b_2
 * ordered by g, a variable-length integer reader, media-button PendingIntents, lazy codec-list
 * access and a one-way billing-override binder call. The constructor decides what buffer holds and
 * so which methods can run; a method whose cast does not match buffer throws ClassCastException.
 * Heap methods keep each element's slot in f in step with the array.
 */
package billing2

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.view.KeyEvent
import android.view.View
import androidx.media3.session.MediaSessionService
import com.google.android.gms.internal.play_billing.a4_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.lang.ref.WeakReference
import j7.k_2
import l6.p_2

class MediaHelper : l4.n_2, y6.t_2 {
    val kind: Int
    var position: Int = 0
    var buffer: Any? = null

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(position: Int, kind: Int, buffer: Any?) {
        this.kind = kind
        this.buffer = buffer
        this.position = position
    }

    constructor(service: MediaSessionService) {
        kind = 10
        position = 0
        buffer = service
    }

    constructor(enableVideoDecoding: Boolean, enableAudioDecoding: Boolean) {
        kind = 12
        // position becomes the MediaCodecList kind used by i and y: 0 (REGULAR_CODECS) when both
        // flags are false, otherwise 1 (ALL_CODECS).
        position = if (!enableVideoDecoding && !enableAudioDecoding) 0 else 1
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 2 backs putEntry and periodicCleanup; every kind other than 2 and 9 gets a p_2
            // built with 8, whose a array readUnsignedVarint uses as scratch.
            2 -> buffer = LinkedHashMap<bg.a_2, ArrayList<bg.e_2>>()
            9 -> position = 4
            else -> buffer = p_2(8)
        }
    }

    override fun D(): Boolean = true

    // Drops cleared weak entries once every ten calls.
    fun periodicCleanup() {
        // The counter is compared before it is incremented, so from 0 the first ten calls only
        // count up and the eleventh, seeing 10, runs the sweep and resets it.
        if (position++ >= 10) {
            position = 0
            val mutableLinkedHashMap = buffer as LinkedHashMap<bg.a_2, ArrayList<bg.e_2>>
            val iterator = mutableLinkedHashMap.values.iterator()
            while (iterator.hasNext()) {
                val sessionList = iterator.next()
                if (sessionList.size <= 1) {
                    // A list of zero or one entry is removed from the map when it holds no live
                    // image.
                    val entry = sessionList.firstOrNull()
                    if (entry?.a?.get() == null) {
                        iterator.remove()
                    }
                    continue
                }
                val size = sessionList.size
                var deletionCount = 0
                for (i in 0 until size) {
                    // removeAt shifts later entries left, so the read index is reduced by the
                    // deletions so far; for [dead, dead, live] every step reads index 0 and leaves
                    // [live].
                    val current = i - deletionCount
                    if (sessionList[current].a.get() == null) {
                        sessionList.removeAt(current)
                        deletionCount++
                    }
                }
                if (sessionList.isEmpty()) {
                    iterator.remove()
                }
            }
        }
    }

    fun createMediaButtonPendingIntent(session: s8.l1_2, keyCode: Long): PendingIntent {
        val service = buffer as MediaSessionService
        val flagsInt: Int = if (l6.w_2.a >= 23) PendingIntent.FLAG_IMMUTABLE else 0
        // Map the player command to a media key code.
        val flags = when (keyCode) {
            8L, 9L -> {
                KeyEvent.KEYCODE_MEDIA_NEXT
            }
            6L, 7L -> {
                KeyEvent.KEYCODE_MEDIA_PREVIOUS
            }
            3L -> {
                KeyEvent.KEYCODE_MEDIA_STOP
            }
            12L -> {
                KeyEvent.KEYCODE_MEDIA_FAST_FORWARD
            }
            11L -> {
                KeyEvent.KEYCODE_MEDIA_REWIND
            }
            1L -> {
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
            }
            else -> {
                // Unlisted command codes become key code 0.
                0
            }
        }
        // The key code is also the request code, so each command gets its own PendingIntent;
        // Intent.filterEquals ignores extras, so the key event alone would not tell them apart.
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON).apply {
            data = session.a.b
            setComponent(ComponentName(service, service.javaClass))
            putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, flags))
        }
        // getForegroundService is an API 26 method; it is used only for command 1 when l6.w_2.a is
        // at least 26 and q() on session.a.t.a is false.
        if (l6.w_2.a >= 26 && keyCode == 1L && !session.a.t.a.q()) {
            return PendingIntent.getForegroundService(
                service,
                flags,
                intent,
                flagsInt
            )
        }
        return PendingIntent.getService(
            service,
            flags,
            intent,
            flagsInt
        )
    }

    fun checkSpaceVariants(capacity: Int, size: Int) {
        // capacity is the length already used; growth happens unless the array is strictly larger
        // than the total, to twice the used length or the total if larger: size 16, used 10,
        // adding 8 gives total 18 and a new size of 20.
        val requiredCapacity = capacity + size
        val charArray = buffer as CharArray
        if (charArray.size > requiredCapacity) return
        buffer = charArray.copyOf(
            if (requiredCapacity < capacity * 2) capacity * 2
            else requiredCapacity
        )
    }

    /**
     * The heap lives 1-based in buffer with slot 0 unused; heapSize, kept in position, is also the
     * last used slot.
     */
    private val heap: Array<yr.b_2?>
        get() = buffer as Array<yr.b_2?>

    private var heapSize: Int
        get() = position
        set(value) {
            position = value
        }

    fun siftUp(ix: Int, tmp: yr.b_2) {
        var i = ix
        var parent = i shr 1
        while (parent != 0) {
            val pe = heap[parent]!!
            // Order uses the sign of the g difference; tmp stops once its g is not below its
            // parent's. With parent g 5 in slot 1 and tmp g 3 in slot 2, the parent moves down and
            // tmp takes slot 1.
            if (0L.compareTo(tmp.g - pe.g) <= 0) break
            // Each moved element gets its new slot in f, which removeFromHeap reads.
            pe.f = i
            heap[i] = pe
            i = parent
            parent = i shr 1
        }
        heap[i] = tmp
        tmp.f = i
    }

    override fun e(bottomSheet: View): Boolean {
        val behavior = buffer as BottomSheetBehavior<*>
        behavior.K(position)
        return true
    }

    // Reads a variable-length integer whose first byte marks the number of bytes that follow.
    fun readUnsignedVarint(input: k_2): Long {
        val scratch = buffer as p_2
        input.d(scratch.a, 0, 1, false)
        // Byte 0 of scratch.a is taken as 0..255; zero has no marker bit and returns
        // Long.MIN_VALUE at once.
        val first = scratch.a[0].toInt() and 0xFF
        if (first == 0) {
            return Long.MIN_VALUE
        }

        var mask = 0x80
        var extraBytes = 0
        // The zero bits above the highest set bit count the further bytes, at most seven.
        while ((first and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }

        // Clearing the marker bit leaves the high part; first byte 0x41 then 0x23 gives one extra
        // byte and value 0x123.
        var value = (first and mask.inv()).toLong()
        input.d(scratch.a, 1, extraBytes, false)
        var i = 0
        while (i < extraBytes) {
            i++
            value = (scratch.a[i].toLong() and 0xFFL) + (value shl 8)
        }
        // position accumulates the bytes consumed over all calls.
        position = extraBytes + 1 + position
        return value.toLong()
    }

    // Returns the char array to the shared pool if the pool has room for it.
    fun recycle() {
        val pool = br.g_2.c
        val chars = buffer as CharArray
        // The lock keeps the running total b and the list a consistent between threads; an array
        // that would bring the total to br.e_2.a or more is not kept.
        synchronized(pool) {
            val total = pool.b
            if (chars.size + total < br.e_2.a) {
                pool.b = total + chars.size
                pool.a.addLast(chars)
            }
        }
    }

    fun removeFromHeap(tmp: yr.b_2) {
        val i = tmp.f
        // f of -1 marks an element not in the heap, and removing one throws
        // IllegalArgumentException.
        require(i != -1)

        // Take the last element out and shrink the heap.
        val pe = heap[heapSize]!!
        tmp.f = -1
        heap[heapSize] = null
        heapSize--
        if (tmp === pe) return

        val splice = tmp.g
        // Comparing the former last element's g with the removed one's: equal fills the hole
        // directly, larger sifts down, smaller goes through siftUp.
        val bTime = 0L.compareTo(pe.g - splice)

        if (bTime == 0) {
            heap[i] = pe; pe.f = i; return
        }

        // Move the former last element down while a child is due earlier.
        if (bTime < 0) {
            var j = i
            while (true) {
                val k = j shl 1
                val l = k + 1
                val size = heapSize
                var first: yr.b_2
                // Of two children the smaller g wins, the right one on ties; with no child the
                // walk stops at a leaf.
                if (l <= size) {
                    first = heap[k]!!
                    val checkNextChild = heap[l]!!
                    if (0L.compareTo(checkNextChild.g - first.g) >= 0) {
                        first = checkNextChild
                    }
                } else {
                    if (k > size) break
                    first = heap[k]!!
                }
                if (0L.compareTo(first.g - pe.g) <= 0) break
                // A child's old slot comes from its f before f is overwritten, so f must be
                // accurate for every element.
                val next = first.f
                first.f = j
                heap[j] = first
                j = next
            }
            // With g [1,4,2,6,5] in slots 1..5, removing slot 1 puts 5 in the hole, moves 2 up and
            // leaves [2,4,5,6].
            heap[j] = pe; pe.f = j; return
        }

        siftUp(i, pe)
    }

    override fun i(index: Int): MediaCodecInfo {
        // Codec infos load once from MediaCodecList(position) and are cached in buffer, shared
        // with y in either call order.
        if ((buffer as Array<MediaCodecInfo>?) == null) {
            buffer = MediaCodecList(position).codecInfos
        }
        return (buffer as Array<MediaCodecInfo>)[index]
    }

    // Keeps entries ordered by size; an entry for the same image is replaced in place.
    fun putEntry(key: bg.a_2, image: sf.i_2, extras: Map<*, *>, size: Long) {
        val entries = buffer as LinkedHashMap<bg.a_2, ArrayList<bg.e_2>>
        // Each list runs largest size first: a new entry goes before the first existing one whose
        // c is not above size, so on equal sizes the new one comes first.
        val list = entries.getOrPut(key) { ArrayList() }
        val entry = bg.e_2(WeakReference(image), extras, size)
        if (!list.isEmpty()) {
            val count = list.size
            for (i in 0 until count) {
                val existing = list[i]
                if (size >= existing.c) {
                    if (existing.a.get() === image) {
                        // Replacement only happens when the entry at the insertion point already
                        // holds this image.
                        list[i] = entry
                        break
                    }
                    list.add(i, entry)
                    break
                }
                // Sizes [300, 100]: putting 200 gives [300, 200, 100]; putting 50 finds no slot
                // and appends.
                if (i == count - 1) list.add(entry)
            }
        } else {
            list.add(entry)
        }
        periodicCleanup()
    }

    operator fun plus(str: String) {
        val strLength = str.length
        if (strLength == 0) return
        // Growth must come before the copy, or toCharArray would write past the end of the old
        // array.
        checkSpaceVariants(position, strLength)
        val chars = buffer as CharArray
        str.toCharArray(chars, position, 0, str.length)
        position += strLength
    }

    fun requestBillingOverride(callback: a4_2): String {
        val client = buffer as x_2
        // position is the operation code: 2 to 6 have their own names, any other value sends
        // QUERY_PRODUCT_DETAILS_ASYNC.
        val code = position
        try {
            if (client.G == null) {
                throw NullPointerException()
            }
            val service = client.G
            val packageName = client.E.packageName
            val operation = when (code) {
                2 -> "LAUNCH_BILLING_FLOW"
                3 -> "ACKNOWLEDGE_PURCHASE"
                4 -> "CONSUME_ASYNC"
                5 -> "IS_FEATURE_SUPPORTED"
                6 -> "START_CONNECTION"
                else -> "QUERY_PRODUCT_DETAILS_ASYNC"
            }
            val callbackBinder = w_2(callback)
            val proxy = service as com.google.android.gms.internal.play_billing.e_2
            val parcel = proxy.f1()
            parcel.writeString(packageName)
            parcel.writeString(operation)
            parcel.writeStrongBinder(callbackBinder)
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so there is no reply parcel and results can only
                // come through callback; the parcel is recycled even if transact throws.
                proxy.h.transact(1, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: Exception) {
            // On any failure, including a null client.G, client.J gets 95 and 28, the error is
            // logged and callback.a receives 0, so the caller is still answered.
            client.J(95, 28, a0_2.r)
            com.google.android.gms.internal.play_billing.v_2.i(
                "BillingClientTesting", e,
                "An error occurred while retrieving billing override."
            )
            callback.a(0)
        }
        // The same fixed string is returned whether or not the request went through.
        return "billingOverrideService.getBillingOverride"
    }

    override fun p(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean =
        capabilities.isFeatureSupported(feature)

    override fun toString(): String = when (kind) {
        // Kind 3 is the char-buffer mode, whose text is the first position chars; other kinds use
        // the default object string.
        3 -> String(buffer as CharArray, 0, position)
        else -> super.toString()
    }

    override fun x(type: String, y1: MediaCodecInfo.CodecCapabilities): Boolean =
        y1.isFeatureRequired(type)

    override fun y(): Int {
        if ((buffer as Array<MediaCodecInfo>?) == null) {
            buffer = MediaCodecList(position).codecInfos
        }
        return (buffer as Array<MediaCodecInfo>).size
    }
}
