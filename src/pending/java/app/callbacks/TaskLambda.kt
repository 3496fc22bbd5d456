package app.callbacks

import android.content.Context
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import java.util.concurrent.ConcurrentHashMap

/**
 * Zero-argument task whose behaviour is chosen by kind, with source cast to the type that kind
 * needs. Some kinds simply return source or one of its fields, others build a value such as an
 * InputMethodManager, a BaseInputConnection or a context combined from a ClientEngine dispatcher,
 * and the rest run side effects and return Unit. Kinds 6, 21 and any unlisted kind run a nested
 * TaskLambda held in source and cast its result to androidx.lifecycle.c1_2. The one-argument
 * constructor fixes kind 11, which invokes the wrapped function.
 */
class TaskLambda : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {

        // Branches ending in return Unit leave invoke at once; the others yield the value of the
        // when expression.
        return when (kind) {

            1 -> {
                (source as b2.p0_2).C.value = Unit
                return Unit
            }

            2 -> (((source as a0.l_2).u as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)

            // Property a must be a View, because BaseInputConnection requires one; false creates
            // the connection without full-editor mode.
            3 -> BaseInputConnection((source as b3.e_2).a, /* fullEditor = */ false)

            // The result of `as`.b_2.u is combined through K first with the engine's dispatcher
            // and then with a cq.z_2 built from a name string.
            0 -> `as`.b_2.u(cq.t1_2(null), a3.o_2(cq.x_2.t, 1))
                .K((source as ClientEngine).dispatcher)
                .K(cq.z_2("ktor-android-context"))

            4 -> {
                ((source as uc.b_2).v as t8.h0_2).i()
                return Unit
            }

            5 -> (source as ee.f_2)

            11 -> (source as () -> Any?)()

            12 -> {
                (source as k5.j_2).i.value
                return Unit
            }

            13 -> {
                val owner = (source as k5.l0_2)
                // The lock on k5.l0_2.d means that concurrent callers create the shared instance
                // only once.
                synchronized(k5.l0_2.d) {
                    // Only the first call uses owner.a and k5.g0_2.a[0]; later calls return the
                    // cached f whatever owner they come from.
                    return k5.l0_2.f ?: k5.l0_2.e.a(owner.a, k5.g0_2.a[0]).also {
                        k5.l0_2.f = it
                    }
                }
            }

            14 -> {
                val holder = (source as l2.d0_2)
                // c.o runs only while g holds false, and a null c is skipped.
                if (!(holder.g.value as Boolean))
                    holder.c?.o()
                return Unit
            }

            15 -> {
                val layoutState = (source as l2.n1_2).a()
                val node = layoutState.t
                val childCount = (node.q() as z0.b_2).t.v
                // The flagging and relayout happen only when G differs from the current child
                // count.
                if (layoutState.G != childCount) {
                    val map = layoutState.y
                    val values = map.c
                    val metadata = map.a
                    // Each metadata Long covers a group of eight slots, so group i holds values
                    // i*8 to i*8+7.
                    val lastIndex = metadata.size - 2
                    // Walk the hash table groups and flag every stored entry.
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            // A group is skipped only when every one of its bytes has the top bit
                            // set and the lowest bit clear.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // The count is 8 while i is below lastIndex and 7 at lastIndex;
                                // for example, with lastIndex 3, groups 0 to 2 read eight bytes
                                // and group 3 reads seven.
                                val count = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until count) {
                                    // A byte below 128 marks an occupied slot; for example, byte 5
                                    // of group 2 flags values[21].
                                    if ((slot and 0xffL) < 128L) {
                                        (values[(i shl 3) + j] as l2.d0_2).d = true
                                    }
                                    // The shift brings the next slot's byte into the low eight
                                    // bits.
                                    slot = slot shr 8
                                }
                                // The shorter final group ends the walk.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                    // With A set, U is called unless Z.e is already true; without A, W is called
                    // unless s() is true.
                    if (node.A != null) {
                        if (!node.Z.e) {
                            n2.f0_2.U(node, false, 7)
                        }
                    } else if (!node.s()) {
                        n2.f0_2.W(node, false, 7)
                    }
                }
                return Unit
            }

            16 -> (source as u1.b_2)
            17 -> {
                val scope = (source as ls.a_2)

                // f is set before any check, so the scope counts as closing even if a check below
                // throws.
                scope.f = true
                val callbacks = scope.d
                val container = scope.b
                val logger = container.x as gi.c0_2
                // The close is logged only when logger.l(1) allows it.
                if (logger.l(1)) {
                    logger.i(2, "closing scope:'_'")
                }
                // Any registered callback cannot be handled here and fails.
                val callbackIterator = callbacks.iterator()
                // A non-empty callback set throws before clear is reached.
                if (callbackIterator.hasNext()) {
                    throw b9.a_2.n(callbackIterator)
                }
                callbacks.clear()
                val registry = container.u as ks.a_2
                val instances = registry.a.v as t8.h0_2
                val entries = (instances.w as ConcurrentHashMap<*, *>).values as Iterable<*>
                val matching = ArrayList<Any?>()
                for (entry in entries) {
                }
                val matchingIterator = matching.iterator()
                if (matchingIterator.hasNext()) {
                    throw b9.a_2.n(matchingIterator)
                }
                // The "_" entry is removed only after both iterator checks pass.
                registry.c.remove("_")

                return Unit
            }

            18 -> {
                val popup = (source as m3.y_2)
                // The result is true only when l(popup) is non-null, its v() is true and the popup
                // content size is non-null.
                m3.y_2.l(popup)?.takeIf { it.v() } != null && popup.getPopupContentSize_bOM6tXw() != null
            }

            6 -> ((source as TaskLambda)() as androidx.lifecycle.c1_2)

            7 -> ((source as a0.l0_2).invoke() as androidx.lifecycle.c1_2)

            8 -> (source as eo.w_2).c

            9 -> (source as h2.d_2).d

            10 -> (source as h2.i_2).I0()

            19 -> {
                val layoutDelegate = (source as n2.f0_2).Z

                layoutDelegate.p.S = true

                layoutDelegate.q?.M = true
                return Unit
            }

            20 -> (source as nd.k_2)

            21 -> ((source as TaskLambda)() as androidx.lifecycle.c1_2)

            22 -> {
                val owner = (source as o2.b1_2)
                val unspecified = i3.l_2.a(0L, 0L)
                val view = owner.a

                if (unspecified) o2.g0_2.f(view)
                else o2.e1_2(0L, cg.g_2.a(view.context).m(el.t1_2.J(0L)))
            }

            23 -> {
                val store = (source as o2.p1_2).a.t as j1.c_2
                // A store with u set is left alone; otherwise a() runs and v is set afterwards.
                if (!store.u) {
                    // When v is already true, the message goes to k1.a_2.a first, and a() follows
                    // unless that call throws.
                    if (store.v) {
                        k1.a_2.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.a()
                    store.v = true
                }
                return Unit
            }

            24 -> {
                ((source as kotlin.jvm.internal.x_2).t as () -> Any?)()
                return Unit
            }

            25 -> ba.c_2(1, (source as qg.a_2))

            26 -> {
                val clock = (source as s5.f_2)
                // The time is read once, so both derived values and the task use the same instant.
                val timeNs: Long = System.nanoTime()

                val lastFrameNs = kotlin.jvm.internal.w_2()
                val lastFrameIntervalNs = kotlin.jvm.internal.w_2()
                synchronized(clock.v) {
                    lastFrameNs.t = timeNs - clock.x
                    // For example, w = 60 gives 16,666,666 ns; a w of 0 throws ArithmeticException
                    // while the lock is held.
                    lastFrameIntervalNs.t = 1_000_000_000L / clock.w
                }
                // Both holders, the clock and timeNs go into the f0.c_2 that is passed to
                // cq.d0_2.y with clock.t.
                cq.d0_2.y(clock.t, null, null, f0.c_2(lastFrameNs, lastFrameIntervalNs, clock, timeNs, null), 3)
                return Unit
            }

            27 -> {
                (source as t1.s_2).K0()
                return Unit
            }

            28 -> (source as tc.d_2)

            else -> {
                ((source as TaskLambda)() as androidx.lifecycle.c1_2)
            }
        }
    }

    /**
     * Selects the branch of invoke; a number with no branch of its own falls to the final one.
     */
    val kind: Int

    val source: Any?

    constructor(kind: Int, source: Any?) {
        this.kind = kind
        this.source = source
    }

    /**
     * Always kind 11; the cast fails for a function that is not a kotlin.jvm.internal.j_2.
     */
    constructor(source: () -> Any?) {
        this.kind = 11
        this.source = source as kotlin.jvm.internal.j_2
    }

}
