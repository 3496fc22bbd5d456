/*
 * Reacts to a completion cause according to mode: mode 0 passes a non-null error to job.v as a
 * CancellationException with the same message, and any other mode calls job.l0 regardless of the
 * cause.
 */
package app.callbacks

import java.util.concurrent.CancellationException

class CancelOnErrorCallback(val job: cq.g1_2, val mode: Int) : (Throwable?) -> Unit {

    override fun invoke(e: Throwable?) {
        when (this.mode) {
            0 -> {
                if (e != null) {
                    // Only the message is carried over; the original throwable is not attached as
                    // the cause.
                    val cause: CancellationException =
                        CancellationException(e.message)
                    job.v(cause)
                }
            }
            else -> {
                job.l0()
            }
        }
    }

}
