/*
 * Bundles unrelated callbacks in one class that implements nine interfaces, with the type field
 * choosing what b returns and whether toString gives a fixed name; the four shared instances cover
 * types 0 to 3. The companion holds standalone helpers: a binary search over a newline-delimited
 * byte table, a deadline heap fed by scheduleTimeout and drained by takeNextTimeout, a default
 * policy factory, and list, date and country conversions. The two timeout functions share the heap
 * yr.b_2.h, the condition yr.b_2.k and the sentinel yr.b_2.i, which the first scheduleTimeout call
 * creates.
 */
package app.gi

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.internal.measurement.a7_2
import com.google.android.gms.internal.measurement.a8_2
import com.google.android.gms.internal.measurement.b7_2
import com.google.android.gms.internal.measurement.b8_2
import com.google.android.gms.internal.measurement.g7_2
import com.google.android.gms.internal.measurement.h7_2
import com.google.android.gms.internal.measurement.i8_2
import com.google.android.gms.internal.measurement.j8_2
import java.time.Instant
import java.time.LocalDate
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import org.json.JSONObject

public class Providers(
    @JvmField val type: Int
) : v_2, j7.q_2, jl.b_2, kl.a_2, hp.f_2, rg.e_2, s9.a_2, vh.c_2, zk.a_2 {

    override final fun apply_2(obj: Any?): Any? {
        return (obj as com.google.android.gms.internal.play_billing.q3_2).a()
    }

    /**
     * Types 0 to 2 return a Boolean flag and every other type returns a Long; each branch first
     * reads f0_2.a and loads the flag's holder, discarding both, before reading the value.
     */
    override final fun b(): Any {
        return when (type) {
            0 -> {
                f0_2.a
                i8_2.u.t.t as j8_2
                j8_2.a.b() as Boolean
            }
            1 -> {
                f0_2.a
                a8_2.u.get()
                b8_2.h.b() as Boolean
            }
            2 -> {
                f0_2.a
                g7_2.u.t.t as h7_2
                h7_2.a.b() as Boolean
            }
            else -> {
                f0_2.a
                a7_2.u.get()
                b7_2.a.b() as Long
            }
        }
    }

    /**
     * Stops at the first nonzero count: a nonzero versions.c sets c to -1 and leaves b unset.
     * Otherwise b comes from versions.a with true, and c becomes 1 only when b is nonzero, so two
     * zeros leave c as h7.d_2 created it.
     */
    override fun c(context: Context, name: String, versions: vh.b_2): h7.d_2 {
        val selection = h7.d_2()
        selection.a = versions.c(context, name)
        if (selection.a != 0) {
            selection.c = -1
            return selection
        }
        selection.b = versions.a(context, name, true)
        if (selection.b != 0) {
            selection.c = 1
        }
        return selection
    }

    /**
     * The JSON argument is not read; each call builds a fresh policy from createDefaultPolicy.
     */
    override fun d(clock: xd.j_2, json: JSONObject): jl.a_2 {
        return createDefaultPolicy(clock)
    }

    // Keeps the first and last 512 frames of oversized traces.
    override fun e(elements: Array<StackTraceElement?>): Array<StackTraceElement?> {
        if (elements.size <= 1024) {
            return elements
        }
        val trimmed = arrayOfNulls<StackTraceElement>(1024)
        System.arraycopy(elements, 0, trimmed, 0, 512)
        // For 1500 frames, frames 0 to 511 are kept, then frames 988 to 1499 fill slots 512 to
        // 1023; arrays of 1024 or fewer come back as the same array.
        System.arraycopy(elements, elements.size - 512, trimmed, 512, 512)
        return trimmed
    }

    companion object {
        @JvmField val FIRST: Providers = Providers(0)

        @JvmField val SECOND: Providers = Providers(1)

        @JvmField val THIRD: Providers = Providers(2)

        @JvmField val FOURTH: Providers = Providers(3)

        // Binary search over newline-separated entries for the entry matching the labels joined by dots.
        @JvmStatic
        public fun indexOfBytes(
            bytes: yr.h_2,
            labels: Array<yr.h_2>,
            labelIndex: Int
        ): String? {
            val s = ur.a_2.b
            // high is exclusive; each probe backs up from mid to the newline before it, and -1
            // stands for the first entry.
            var high = bytes.d()
            var low = 0
            while (low < high) {
                var mid = (low + high) / 2
                while (mid > -1 && bytes.i(mid) != 10.toByte()) {
                    mid--
                }
                val lineStart = mid + 1
                var length = 1
                var lineEnd: Int
                // Scans forward from the entry's second byte to its newline, so every entry, the
                // last one included, needs a terminating newline, and entries must be sorted
                // byte-wise for the halving to find them.
                while (true) {
                    lineEnd = lineStart + length
                    if (bytes.i(lineEnd) == 10.toByte()) {
                        break
                    }
                    length++
                }
                val lineLength = lineEnd - lineStart
                var currentLabel = labelIndex
                var expectDot = false
                var labelByteIndex = 0
                var lineByteIndex = 0
                var compareResult: Int
                // Stops at the first differing byte, at the end of the entry, or when the last
                // label is used up.
                while (true) {
                    val labelByte: Int
                    if (expectDot) {
                        // Labels are compared with a dot between them, and bytes are masked to
                        // unsigned so the order follows the table's byte order.
                        labelByte = 46
                        expectDot = false
                    } else {
                        labelByte = labels[currentLabel].i(labelByteIndex).toInt() and 0xff
                    }
                    val lineByte = bytes.i(lineStart + lineByteIndex).toInt() and 0xff
                    compareResult = labelByte - lineByte
                    if (compareResult != 0) {
                        break
                    }
                    lineByteIndex++
                    labelByteIndex++
                    if (lineByteIndex == lineLength) {
                        break
                    }
                    if (labels[currentLabel].d() != labelByteIndex) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }
                    currentLabel++
                    labelByteIndex = -1
                    expectDot = true
                }
                // A positive result means the target sorts after this entry, a negative one falls
                // to high = mid, and zero means one side is a prefix of the other, settled by the
                // bytes left on each side.
                if (compareResult >= 0) {
                    if (compareResult > 0) {
                        low = lineEnd + 1
                        continue
                    }
                    val lineBytesLeft = lineLength - lineByteIndex
                    var labelBytesLeft = labels[currentLabel].d() - labelByteIndex
                    currentLabel++
                    while (currentLabel < labels.size) {
                        labelBytesLeft += labels[currentLabel].d()
                        currentLabel++
                    }
                    // Example: labels b and c against entry "b.c" match b, the dot and c, leaving
                    // 0 bytes on both sides, so the entry is returned; with labels b and cd the
                    // label side has 1 left and the search moves past the entry.
                    if (labelBytesLeft >= lineBytesLeft) {
                        if (labelBytesLeft <= lineBytesLeft) {
                            return bytes.o(lineStart, lineLength + lineStart).n(zp.a_2.a)
                        }
                        low = lineEnd + 1
                        continue
                    }
                }
                high = mid
            }
            return null
        }

        @JvmStatic
        @JvmName(name = "scheduleTimeout")
        public fun scheduleTimeout(timeout: yr.b_2) {
            // The first call creates the sentinel timeout and starts the daemon thread from
            // vh.e_2.
            if (yr.b_2.i == null) {
                yr.b_2.i = yr.b_2()
                val thread: Thread = vh.e_2("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }

            val nanoTime = System.nanoTime()
            val timeoutNanos: Long = timeout.c
            val hasDeadline = timeout.a

            // With both a timeout and a deadline, the earlier wins: a 5 s timeout with a deadline
            // 2 s away fires at now plus 2 s.
            if (timeoutNanos != 0L && hasDeadline) {
                timeout.g = Math.min(timeoutNanos, timeout.c() - nanoTime) + nanoTime
            } else if (timeoutNanos != 0L) {
                timeout.g = nanoTime + timeoutNanos
            } else {
                // With neither a timeout nor a deadline, gm.l_2.l is called and nothing is queued.
                if (!hasDeadline) {
                    gm.l_2.l()
                    return
                }
                timeout.g = timeout.c()
            }

            val heap = yr.b_2.h
            // The heap is 1-based with slot 1 as its head, and it doubles when the new size
            // reaches the array length, so an 8-slot array holds 7 timeouts before growing.
            val size = heap.u + 1
            heap.u = size
            val entries = heap.v as Array<yr.b_2?>
            if (size == entries.size) {
                val grown = arrayOfNulls<yr.b_2>(size * 2)
                ep.l_2.Z(0, 0, 14, entries, grown)
                heap.v = grown
            }
            heap.d(size, timeout)

            // Wake the watchdog when this timeout is now at the head of the heap.
            if (timeout.f == 1) {
                yr.b_2.k.signal()
            }
        }

        @JvmStatic
        @JvmName(name = "takeNextTimeout")
        @Throws(InterruptedException::class)
        public fun takeNextTimeout(): yr.b_2? {
            val heap = yr.b_2.h
            // Slot 1 holds the earliest deadline.
            val next = (heap.v as Array<yr.b_2?>)[1]
            if (next == null) {
                val startNanos = System.nanoTime()
                yr.b_2.k.await(yr.b_2.l, TimeUnit.MILLISECONDS)
                // If the heap is still empty after waiting l milliseconds and at least m
                // nanoseconds have passed, the sentinel is returned to report an idle watchdog;
                // otherwise null lets the caller try again.
                if ((heap.v as Array<yr.b_2?>)[1] == null && System.nanoTime() - startNanos >= yr.b_2.m) {
                    return yr.b_2.i
                }
                return null
            }
            val nanoTime = System.nanoTime()
            val waitNanos = next.g - nanoTime
            // A head not yet due is left in the heap; the wait ends early if a signal arrives, and
            // null tells the caller to look again.
            if (waitNanos > 0L) {
                yr.b_2.k.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // A due head is removed and marked with state 2 before it is handed back.
            heap.h(next)
            next.e = 2
            return next
        }

        @JvmStatic
        @JvmName(name = "createDefaultPolicy")
        fun createDefaultPolicy(clock: xd.j_2): jl.a_2 {
            val sessionData = gr.a_2(8, 2)
            val featureFlags = d8.c_2(true, false, false)
            // 3600000 ms puts the expiry one hour after the call; the other arguments are fixed.
            val expiresAt = System.currentTimeMillis() + 3600000
            return jl.a_2(expiresAt, sessionData, featureFlags, 10.0, 1.2, 60)
        }

        @JvmStatic
        @JvmName(name = "joinList")
        public fun joinList(list: List<*>?): String? {
            // Null maps to null; otherwise the elements are joined with commas by ep.m.k0.
            return if (list != null) ep.m.k0(list, ",", null, null, null, 62) else null
        }
        @JvmStatic
        @JvmName(name = "splitList")
        public fun splitList(str:String?): List<String>? = if (str != null) {
            // Splits on commas, so an element that held a comma comes back as separate elements.
            zp.e_2.A0(str, arrayOf(","))
        } else null
        @JvmStatic
        @JvmName(name = "toLocalDate2")
        public fun toLocalDate2(l:Long?): LocalDate? = if (l != null) {
            // The date comes from the instant in zone se.g_2.o, so the time of day is dropped.
            Instant.ofEpochMilli(l)
                .atZone(se.g_2.o)
                .toLocalDate()
        } else {
            null
        }
        @JvmStatic
        @JvmName(name = "loadCountryCodes")
        public fun loadCountryCodes(application: Application, arrayResId: Int): List<*> {
            val stringArray = application.resources.getStringArray(arrayResId)
            // An empty resource array gives ep.r_2.t, and a g0 result of "ALL" gives se.q_2.v;
            // otherwise each se.q_2 whose t appears in the array is kept, in the order values()
            // returns, not the resource's order.
            if (stringArray.isEmpty()) {
                return ep.r_2.t
            }
            if (ep.l_2.g0(stringArray) == "ALL") {
                return se.q_2.v
            }
            val values = se.q_2.values()
            val list = ArrayList<se.q_2>()
            for (value in values) {
                if (ep.l_2.S(stringArray, value.t)) {
                    list.add(value)
                }
            }
            return list
        }

        @JvmStatic
        fun toEpochMillis(localDate: LocalDate?): Long? = if (localDate != null) {
            // Gives midnight in the same zone toLocalDate2 uses, so a round trip through both
            // lands at the start of the original day.
            localDate.atStartOfDay(se.g_2.o)
                ?.toInstant()
                ?.toEpochMilli()
        } else {
            null
        }

    }

    override final fun j(bundle: Bundle?) {
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is on for that
        // tag; the bundle is not read.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null
            )
        }
    }

    /**
     * Only a Providers built with type 11 gets the fixed name, and none of the four shared
     * instances has that type.
     */
    override final fun toString(): String {
        return when (type) {
            11 -> "CompositionErrorContext"
            else -> super.toString()
        }
    }

    override fun k(config: fj.a_2): s9.b_2 {
        // Config fields c, d and e are cast to Context, String and k4.r0_2, so a config holding
        // other types fails here.
        return t9.g_2(config.c as Context, config.d as String, config.e as k4.r0_2, config.a, config.b)
    }

    override final fun p() {
    }

    override final fun r(seekMap: j7.b0_2) {
    }

    /**
     * Each call returns a new j7.n_2, whatever the two arguments are.
     */
    override fun u(i: Int, i2: Int): j7.g0_2 {
        return j7.n_2()
    }

}
