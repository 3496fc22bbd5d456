/*
 * Completion handler whose action is fixed by the constructor that built it: the two-argument form
 * sets kind 0 and calls owner.C.C with ko.b_2.e, and the one-argument form sets kind 1 and passes
 * owner.t and null to cq.d0_2.h. In both kinds a null cause does nothing.
 */
package app.callbacks

class CancellationCallback : (Throwable?) -> Unit {

    val kind: Int
    val owner: xn.c_2

    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> {
                if (cause != null) {
                    owner.C.C(ko.b_2.e)
                }
            }
            else -> {
                if (cause != null) {
                    cq.d0_2.h(owner.t, null)
                }
            }
        }
    }

    /**
     * The second argument only selects this constructor and is never stored.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: xn.c_2, ignore: jo.c_2) {
        this.kind = 0
        this.owner = owner
    }

    constructor(owner: xn.c_2) {
        this.kind = 1
        this.owner = owner
    }

}
