/*
 * Adapts one untyped delegate to several roles, and each method casts it to the type it needs: a
 * map from string keys to mutable string lists for the lookup and add methods, an ArrayList for n,
 * a registry for E and a j_2 for x. Additions go through u, which creates a missing list and calls
 * the C hook before storing it, while e and k pass each value to the D hook before appending it. m
 * searches a tree of child groups depth-first and records groups through n.
 */
package app.gi

import android.content.Context
import java.security.InvalidAlgorithmParameterException
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit

abstract class ConfigStore : c2_2, ro.m {
    @JvmField
    var delegate: Any? = null

    constructor(registry: r1_2) {
        nh.a0_2.g(registry)
        this.delegate = registry
    }

    constructor(value: Any?) {
        delegate = value
    }

    constructor(kind: Int) {
        // The kind selects which backing object is created.
        when (kind) {
            // Any other kind, including negative ones, gets an empty ArrayList, the only backing
            // that n can append to.
            4 -> delegate = ro.g_2()
            6 -> delegate = Any()
            8 -> delegate = zb.b_2()
            else -> delegate = ArrayList<Any?>()
        }
    }

    /**
     * Leaves delegate null, so each casting method fails until a subclass assigns it.
     */
    constructor()

    abstract fun A(value: eq.t_2): rp.l_2

    @Throws(InvalidAlgorithmParameterException::class)
    abstract fun B(format: com.google.crypto.tink.shaded.protobuf.a_2)

    open fun C(str: String) {}

    open fun D(str: String) {}

    /**
     * Needs the registry constructor: the registry's z component goes through r1_2.l before its E
     * runs.
     */
    open fun E() {
        val component = (delegate as r1_2).z
        r1_2.l(component)
        component.E()
    }

    override fun a(): Set<Map.Entry<String, List<String>>> {
        val entries = (delegate as MutableMap<String, MutableList<String>>).entries
        val unmodifiableSet = Collections.unmodifiableSet<Map.Entry<String, MutableList<String>>>(entries)
        return unmodifiableSet
    }

    override fun b(): Boolean {
        return true
    }

    /**
     * c, d, f, h and j each throw unconditionally.
     */
    override fun c(): v0_2 {
        throw NullPointerException()
    }

    override fun clear() {
        (delegate as MutableMap<String, MutableList<String>>).clear()
    }

    override fun contains(str: String): Boolean {
        return (delegate as MutableMap<String, MutableList<String>>).containsKey(str)
    }

    override fun d(): o1_2 {
        throw NullPointerException()
    }

    /**
     * The key's list is fetched or created once, so an empty list still creates the key and fires
     * C; values keep their order and duplicates are kept.
     */
    override fun e(str: String, list: List<String>) {
        val u = u(str)

        for(str2 in list) {
            D(str2)
            u.add(str2)
        }
    }

    override fun f(): xd.j_2 {
        throw NullPointerException()
    }

    override fun h(): Context {
        throw NullPointerException()
    }

    override fun i(str: String): List<String>? {
        return (delegate as MutableMap<String, MutableList<String>>)[str]
    }

    override fun isEmpty(): Boolean {
        return (delegate as MutableMap<String, MutableList<String>>).isEmpty()
    }

    override fun j(): rh.a_2 {
        throw NullPointerException()
    }

    open fun k(str: String, str2: String) {
        D(str2 )
        u(str).add(str2)
    }

    open fun l(receiver: ro.l_2) {
        receiver.c(ao.l_2(12, this))
    }

    /**
     * Returns true once movedContent is found below binderToAdd, and each group on the path back
     * then records 0, so a match one level down adds two entries; a group with no children records
     * i instead. A child that is neither kind goes to aa.m.h and ends the search with false.
     */
    open fun m(i: Int, binderToAdd: b1.c_2, movedContent: Any?): Boolean {
        val children: ArrayList<*> = binderToAdd.a ?: run {
            n(i, binderToAdd, null); return true
        }
        val size = children.size
        for (index in 0 until size) {
            val value = children[index]
            if (value is b1.b_2) {
                if (value == movedContent) {
                    n(0, binderToAdd, value)
                    return true
                }
            } else {
                if (value !is b1.c_2) {
                    aa.m.h(value, "Unexpected child source info ")
                    return false
                }
                if (m(i, value, movedContent)) {
                    n(0, binderToAdd, value)
                    return true
                }
            }
        }
        return false
    }

    open fun n(i: Int, iteratorScope: b1.c_2?, movedContent: Any?) {
        (delegate as ArrayList<Any?>).add(n1.b_2(i, null, null))
    }
    override fun names(): MutableSet<String> = (delegate as MutableMap<String, MutableList<String>>).keys
    abstract fun o(value: r3.c_2)

    abstract fun p(value: eq.t_2)

    abstract fun q()

    abstract fun r(format: com.google.crypto.tink.shaded.protobuf.a_2): Any

    abstract fun t()

    /**
     * Returns the live list held in the map, so later additions show through i, a and v.
     */
    open fun u(str: String): MutableList<String> {
        val map = this.delegate as MutableMap<String, MutableList<String>>
        var obj = map[str]
        if (obj == null) {
            obj = ArrayList()
            C(str)
            map[str] = obj
        }
        return obj
    }

    open fun v(str: String): String? {
        val list = i(str)
        if (list != null) {
            return ep.m.f0(list) as String?
        }
        return null
    }

    open fun w(): String? = null

    open fun x(i: Int, action: rp.a_2) {
        // With an entry, action is queued under i only when nothing is pending for that key, and a
        // second request for the same i is dropped without running.
        val entry = (this.delegate as zm.j_2).u.get() as zm.e_2?
        if (entry != null) {
            val pending = entry.d
            if (!pending.containsKey(i)) {
                pending.put(i, action)
                return
            }
        } else {
            // Without an entry the supplied items are handled right away.
            for (item in action.invoke() as Iterable<ym.a_2>) {
                item.c()
            }
        }
    }

    @Throws(com.google.crypto.tink.shaded.protobuf.c0_2::class)
    abstract fun y(bytes: com.google.crypto.tink.shaded.protobuf.h_2): com.google.crypto.tink.shaded.protobuf.a_2

    open fun z(i: Int, sourceInformationMarkers: Any?, tag: b1.c_2?, source: Any?) {
        // Only the y0.j_2.a marker records i; tag and source never reach the list.
        if (sourceInformationMarkers != y0.j_2.a) {
            return
        }
        n(i, tag, null)
    }

    companion object {
        @JvmStatic
        fun createHttpClient(settings: zb.b_2): hr.g0_2 {
            // The same 30 in the unit from settings is assigned to builder fields x, z and y, so a
            // SECONDS unit gives 30 seconds for each.
            val builder: hr.f0_2 = hr.g0_2().b()
            val timeout = 30L
            val unit: TimeUnit = settings.a
            builder.x = ir.g_2.b(timeout, unit)
            builder.z = ir.g_2.b(timeout, unit)
            builder.y = ir.g_2.b(timeout, unit)
            builder.i = true
            builder.j = true
            return hr.g0_2(builder)
        }
    }

}
