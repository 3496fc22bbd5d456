/*
 * Thirty two-argument behaviours share one Function2, selected by tag, and each casts its
 * arguments to what it expects. Tags 0 to 7 and 26 emit toolbar and menu content through a
 * composer. Tags 8 to 25 are small pass-through, compare, join and fold helpers. Tag 27, tag 28
 * and every other tag resolve services from a scope argument to build API and repository objects.
 */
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
     * The first argument is discarded; only tag is kept.
     */
    constructor(ignored: Int, tag: Int) : this(tag)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val tag = tag
        return when (tag) {
            // Ignores p2 and returns Unit.
            0 -> {
                val composer = p1 as y0.f0_2
                DorlaNorContent(y0.p_2.A(1), composer)
                Unit
            }
            1 -> {
                val composer = p1 as y0.f0_2
                val changed = p2 as Int
                // Bit 0 of changed, and whether its low two bits differ from 2, are passed to O.
                // For example, changed 2 passes (0, false) and changed 3 passes (1, true). Tags 2
                // to 7 repeat the same test.
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    u0.i0_2.a(
                        qk.b_2.E(R.drawable.ic_remove_circle_24, composer),
                        ps.e_2.y(R.string.dorlanor_remove_pin, composer),
                        null,
                        ng.d0_2.k(R.color.article_edit_pins_dialog_icontint, composer),
                        composer,
                        0,
                        4
                    )
                } else {
                    // When that call returns false, only composer.R() runs and no icon is emitted.
                    composer.R()
                }
                Unit
            }
            2 -> {
                val composer = p1 as y0.f0_2
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Unlike the other icon tags, this image comes from hd.d_2.u() rather than a
                    // drawable resource.
                    u0.i0_2.a(
                        hd.d_2.u(),
                        ps.e_2.y(R.string.dorlanor_content_description_back, composer),
                        null,
                        ng.d0_2.k(R.color.toolbar_icon_tint, composer),
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.R()
                }
                Unit
            }
            3 -> {
                val composer = p1 as y0.f0_2
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    u0.i0_2.a(
                        qk.b_2.E(R.drawable.ic_dorlanor_menu_search, composer),
                        ps.e_2.y(R.string.dorlanor_menu_search, composer),
                        null,
                        ng.d0_2.k(R.color.toolbar_icon_tint, composer),
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.R()
                }
                Unit
            }
            4 -> {
                val composer = p1 as y0.f0_2
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    u0.i0_2.a(
                        qk.b_2.E(R.drawable.ic_dorlanor_menu_pdfreader, composer),
                        ps.e_2.y(R.string.dorlanor_menu_pdfreader, composer),
                        null,
                        ng.d0_2.k(R.color.toolbar_icon_tint, composer),
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.R()
                }
                Unit
            }
            5 -> {
                val composer = p1 as y0.f0_2
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    u0.i0_2.a(
                        qk.b_2.E(R.drawable.ic_dorlanor_menu_overflow, composer),
                        ps.e_2.y(R.string.dorlanor_menu_overflow, composer),
                        null,
                        ng.d0_2.k(R.color.toolbar_icon_tint, composer),
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.R()
                }
                Unit
            }
            6 -> {
                val composer = p1 as y0.f0_2
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Only the fourth float argument is non-zero (32). The text is then styled
                    // with size 16 and weight a3.u_2.z.
                    val padding = j0.t0_2.v(o1.m.b, 0.0f, 0.0f, 32.0f, 0.0f, 11)
                    val text = ps.e_2.y(R.string.dorlanor_menu_edit_pins, composer)
                    val fontWeight = a3.u_2.z
                    val fontSize = fd.c_2.y(16)
                    u0.u1_2.b(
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
                    composer.R()
                }
                Unit
            }
            7 -> {
                val composer = p1 as y0.f0_2
                val changed = p2 as Int
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    u0.i0_2.a(
                        qk.b_2.E(R.drawable.ic_dorlanor_pins_dialog_24, composer),
                        ps.e_2.y(R.string.dorlanor_menu_edit_pins, composer),
                        null,
                        ng.d0_2.k(R.color.toolbar_overflow_text, composer),
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.R()
                }
                Unit
            }
            // Tag 8 returns p1 unchanged, and tags 9 and 10 both call K on p1 with p2.
            8 -> p1 as Boolean
            9 -> (p1 as hp.g_2).K(p2 as hp.e_2)
            10 -> (p1 as hp.g_2).K(p2 as hp.e_2)
            // A null p1 falls back to e0.c_2.a.
            11 -> (p1 as e0.b_2?) ?: e0.c_2.a
            12 -> (p2 as f0.s1_2).a.f()
            // Ignores p2; for example, 4 becomes 5.
            13 -> (p1 as Int) + 1
            // Compares p2 against p1, the reverse of the usual order, so as a comparator it sorts
            // by u from largest to smallest.
            14 -> (p2 as z3_2).u.compareTo((p1 as z3_2).u)
            15 -> {
                val acc = p1 as String
                val element = p2 as hp.e_2
                // Joins with no leading separator: folding A and then B over an empty string gives
                // "A", then "A, B".
                if (acc.length == 0) element.toString() else acc + ", " + element
            }
            16 -> {
                val acc = p1 as hp.g_2
                val element = p2 as hp.e_2
                var result: hp.g_2 = element
                // Removes the element's key from the accumulator. If only the empty value is left,
                // the result is the element alone.
                val removed = acc.n(element.key)
                val empty = hp.h_2.t
                if (removed !== empty) {
                    val interceptorKey = hp.d_2.t
                    // If the remainder has no entry for interceptorKey, the pair is (element,
                    // removed). If it has one, that entry is pulled out and placed as the outer
                    // first argument ahead of the element and any other remainder.
                    val interceptor = removed.I(interceptorKey) as cq.w_2?
                    if (interceptor == null) {
                        result = hp.b_2(element, removed)
                    } else {
                        val left = removed.n(interceptorKey)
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
                val element = p2 as hp.e_2
                if (element is cq.u1_2) {
                    val count = (p1 as? Int) ?: 1
                    // A counting fold. A start of 0 returns the first matching element itself. The
                    // next match sees a non-Int, so it counts 1 and returns 2, then 3.
                    // Non-matching elements pass p1 through unchanged.
                    if (count == 0) element else count + 1
                } else {
                    p1
                }
            }
            // Keeps the first non-null cq.u1_2: p1 wins when set, otherwise p2 if it has that
            // type, else null.
            18 -> (p1 as cq.u1_2?) ?: (p2 as? cq.u1_2)
            19 -> {
                val state = p1 as hq.x_2
                val element = p2 as hp.e_2
                // b and c must have room at index d for every matching element, or the array
                // writes throw. d advances by one per match.
                if (element is cq.u1_2) {
                    val value = element.M()
                    val values = state.b
                    val index = state.d
                    values[index] = value
                    val elements = state.c
                    state.d = index + 1
                    elements[index] = element
                }
                state
            }
            20 -> {
                val list = p1 as List<*>
                val list1 = p2 as List<*>
                // p2 is passed to ep.m.p0 before p1.
                yb.r_2(ep.m.p0(list1, list))
            }
            21 -> {
                val listState = p2 as l0.u_2
                // The order is fixed: d() first, then e().
                val integers = arrayOf<Int>(listState.d(), listState.e())
                tp.b_2.E(*integers)
            }
            22 -> {
                val holder = p2 as l1.e_2
                val saved = holder.t
                val registries = holder.u
                val keys = registries.b
                val values = registries.c
                val metadata = registries.a
                // Walks the control bytes of the scatter map and stores each full slot's saved values.
                val lastIndex = metadata.size - 2
                // Each metadata Long holds eight one-byte slots. A metadata array shorter than two
                // ends the walk at once, with nothing stored.
                if (lastIndex >= 0) {
                    var index = 0
                    while (true) {
                        var slot = metadata[index]
                        // The mask test decides whether this word is scanned. The inner loop then
                        // walks its slots from the low byte upward.
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // count is 8 for every word before lastIndex and 7 on lastIndex
                            // itself. This is because (0).inv() ushr 31 is 1, while a negative
                            // difference inverts to a non-negative value, which gives 0.
                            val count = 8 - ((index - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A low byte under 128 marks a full slot. Its entry index is the
                                // word index times eight plus j; for example, word 2, slot 3 gives
                                // 19.
                                if ((slot and 0xffL) < 128L) {
                                    val entry = (index shl 3) + j
                                    val key = keys[entry]
                                    val map = (values[entry] as l1.g_2).c()
                                    // An empty map deletes the key, so saved never keeps empty
                                    // entries.
                                    if (map.isEmpty()) {
                                        saved.remove(key)
                                    } else {
                                        saved.put(key, map)
                                    }
                                }
                                slot = slot shr 8
                            }
                            // Only the last word gives a count other than 8, so this exits after
                            // scanning it.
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
                // Returns null instead of an empty map.
                if (!saved.isEmpty()) saved else null
            }
            // Returns the second argument and ignores the first.
            23 -> p2
            24 -> ParameterPair(p1 as String, p2 as String)
            25 -> {
                val map = (p2 as m0.q0_2).c()
                // An empty map becomes null.
                if (!map.isEmpty()) map else null
            }
            26 -> {
                val composer = p1 as y0.f0_2
                // Renders y3_2.d with y0.p_2.A(7) and ignores p2.
                y3_2.d(y0.p_2.A(7), composer)
                Unit
            }
            27 -> {
                val scope = p1 as ls.a_2
                // Resolves ClientHolder from the scope and builds the service around its client
                // with ClientSetupLambda tag 9.
                val client = (scope.a(ClientHolder::class) as ClientHolder).client
                val setup = ClientSetupLambda(9)
                ApiServiceImpl(client, setup)
            }
            28 -> {
                val scope = p1 as ls.a_2
                ServiceRepository(scope.a(ApiService::class) as ApiService)
            }
            else -> {
                // Every tag not matched above, including negatives, resolves ApiService from the
                // scope, as tag 28 does, and builds a ServiceDataSource.
                val scope = p1 as ls.a_2
                ServiceDataSource(scope.a(ApiService::class) as ApiService)
            }
        }
    }
}
