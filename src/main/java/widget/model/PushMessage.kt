package widget.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One received push, built from the FCM data (or notification) and handed on as the
 * "PUSHOBJECT" extra and through PushEventHolder. [pushType] is one of the "PUSHTYPE_..." values
 * and decides how the push is shown and handled; [notificationId] is the id the notification is
 * posted (and later cancelled) under. Text fields default to "" so callers can test isNotEmpty().
 */
@Parcelize
data class PushMessage(
    @JvmField var title: String = "",
    @JvmField var issueId: String = "",
    @JvmField var message: String? = "",
    @JvmField var imageUrl: String = "",
    @JvmField var url: String = "",
    @JvmField var notificationId: Int = 0,
    @JvmField var pagePosition: Int = -1,
    @JvmField var mutationShortcut: String = "",
    @JvmField var date: String = "",
    @JvmField var newsChannelId: String = "",
    @JvmField var newsItemId: String = "",
    @JvmField var pushType: String = "",
) : Parcelable
