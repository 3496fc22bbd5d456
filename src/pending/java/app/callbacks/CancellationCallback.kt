package app.callbacks

/**
 * Behaviour depends on kind: the two-argument constructor sets 0, the one-argument constructor
 * sets 1.
 */
class CancellationCallback : (Throwable?) -> Unit {

    val kind: Int
    val owner: io.ktor.client.HttpClient

    /**
     * Both branches act only on a non-null cause.
     */
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> {
                if (cause != null) {
                    owner.C.C(ko.b_2.e)
                }
            }
            else -> {
                if (cause != null) {
                    kotlinx.coroutines.cancel(owner.t, null)
                }
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    constructor(owner: io.ktor.client.HttpClient, ignore: jo.c_2) {
        this.kind = 0
        this.owner = owner
    }

    constructor(owner: io.ktor.client.HttpClient) {
        this.kind = 1
        this.owner = owner
    }

}
