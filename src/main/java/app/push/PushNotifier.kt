/*
 * Builds and posts push notifications. sendPush shows a message at once when it has no image URL;
 * otherwise it hands the message to PushImageDownloadTask on the IO dispatcher. showNotification
 * creates a channel from the push type and a pending intent that opens the splash activity with
 * the message attached. It then posts a notification with custom collapsed and expanded layouts,
 * and last a shared group summary. isChannelEnabled tells whether a channel id may show
 * notifications, and appName supplies the title and the fallback channel title.
 */
package app.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import at.apa.pdfwlclient.gcm.MyFirebaseMessagingService
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.splash.SplashActivity
import logging.AppLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import widget.model.PushMessage

class PushNotifier {
    companion object {
        /**
         * Every showNotification call posts the summary under this one id, so each new summary
         * replaces the previous one.
         */
        private const val GROUP_SUMM_ID = 1000

        /**
         * Returns false when app notifications are off or the channel id is null or empty.
         * Otherwise it returns true for a channel that does not exist yet, and for an existing
         * channel only when its importance is not IMPORTANCE_NONE.
         */
        fun isChannelEnabled(context: MyFirebaseMessagingService, channel: String?): Boolean {
            val notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
            AppLog.logger.debug("Push -> areNotificationsEnabled: $notificationsEnabled")
            if (notificationsEnabled && !TextUtils.isEmpty(channel)) {
                val manager = context.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
                // The id was checked as non-empty above, so the non-null assertion cannot throw
                // here.
                val channel1 = manager.getNotificationChannel(channel!!)
                if (channel1 == null) {
                    AppLog.logger.debug("Push -> isNotificationChannelEnabled ($channel): channel not found! -> enable channel")
                    return true
                }
                return channel1.importance != NotificationManager.IMPORTANCE_NONE
            }
            return false
        }

        fun showNotification(context: Context, message: PushMessage, image: Bitmap?) {
            AppLog.logger.info("Push -> createNotification for push=$message")
            val manager = context.getSystemService(android.content.Context.NOTIFICATION_SERVICE) as NotificationManager
            // The group key comes from the package name alone, so every notification joins one
            // group under the summary posted at the end.
            val channelName = "group_" + context.packageName
            val notifID = message.notificationId
            val message2 = message.message
            val title = appName(context)
            val fb = appName(context)
            // Unknown or null push types fall back to the app name, so all such pushes share one
            // channel titled with that name.
            val channelTitle = when (message.pushType) {
                "PUSHTYPE_ALERT" -> context.getString(R.string.push_channel_alert)
                "PUSHTYPE_ISSUEPUSH" -> context.getString(R.string.push_channel_issuedownload)
                "PUSHTYPE_NEWS" -> context.getString(R.string.push_channel_newsticker)
                "PUSHTYPE_LIVECONTENT" -> context.getString(R.string.push_channel_livecontent)
                "PUSHTYPE_BACKGROUNDPUSH" -> context.getString(R.string.push_channel_backgrounddownload)
                "PUSHTYPE_CLEVERPUSH" -> context.getString(R.string.push_channel_cleverpush)
                "PUSHTYPE_WEBLINK" -> context.getString(R.string.push_channel_weblink)
                else -> fb
            }
            // The channel id comes from the localized title, so a title T gives "channel_T".
            // Creating a channel whose id already exists only updates it, so repeating this on
            // every push does not add channels.
            val channel = "channel_$channelTitle"
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val androidChannel = NotificationChannel(channel, channelTitle, importance)
            manager.createNotificationChannel(androidChannel)
            val intent = Intent(context, SplashActivity::class.java)
            // NEW_TASK together with CLEAR_TASK makes a tap start the splash activity in a fresh
            // task and discard the activities already in it.
            val pendingFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.addFlags(pendingFlags)
            intent.action = "PUSH_ACTION"
            val extras = Bundle()
            extras.putParcelable("PUSHOBJECT", message)
            intent.putExtras(extras)
            // The request code is the notification id, so each id keeps its own pending intent,
            // and FLAG_UPDATE_CURRENT refreshes the extras when that id is reused.
            val flag = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            val options = Bundle()
            options.putInt("android.activity.splashScreenStyle", 1)
            val pending = PendingIntent.getActivity(context, notifID, intent, flag, options)
            val builder = NotificationCompat.Builder(context, channel)
            builder.setContentTitle(title)
            builder.setContentText(message2)
            builder.setSmallIcon(R.drawable.icon_notification)
            builder.setColor(context.getColor(R.color.notification_icon_tint))
            builder.setAutoCancel(false)
            builder.setWhen(System.currentTimeMillis())
            builder.setGroup(channelName)
            builder.setContentIntent(pending)
            builder.setChannelId(channel)
            // Both layouts show the message text, but the expanded layout is attached to the
            // builder only in the image branch.
            val expandedContent = RemoteViews(context.packageName, R.layout.custom_notification_expanded_v24)
            val collapsedContent = RemoteViews(context.packageName, R.layout.custom_notification_collapsed_v24)

            expandedContent.setTextViewText(R.id.content_text, message2)
            collapsedContent.setTextViewText(R.id.content_text, message2)
            if (image != null) {
                collapsedContent.setImageViewBitmap(R.id.image_small, image)
                expandedContent.setImageViewBitmap(R.id.notification_img, image)
                builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(image))
                builder.setCustomBigContentView(expandedContent)
                builder.setCustomContentView(collapsedContent)
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            } else {
                builder.setCustomContentView(collapsedContent)
                builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            }

            // A background push with an image shows the expanded layout's right button; without an
            // image it gets a standard "open" action instead. Both fire the same pending intent as
            // tapping the notification, and all other push types hide the right button.
            if (message.pushType == "PUSHTYPE_BACKGROUNDPUSH") {
                if (image != null) {
                    expandedContent.setViewVisibility(R.id.right_button, View.VISIBLE)
                    expandedContent.setOnClickPendingIntent(R.id.right_button, pending)
                } else {
                    val openTitle = context.getString(R.string.push_notification_button_open)
                    builder.addAction(
                        NotificationCompat.Action.Builder(R.drawable.ic_open_in_new_black_24dp, openTitle, pending).build()
                    )
                    expandedContent.setViewVisibility(R.id.right_button, View.GONE)
                }
            } else {
                expandedContent.setViewVisibility(R.id.right_button, View.GONE)
            }

            // The message is posted first and the summary second, and the summary reuses the
            // message's channel and group key.
            manager.notify(notifID, builder.build())
            val group = NotificationCompat.Builder(context, channel)
            group.setContentTitle(title)
            group.setSmallIcon(R.drawable.icon_notification)
            group.setColor(context.getColor(R.color.notification_icon_tint))
            group.setGroupSummary(true)
            group.setAutoCancel(false)
            group.setChannelId(channel)
            group.setGroup(channelName)
            manager.notify(GROUP_SUMM_ID, group.build())
        }

        /**
         * Package names containing "_test" get the test app name. Otherwise the result is
         * app_name, or an empty string when resources are null.
         */
        private fun appName(context: Context): String {
            val r = context.resources
            if (context.packageName != null && context.packageName.contains("_test")) {
                return context.resources.getString(R.string.app_name_test)
            } else if (null != r) {
                return r.getString(R.string.app_name) ?: ""
            }
            return ""
        }
    }

    /**
     * An empty image URL skips the download, so a text-only notification is shown immediately.
     */
    fun sendPush(context: Context, message: PushMessage) {
        if (message.imageUrl.length == 0) {
            showNotification(context, message, null)
            return
        }
        // Each call creates a new IO scope that this class does not keep, and passes the message,
        // this notifier and the context to the task.
        CoroutineScope(Dispatchers.IO).launch(block = PushImageDownloadTask(message, this, context))
    }
}
