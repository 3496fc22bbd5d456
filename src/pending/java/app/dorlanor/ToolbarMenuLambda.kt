package app.dorlanor

import api.ApiService
import api.ParameterPair
import apiimpl.ApiServiceImpl
import at.apa.pdfwlclient.straubing_tagblatt.R
import com.google.android.gms.internal.measurement.y3_2
import common.ClientSetupLambda
import network.ClientHolder
import repository.ServiceDataSource
import repository.ServiceRepository
import app.model2.z3_2

/**
 * Two-argument lambda group; [tag] selects the behaviour.
 */
class ToolbarMenuLambda(
    val tag: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The first argument is ignored. Only tag selects the behaviour.
     */
    constructor(ignored: Int, tag: Int) : this(tag)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val tag = tag
        return when (tag) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                DorlaNorContent(androidx.compose.runtime.updateChangedFlags(1), composer)
                Unit
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                // The second argument is false only when the low two bits of changed equal 2. In
                // the else branch composer.skipToGroupEnd() is called instead of emitting the icon.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    androidx.compose.material3.IconKt.a(
                        qk.b_2.E(R.drawable.ic_remove_circle_24, composer),
                        ps.e_2.y(R.string.dorlanor_remove_pin, composer),
                        null,
                        ng.d0_2.k(R.color.article_edit_pins_dialog_icontint, composer),
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    androidx.compose.material3.IconKt.a(
                        hd.d_2.u(),
                        ps.e_2.y(R.string.dorlanor_content_description_back, composer),
                        null,
                        ng.d0_2.k(R.color.toolbar_icon_tint, composer),
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    androidx.compose.material3.IconKt.a(
                        qk.b_2.E(R.drawable.ic_dorlanor_menu_search, composer),
                        ps.e_2.y(R.string.dorlanor_menu_search, composer),
                        null,
                        ng.d0_2.k(R.color.toolbar_icon_tint, composer),
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    androidx.compose.material3.IconKt.a(
                        qk.b_2.E(R.drawable.ic_dorlanor_menu_pdfreader, composer),
                        ps.e_2.y(R.string.dorlanor_menu_pdfreader, composer),
                        null,
                        ng.d0_2.k(R.color.toolbar_icon_tint, composer),
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    androidx.compose.material3.IconKt.a(
                        qk.b_2.E(R.drawable.ic_dorlanor_menu_overflow, composer),
                        ps.e_2.y(R.string.dorlanor_menu_overflow, composer),
                        null,
                        ng.d0_2.k(R.color.toolbar_icon_tint, composer),
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // 32.0f is the only nonzero padding passed here.
                    val padding = j0.t0_2.v(o1.m.b, 0.0f, 0.0f, 32.0f, 0.0f, 11)
                    val text = ps.e_2.y(R.string.dorlanor_menu_edit_pins, composer)
                    val fontWeight = androidx.compose.ui.text.font.FontWeight.Normal
                    // The menu entry text uses font size 16.
                    val fontSize = fd.c_2.y(16)
                    androidx.compose.material3.TextKt.b(
                        text,
                        padding,
                        ng.d0_2.k(R.color.toolbar_overflow_text, composer),
                        fontSize,
                        null,
                        fontWeight,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        composer,
                        1597488,
                        0,
                        262056
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                val changed = p2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    androidx.compose.material3.IconKt.a(
                        qk.b_2.E(R.drawable.ic_dorlanor_pins_dialog_24, composer),
                        ps.e_2.y(R.string.dorlanor_menu_edit_pins, composer),
                        null,
                        ng.d0_2.k(R.color.toolbar_overflow_text, composer),
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Returns the Boolean unchanged and ignores p2.
            8 -> p1 as Boolean
            9 -> (p1 as kotlin.coroutines.CoroutineContext).plus(p2 as kotlin.coroutines.CoroutineContext.Element)
            10 -> (p1 as kotlin.coroutines.CoroutineContext).plus(p2 as kotlin.coroutines.CoroutineContext.Element)
            // A null p1 is replaced by e0.c_2.a.
            11 -> (p1 as e0.b_2?) ?: e0.c_2.a
            12 -> (p2 as androidx.compose.foundation.ScrollState).a.f()
            13 -> (p1 as Int) + 1
            // p2 is compared against p1, which reverses the order: larger u sorts first.
            14 -> (p2 as z3_2).u.compareTo((p1 as z3_2).u)
            15 -> {
                val acc = p1 as String
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                // Example: "" with A gives "A", then "A" with B gives "A, B". If the first element
                // prints as empty, the next one gets no separator.
                if (acc.length == 0) element.toString() else acc + ", " + element
            }
            16 -> {
                val acc = p1 as kotlin.coroutines.CoroutineContext
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                var result: kotlin.coroutines.CoroutineContext = element
                // Any element with the same key is removed first, so the new element replaces it
                // rather than duplicating it.
                val removed = acc.minusKey(element.key)
                val empty = kotlin.coroutines.EmptyCoroutineContext
                // If nothing else remains, the result is just the new element.
                if (removed !== empty) {
                    val interceptorKey = kotlin.coroutines.ContinuationInterceptor.Key
                    val interceptor = removed.get(interceptorKey) as kotlinx.coroutines.CoroutineDispatcher?
                    if (interceptor == null) {
                        result = hp.b_2(element, removed)
                    } else {
                        // An interceptorKey entry is lifted out of the rest and passed as the
                        // first argument of hp.b_2, ahead of the new element and the leftover.
                        val left = removed.minusKey(interceptorKey)
                        result = if (left === empty) {
                            hp.b_2(interceptor, result)
                        } else {
                            hp.b_2(interceptor, hp.b_2(element, left))
                        }
                    }
                }
                result
            }
            17 -> {
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                if (element is kotlinx.coroutines.ThreadContextElement) {
                    // A non-Int p1 counts as 1, so the result is 2. The element itself is returned
                    // only when the count is 0.
                    val count = (p1 as? Int) ?: 1
                    if (count == 0) element else count + 1
                } else {
                    p1
                }
            }
            // Keeps the first non-null p1. Otherwise p2 is used when it is a kotlinx.coroutines.ThreadContextElement.
            18 -> (p1 as kotlinx.coroutines.ThreadContextElement?) ?: (p2 as? kotlinx.coroutines.ThreadContextElement)
            19 -> {
                val state = p1 as kotlinx.coroutines.internal.ThreadState
                val element = p2 as kotlin.coroutines.CoroutineContext.Element
                if (element is kotlinx.coroutines.ThreadContextElement) {
                    val value = element.M()
                    val values = state.values
                    val index = state.i
                    // The value and the element share index d, which then advances. The arrays
                    // must have room, or the write throws ArrayIndexOutOfBoundsException.
                    values[index] = value
                    val elements = state.elements
                    state.i = index + 1
                    elements[index] = element
                }
                state
            }
            20 -> {
                val list = p1 as List<*>
                val list1 = p2 as List<*>
                // list1 is passed before list.
                yb.r_2(ep.m.p0(list1, list))
            }
            21 -> {
                val listState = p2 as androidx.compose.foundation.lazy.LazyListState
                // The two values are kept in order: d() first, then e().
                val integers = arrayOf<Int>(listState.d(), listState.e())
                tp.b_2.E(*integers)
            }
            22 -> {
                val holder = p2 as androidx.compose.runtime.saveable.SaveableStateHolderImpl
                val saved = holder.savedStates
                val registries = holder.registries
                val keys = registries.b
                val values = registries.c
                val metadata = registries.a
                // Walks the control bytes of the scatter map and stores each full slot's saved values.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // A byte below 128 is a full slot. The test equals the mask only when
                        // every byte has its high bit set and lowest bit clear, so the group holds
                        // no full slot and is skipped.
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 for every group before lastIndex and 7 on lastIndex.
                            // Example: lastIndex 2 gives 8, 8, 7.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    // Each metadata word covers eight slots, so index 1, j 3 gives
                                    // entry 11.
                                    val entry = (index shl 3) + j
                                    val key = keys[entry]
                                    val map = (values[entry] as androidx.compose.runtime.saveable.SaveableStateRegistry).performSave()
                                    // Empty maps are removed so saved holds only non-empty
                                    // entries.
                                    if (map.isEmpty()) {
                                        saved.remove(key)
                                    } else {
                                        saved.put(key, map)
                                    }
                                }
                                slot = slot shr 8
                            }
                            // A short count means the last group was just read.
                            if (count != 8) {
                                break
                            }
                        }
                        if (index == lastIndex) {
                            break
                        }
                        index++
                    }
                }
                // An empty result becomes null rather than an empty map.
                if (!saved.isEmpty()) saved else null
            }
            // Returns p2 and ignores p1.
            23 -> p2
            24 -> ParameterPair(p1 as String, p2 as String)
            25 -> {
                val map = (p2 as androidx.compose.foundation.lazy.layout.LazySaveableStateHolder).performSave()
                // As in tag 22, an empty map becomes null.
                if (!map.isEmpty()) map else null
            }
            26 -> {
                val composer = p1 as androidx.compose.runtime.Composer
                y3_2.d(androidx.compose.runtime.updateChangedFlags(7), composer)
                Unit
            }
            27 -> {
                val scope = p1 as org.koin.core.scope.Scope
                val client = (scope.a(ClientHolder::class) as ClientHolder).client
                val setup = ClientSetupLambda(9)
                ApiServiceImpl(client, setup)
            }
            28 -> {
                val scope = p1 as org.koin.core.scope.Scope
                // Tags 28 and the final branch both resolve ApiService from the same scope.
                ServiceRepository(scope.a(ApiService::class) as ApiService)
            }
            else -> {
                val scope = p1 as org.koin.core.scope.Scope
                ServiceDataSource(scope.a(ApiService::class) as ApiService)
            }
        }
    }
}
