package clicks

import android.os.Handler
import android.os.Looper
import android.view.View
import at.apa.pdfwlclient.util.dev.NotificationTestActivity
import widget.model.PushMessage
import java.util.Random

/**
 * The buttons of the developer push test screen; [kind] is the button:
 * 0 and 1 alert pushes (a short and a long text), 2 a live content push, 3 and 4 issue pushes,
 * 5 and 6 background pushes for the issues 2382659 and 2521839, 7 a background push for issue
 * 2388779 ten seconds later, 8 a news push, 9 a web link push.
 */
class NotificationClickListener(
    private val activity: NotificationTestActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.sendAlertNotification("Test", "Test message")
            1 -> activity.sendAlertNotification(
                "Test with a long text",
                "This test message is long enough to need more than one line in the notification, " +
                    "so the expanded form of the notification can be checked."
            )
            2 -> sendTestPush(PushMessage("Live content", message = "Test live content push", pushType = "PUSHTYPE_LIVECONTENT"))
            3 -> NotificationTestActivity.sendIssueNotification(activity, "Test issue push", randomId())
            4 -> NotificationTestActivity.sendIssueNotification(activity, "Test issue push (same notification id)", 1)
            5 -> activity.enqueueBackgroundPush("2382659", "BG-Push", "Test background push 2382659")
            6 -> activity.enqueueBackgroundPush("2521839", "BG-Push", "Test background push 2521839")
            7 -> Handler(Looper.getMainLooper()).postDelayed({
                activity.enqueueBackgroundPush("2388779", "BG-Push", "Test background push 2388779")
            }, 10_000L)
            8 -> sendTestPush(PushMessage("News", message = "Test news push", pushType = "PUSHTYPE_NEWS"))
            else -> sendTestPush(
                PushMessage("Web link", message = "Test web link push", url = "https://example.com", pushType = "PUSHTYPE_WEBLINK")
            )
        }
    }

    private fun sendTestPush(message: PushMessage) {
        message.notificationId = randomId()
        activity.mNotificationUtil.sendPush(activity, message)
    }

    private fun randomId() = Random().nextInt(999999)
}
