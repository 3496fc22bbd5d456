/*
 * Removes item.R from owner.e and owner.g. Only when owner.e held it is item.h0.a called with
 * owner.f.
 */
package app.lifecycle

import g5.m0_2
import g5.q0_2
import g5.v_2
import app.lifecycle.d_2

class ItemRemover(private val owner: d_2) : q0_2 {

    override fun C(database: m0_2, item: v_2) {
        if (owner.e.remove(item.R)) {
            item.h0.a(owner.f)
        }

        owner.g.remove(item.R)
    }
}
