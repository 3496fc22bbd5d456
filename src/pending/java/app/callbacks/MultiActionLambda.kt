/*
 * Dispatches a two-argument call on kind to one of fourteen unrelated actions, casting context and
 * the arguments to whatever that kind needs, so a mismatched argument fails at the cast. Kinds 0,
 * 1, 7 and 12 take a header name with values: kind 0 flattens a name and its value list into pairs
 * for another MultiActionLambda held in context, kind 1 adds one pair to an HttpURLConnection, and
 * kinds 7 and 12 hand the name and list on unchanged. Kinds 2 to 6 and 9 to 11 take a composer as
 * the first argument. Kind 8 combines two values and is the only kind whose result is not Unit,
 * and any unlisted kind toggles entries in a set.
 */
package app.callbacks

class MultiActionLambda(val kind: Int, val context: Any?) :
    Function2<Any?, Any?, Any?> {

    /**
     * The leading Int only distinguishes this constructor's signature and is dropped.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(ignore: Int, kind: Int, context: Any?) : this(kind, context)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.kind) {
            0 -> {
                val name: String = p1 as String
                val values: List<String> = p2 as List<String>
                // Kind 0 writes its output by invoking another MultiActionLambda, so that instance
                // must accept String pairs.
                val sink = this.context as MultiActionLambda

                // Content-Length and Content-Type are dropped entirely, and headers listed in
                // HeaderNames.perValueHeaders are emitted once per value rather than combined.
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
                        // Cookie values use "; " as the separator and every other header uses ",";
                        // the list and the separator then go to ep.m.k0 for a single value.
                        val separator = if ("Cookie" == name) "; " else ","
                        sink(name, ep.m.k0(values, separator, null, null, null, 62))
                    }
                }
            }

            1 -> {
                // addRequestProperty appends to any existing values for the name instead of
                // replacing them.
                val s1: String = p1 as String
                val s2: String = p2 as String
                (this.context as java.net.HttpURLConnection).addRequestProperty(s1, s2)
            }

            2 -> {
                val composer: y0.f0_2 = p1 as y0.f0_2
                val changed: Int = (p2 as Number).toInt()
                // The second argument is true unless the low two bits of changed equal 2, so
                // changed 2 gives false and changed 3 gives true; if O returns false, R is called
                // instead.
                if (composer.O(changed and 0x1, (changed and 0x3) != 2)) {
                    val contexts = this.context as List<*>
                    val len = contexts.size
                    // Each element runs inside the same bracket: b0, then k with n2.g_2.c when
                    // composer.S is true or l0 otherwise, then y0.p_2.z, then the element with
                    // flag 0, and finally p(true).
                    for (i in 0 until len) {
                        val element = contexts[i] as (Any?, Any?) -> Any?
                        val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                        val contextName = n2.g_2.c
                        composer.b0()
                        if (composer.S) {
                            composer.k(contextName)
                        } else {
                            composer.l0()
                        }
                        y0.p_2.z(compositeKeyHash, n2.g_2.g, composer)
                        element(composer, 0)
                        composer.p(true)
                    }
                } else {
                    composer.R()
                }
            }

            3 -> {
                val composer: y0.f0_2 = p1 as y0.f0_2
                val changed: Int = (p2 as Number).toInt()
                if (composer.O(changed and 0x1, (changed and 0x3) != 2)) {
                    // When L returns y0.j_2.a, m3.d_2.v is stored through i0 and used in its
                    // place.
                    var itCache = composer.L()
                    if (itCache === y0.j_2.a) {
                        itCache = m3.d_2.v
                        composer.i0(itCache)
                    }
                    oa.u_2.b(
                        u2.o_2.a(o1.m.b, false, itCache as (Any?) -> Any?),
                        (this.context as y0.w0_2).value as (Any?, Any?) -> Any?,
                        composer, 0
                    )
                } else {
                    composer.R()
                }
            }

            4 -> {
                val composer: y0.f0_2 = p1 as y0.f0_2
                (this.context as m3.t_2).a(y0.p_2.A(1), composer)
            }

            5 -> {
                val composer: y0.f0_2 = p1 as y0.f0_2
                (this.context as m3.y_2).a(y0.p_2.A(1), composer)
            }

            6 -> {
                val composer: y0.f0_2 = p1 as y0.f0_2
                val changed: Int = (p2 as Number).toInt()
                // R is called only when the low two bits equal 2 and composer.A() is true; for
                // example, changed 6 has low bits 2 and depends on A(), while changed 5 always
                // runs the context function.
                if (((changed and 0b0011) == 0b0010) && composer.A()) {
                    composer.R()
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
                val kv1: o1.p_2 = p1 as o1.p_2
                var kv2: o1.p_2 = p2 as o1.n_2
                val composer: y0.f0_2 = this.context as y0.f0_2
                // A k_2 value is replaced by calling its b factory with o1.m.b, composer and 0,
                // then passing the result through o1.a_2.a, before it is combined.
                if (kv2 is o1.k_2) {
                    val factory = kv2.b as (Any?, Any?, Any?) -> Any?
                    kv2 = o1.a_2.a(factory(o1.m.b, composer, 0) as o1.p_2, composer)
                }
                // Returns directly, so kind 8 never reaches the Unit return at the end.
                return kv1.d(kv2)
            }

            9 -> {
                val composer: y0.f0_2 = p1 as y0.f0_2
                val changed: Int = (p2 as Number).toInt()
                if (composer.O(changed and 0x1, (changed and 0x3) != 2)) {
                    (this.context as o2.a_2).a(0, composer)
                } else {
                    composer.R()
                }
            }

            10 -> {
                val composer: y0.f0_2 = p1 as y0.f0_2
                (this.context as o2.y0_2).a(y0.p_2.A(1), composer)
            }

            11 -> {
                val composer: y0.f0_2 = p1 as y0.f0_2
                hd.d_2.d(this.context as i5.n_2, composer, 1)
            }

            12 -> {
                val key: String = p1 as String
                val value: List<*> = p2 as List<*>
                (this.context as gi.a2_2).e(key, value)
            }

            else -> {
                // The loop toggles p1 in every set element by XOR-ing its current state with
                // value.
                val value: Boolean = p2 as Boolean
                ((this.context as rq.r_2).b as Set<pq.a1_2>).forEach {
                    // A null result from j counts as false; for example, with value true, a
                    // current true becomes false and a current false becomes true, while value
                    // false leaves the state as it is.
                    val current = it.a.t.j(p1) == true
                    it.a.b(p1, value.xor(current))
                }
            }
        }
        // Every kind except 8 falls through to here.
        return Unit
    }

}
