package app.callbacks

/**
 * kind picks the branch, and context is cast to what that branch uses; any kind above 12 falls
 * through to the last branch.
 */
class MultiActionLambda(val kind: Int, val context: Any?) :
    Function2<Any?, Any?, Any?> {

    @Suppress("UNUSED_PARAMETER")
    constructor(ignore: Int, kind: Int, context: Any?) : this(kind, context)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val name: String = p1 as String
                val values: List<String> = p2 as List<String>
                val sink = this.context as MultiActionLambda

                // Content-Length and Content-Type are dropped; names in perValueHeaders are sent
                // once per value; all others are sent as a single combined value.
                when (name) {
                    "Content-Length", "Content-Type" -> {
                        // Skip
                    }
                    in HeaderNames.perValueHeaders -> {
                        for (value in values) {
                            sink(name, value)
                        }
                    }
                    else -> {
                        // Cookie values use "; " as separator; every other name uses a comma.
                        val separator = if ("Cookie" == name) "; " else ","
                        sink(name, ep.m.k0(values, separator, null, null, null, 62))
                    }
                }
            }

            1 -> {
                val s1: String = p1 as String
                val s2: String = p2 as String
                (this.context as java.net.HttpURLConnection).addRequestProperty(s1, s2)
            }

            2 -> {
                val composer: androidx.compose.runtime.Composer = p1 as androidx.compose.runtime.Composer
                val changed: Int = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 0x1, (changed and 0x3) != 2)) {
                    val contexts = this.context as List<*>
                    val len = contexts.size
                    for (i in 0 until len) {
                        // For each element: b0(), then k or l0 depending on composer.inserting, then z,
                        // the element itself, and p(true).
                        val element = contexts[i] as (Any?, Any?) -> Any?
                        val compositeKeyHash = java.lang.Long.hashCode(composer.compositeKeyHashCode)
                        val contextName = androidx.compose.ui.node.ComposeUiNode.VirtualConstructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(contextName)
                        } else {
                            composer.useNode()
                        }
                        y0.p_2.z(compositeKeyHash, androidx.compose.ui.node.ComposeUiNode.SetCompositeKeyHash, composer)
                        element(composer, 0)
                        composer.endNode()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                val composer: androidx.compose.runtime.Composer = p1 as androidx.compose.runtime.Composer
                val changed: Int = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 0x1, (changed and 0x3) != 2)) {
                    // The first pass stores m3.d_2.v when L() returns the sentinel androidx.compose.runtime.Composer.Empty; later
                    // passes reuse the stored value.
                    var itCache = composer.rememberedValue()
                    if (itCache === androidx.compose.runtime.Composer.Empty) {
                        itCache = m3.d_2.v
                        composer.updateRememberedValue(itCache)
                    }
                    oa.u_2.b(
                        u2.o_2.a(o1.m.b, false, itCache as (Any?) -> Any?),
                        (this.context as androidx.compose.runtime.MutableState).value as (Any?, Any?) -> Any?,
                        composer, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                val composer: androidx.compose.runtime.Composer = p1 as androidx.compose.runtime.Composer
                (this.context as androidx.compose.ui.window.DialogLayout).a(androidx.compose.runtime.updateChangedFlags(1), composer)
            }

            5 -> {
                val composer: androidx.compose.runtime.Composer = p1 as androidx.compose.runtime.Composer
                (this.context as androidx.compose.ui.window.PopupLayout).a(androidx.compose.runtime.updateChangedFlags(1), composer)
            }

            6 -> {
                val composer: androidx.compose.runtime.Composer = p1 as androidx.compose.runtime.Composer
                val changed: Int = (p2 as Number).toInt()
                if (((changed and 0b0011) == 0b0010) && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    (this.context as (Any?, Any?, Any?) -> Any?)(m5.f_2(), composer, 0)
                }
            }

            7 -> {
                val name: String = p1 as String
                val values: List<*> = p2 as List<*>
                (this.context as mo.a0_2).i.e(name, values)
            }

            8 -> {
                val kv1: androidx.compose.ui.Modifier = p1 as androidx.compose.ui.Modifier
                // p2 must be an androidx.compose.ui.Modifier.Element. An androidx.compose.ui.ComposedModifier is first replaced by the result of its factory
                // before d() combines the pair.
                var kv2: androidx.compose.ui.Modifier = p2 as androidx.compose.ui.Modifier.Element
                val composer: androidx.compose.runtime.Composer = this.context as androidx.compose.runtime.Composer
                if (kv2 is androidx.compose.ui.ComposedModifier) {
                    val factory = kv2.factory as (Any?, Any?, Any?) -> Any?
                    kv2 = androidx.compose.ui.materializeImpl(factory(o1.m.b, composer, 0) as androidx.compose.ui.Modifier, composer)
                }
                return kv1.then(kv2)
            }

            9 -> {
                val composer: androidx.compose.runtime.Composer = p1 as androidx.compose.runtime.Composer
                val changed: Int = (p2 as Number).toInt()
                if (composer.shouldExecute(changed and 0x1, (changed and 0x3) != 2)) {
                    (this.context as androidx.compose.ui.platform.AbstractComposeView).a(0, composer)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            10 -> {
                val composer: androidx.compose.runtime.Composer = p1 as androidx.compose.runtime.Composer
                (this.context as androidx.compose.ui.platform.ComposeView).a(androidx.compose.runtime.updateChangedFlags(1), composer)
            }

            11 -> {
                val composer: androidx.compose.runtime.Composer = p1 as androidx.compose.runtime.Composer
                hd.d_2.d(this.context as i5.n_2, composer, 1)
            }

            12 -> {
                val key: String = p1 as String
                val value: List<*> = p2 as List<*>
                (this.context as gi.a2_2).e(key, value)
            }

            else -> {
                // For each entry, value is XORed with the current flag for p1, so true toggles it
                // and false writes it back unchanged; a null result from j(p1) counts as false.
                val value: Boolean = p2 as Boolean
                ((this.context as kotlinx.datetime.internal.format.SignedFormatStructure).b as Set<kotlinx.datetime.internal.format.FieldSign>).forEach {
                    val current = it.a.t.j(p1) == true
                    it.a.b(p1, value.xor(current))
                }
            }
        }
        return Unit
    }

}
