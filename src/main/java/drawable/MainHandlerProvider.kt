/*
 * Supplies a new main-looper Handler on every call.
 */
package drawable

import android.os.Handler
import android.os.Looper

object MainHandlerProvider : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
