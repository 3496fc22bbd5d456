/*
 * Runs one of two jobs as a coroutine body, chosen by caseIndex. With 0, the three constructor
 * values become a context, a push message and a reference to an optional bitmap, and PushNotifier
 * shows the notification. With any other index, owner is read as a news ticker parser, and its
 * attached fragment, if present, gets the three strings and then finishes its action.
 */
package app.push

import android.content.Context
import android.graphics.Bitmap
import app.newsticker.NewsTickerItemFragment
import app.newsticker.NewsTickerItemParser
import app.base2.BaseFragment
import java.io.Serializable
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import widget.model.PushMessage

class PushDeliveryJob(
    val owner: Any,
    val context: Any?,
    val target: Any?,
    val payload: Serializable?,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (caseIndex == 0) {
            val ctx = context as Context
            val msg = target as PushMessage
            val bi = payload as Ref.ObjectRef<*>
            PushNotifier.showNotification(ctx, msg, bi.element as Bitmap?)
        } else {
            val m = owner as NewsTickerItemParser
            val f = m.attachedView() as NewsTickerItemFragment?
            if (f != null) {
                val arg = context as String?
                val arg2 = target as String?
                val arg3 = payload as String?
                val callLauncher = f.resultLauncher
                // A null first string selects the handler that takes no arguments, so the second
                // and third strings are dropped.
                if (arg != null) {
                    f.actionHandler().handleWithArguments(f.hostContext(), callLauncher, arg, arg2, arg3)
                } else {
                    f.actionHandler().handleWithoutArguments(f.hostContext(), callLauncher)
                }
            }
            val f2: BaseFragment? = m.attachedView() as NewsTickerItemFragment?
            if (f2 != null) {
                f2.finishAction()
            }
        }
    }
}
