/*
 * Receives Firebase Cloud Messaging messages, turns each message's data map into a PushMessage,
 * and picks a push type from its fields and from which notification channels are enabled. Each
 * typed message sends a statistics event and then either schedules background work or posts a
 * notification. Dependencies are taken from the app component in onCreate, so onMessageReceived
 * and onNewToken can use the lateinit fields afterwards. New registration tokens are always stored
 * in preferences. They are sent to the server on the IO dispatcher only once the initial app start
 * flag is set.
 */
package at.apa.pdfwlclient.gcm

import android.net.Uri

import at.apa.pdfwlclient.straubing_tagblatt.R

import bb.StatsEvent

import com.google.firebase.messaging.RemoteMessage

import com.google.firebase.messaging.FirebaseMessagingService

import kotlinx.coroutines.CoroutineDispatcher
import app.coroutines2.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.di.AppComponent2
import app.di.ModuleHolder

import app.push.PushComponent
import app.push.PushNotifier

import app.audioui.BackgroundPushScheduler

import app.statistics3.PushNotificationEvent
import app.statistics3.StatisticsManager

import app.data.DataManager

import app.issues2.AppPreferences
import app.issues2.ClientSettingsHelper

import app.model2.Device

import androidx.work.WorkManager

import dagger.hilt.android.internal.managers.ServiceComponentManager

import logging.AppLog
import logging.Logger2

import widget.model.PushMessage

import dagger.hilt.internal.GeneratedComponentManager

import java.util.Random

import javax.inject.Inject

class MyFirebaseMessagingService : FirebaseMessagingService(), GeneratedComponentManager<Any> {

    /**
     * Volatile so that a manager written inside the lock is seen by threads that check it without
     * taking the lock.
     */
    @Volatile
    private var componentManager: ServiceComponentManager? = null
    private val componentLock = Any()

    /**
     * Creates the component manager lazily with double-checked locking. The outer null check skips
     * locking once a manager exists, and the inner check under componentLock stops two threads
     * from each creating one. Later calls reuse the same manager.
     */
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ServiceComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Guards onCreate so the fields are filled from the app component only once per service
     * instance.
     */
    private var injected = false

    /**
     * This field and the others below are assigned in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var appRepository: DataManager

    @Inject
    lateinit var clientSettingsHelper: ClientSettingsHelper

    @Inject
    lateinit var preferencesHelper: AppPreferences

    @Inject
    lateinit var statsManager: StatisticsManager

    @Inject
    lateinit var notificationUtil: PushNotifier

    @Inject
    lateinit var workManager: WorkManager

    @Inject
    lateinit var ioDispatcher: CoroutineDispatcher

    private val logger: Logger2 = AppLog.logger

    // region Lifecycle
    override fun onCreate() {
        if (!injected) {
            injected = true
            // Casts the component to PushComponent and then to ModuleHolder to reach the app
            // component; a component that is not both throws ClassCastException here.
            val appComponent: AppComponent2 = ((generatedComponent() as PushComponent) as ModuleHolder).appComponent
            appRepository = appComponent.dataManagerProvider.get() as DataManager
            clientSettingsHelper = appComponent.clientSettingsHelperProvider.get() as ClientSettingsHelper
            preferencesHelper = appComponent.appPreferencesProvider.get() as AppPreferences
            statsManager = appComponent.statisticsManagerProvider.get() as StatisticsManager
            notificationUtil = appComponent.pushNotifierProvider.get() as PushNotifier
            workManager = appComponent.workerContextProvider.get() as WorkManager
            ioDispatcher = appComponent.ioDispatcherProvider.get() as CoroutineDispatcher
        }
        // The dependencies are assigned before the superclass's onCreate runs, so they are set
        // before any message or token callback can use them.
        super.onCreate()
    }
    // endregion

    /**
     * Called when a message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The extras are asserted non-null; an intent without extras throws NullPointerException
        // here.
        val bundle = remoteMessage.toIntent().extras!!
        val strKey = "from"
        val strFrom = bundle.getString(strKey)
        // Builds a one-line dump that is logged and later sent with the statistics event. For
        // example, with no from extra and data message=Hi, iId=42, it reads "from : null; Bundle{
        // message : Hi; iId : 42; }".
        val dataDump = StringBuilder("from : ").append(strFrom).append("; Bundle{")
        val entrySet = remoteMessage.data.entries
        for ((key, value) in entrySet) {
            dataDump.append(" ").append(key).append(" : ").append(value)
            dataDump.append(";")
        }
        dataDump.append(" }")

        // log out the received data
        logger.debug("Push -> RemoteMessage received: $dataDump")

        // log out the received data with kotlin class interpolation
        logger.debug("Push -> RemoteMessage received: remoteMessage=$remoteMessage")

        // another log out
        val from = bundle.getString("from")
        val rawData = bundle.getByteArray("rawData")
        val data = remoteMessage.data
        val notification = remoteMessage.notification
        val messageType = bundle.getString("message_type")

        // log out the raw data
        logger.debug("Push -> RemoteMessage received: from=$from, rawData=$rawData, data=$data, notification=$notification, messageType=$messageType")

        val messageData = remoteMessage.data
        logger.debug("Push -> createPushObject from remoteMessage.data=$messageData")

        // The link prefers weblinkUrl and falls back to cleverpushUrl. The notification-title
        // branch later checks cleverpushUrl on its own to choose between CLEVERPUSH and WEBLINK.
        val w_link: String = remoteMessage.data["weblinkUrl"]
            ?: remoteMessage.data["cleverpushUrl"]
            ?: ""
        val w_msg: String =
            remoteMessage.data["message"] ?: ""
        val w_issueID: String =
            remoteMessage.data["iId"] ?: ""
        val w_image: String =
            remoteMessage.data["imageUrl"] ?: ""
        // A new id from 0 to 999998 is drawn for each message rather than taken from the payload.
        val w_notificationId: Int = Random().nextInt(999999)
        // A missing or non-numeric pagePosition value gives -1.
        val w_pagePosition: Int = remoteMessage.data["pagePosition"]?.toIntOrNull() ?: -1
        val w_mutationShortcut: String = remoteMessage.data["mutationShortcut"] ?: ""
        val w_date: String =
            remoteMessage.data["date"] ?: ""
        val w_newsChannelId: String = remoteMessage.data["newsChannelId"] ?: ""
        val w_newsItemId: String =
            remoteMessage.data["newsItemId"] ?: ""

        // Declared nullable because the last else branch sets it to null to mark the message as
        // dropped. Every string field falls back to an empty string when its key is missing.
        var message: PushMessage? = PushMessage(
            message = w_msg,
            issueId = w_issueID,
            imageUrl = w_image,
            url = w_link,
            notificationId = w_notificationId,
            pagePosition = w_pagePosition,
            mutationShortcut = w_mutationShortcut,
            date = w_date,
            newsChannelId = w_newsChannelId,
            newsItemId = w_newsItemId
        )
        logger.debug("Push -> createPushObject: $message")

        // Either spelling of the key counts, but only when its value is exactly "1"; values such
        // as "true" or "01" do not.
        val isDirectoryServicePush =
            (remoteMessage.data.containsKey("content-Available") && remoteMessage.data["content-Available"] == "1") ||
                (remoteMessage.data.containsKey("content-available") && remoteMessage.data["content-available"] == "1")
        // The branches are tried in order, and the first one that matches sets pushType. A
        // background push with a non-empty issue id wins even if notifType is also present. Each
        // branch also needs its channel enabled, so a disabled channel lets the message fall
        // through to the later branches.
        if (isDirectoryServicePush && message!!.issueId.isNotEmpty() && PushNotifier.isChannelEnabled(
                this,
                "channel_" + getString(R.string.push_channel_backgrounddownload)
            )
        ) {
            // this is a push for background downloading an issue with a given id
            logger.debug("Push -> Received background push for issue: " + message!!.issueId)
            message!!.pushType = "PUSHTYPE_BACKGROUNDPUSH"
        } else if (remoteMessage.data.containsKey("notifType") &&
            remoteMessage.data["notifType"] == "issueType" && message!!.issueId.isNotEmpty() && PushNotifier.isChannelEnabled(
                this,
                "channel_" + getString(R.string.push_channel_issuedownload)
            )
        ) {
            // this is a simple issuetype push
            logger.debug("Push -> Received issue-push for issue: " + message!!.issueId)
            message!!.pushType = "PUSHTYPE_ISSUEPUSH"
        } else if (remoteMessage.data.containsKey("notifType") &&
            remoteMessage.data["notifType"] == "liveContentType" && clientSettingsHelper.clientSettings.liveContentUrl.isNotEmpty() && PushNotifier.isChannelEnabled(
                this,
                "channel_" + getString(R.string.push_channel_livecontent)
            )
        ) {
            // this is a live content push:
            // requires a live content url in the client settings
            logger.debug("Push -> Received live content push")
            message!!.pushType = "PUSHTYPE_LIVECONTENT"
        } else if (remoteMessage.data.containsKey("notifType") &&
            remoteMessage.data["notifType"] == "messageType" &&
            PushNotifier.isChannelEnabled(this, "channel_" + getString(R.string.push_channel_alert))
        ) {
            // Within messageType, a non-empty link from weblinkUrl or cleverpushUrl makes it a
            // weblink push; otherwise it becomes an alert dialog.
            if (message!!.url.isNotEmpty()) {
                logger.debug("Push -> Received push with weblinkUrl")
                message!!.pushType = "PUSHTYPE_WEBLINK"
            } else {
                logger.debug("Push -> Received push for message dialog")
                message!!.pushType = "PUSHTYPE_ALERT"
            }
        } else if (remoteMessage.data.containsKey("notifType") &&
            remoteMessage.data["notifType"] == "newsType" &&
            PushNotifier.isChannelEnabled(
                this,
                "channel_" + getString(R.string.push_channel_newsticker)
            ) && message!!.newsChannelId.isNotEmpty()
        ) {
            logger.debug("Push -> Received push for news")
            message!!.pushType = "PUSHTYPE_NEWS"
        } else if ((remoteMessage.notification?.title != null) && remoteMessage.notification != null) {
            logger.debug("Push -> Received firebaseMessage with body: ${remoteMessage.notification?.title}")
            message = PushMessage(
                message = remoteMessage.notification!!.title,
                issueId = w_issueID,
                imageUrl = remoteMessage.notification?.link?.let { Uri.parse(it.toString()).toString() }
                    ?: w_image,
                url = w_link,
                newsChannelId = w_newsChannelId,
                pushType = message!!.pushType,
                mutationShortcut = w_mutationShortcut,
                date = w_date,
                newsItemId = w_newsItemId,
                notificationId = w_notificationId,
                pagePosition = w_pagePosition
            )
            // Here the type depends only on the data fields, not on channels. A link gives
            // CLEVERPUSH when cleverpushUrl is present and WEBLINK otherwise. A mutationShortcut
            // gives ISSUEPUSH, and anything else gives ALERT. For example, no link and
            // mutationShortcut=ABC gives ISSUEPUSH.
            if (message.url.isNotEmpty()) {
                message.pushType =
                    if (remoteMessage.data["cleverpushUrl"] != null) "PUSHTYPE_CLEVERPUSH" else "PUSHTYPE_WEBLINK"
            } else if (message.mutationShortcut.isNotEmpty()) {
                message.pushType = "PUSHTYPE_ISSUEPUSH"
            } else {
                message.pushType = "PUSHTYPE_ALERT"
            }

            logger.debug("Push -> Received firebaseMessage and created push: ${message.toString()} of type ${message.pushType}")
        } else {
            // log because of the alert channel is deactivated OR push has not parameters
            logger.warning("Push -> Push not containing correct parameters or deactivated by user or channel deactivated!")
            // A null message means no statistics event is sent and nothing is shown or scheduled.
            message = null
        }

        if (message != null) {
            val messageText = message.message
            // True exactly when the image URL is non-empty.
            val hasImage = message.imageUrl.isNotEmpty().toString().toBoolean()
            val url = message.url
            // Every message that received a type sends this event before dispatch, carrying the
            // full data dump built above.
            statsManager.sendEvent(
                PushNotificationEvent(
                    StatsEvent.ReceivedPushNotification,
                    messageText,
                    null,
                    hasImage,
                    url,
                    dataDump.toString()
                )
            )

            // A background push is handed to WorkManager through the scheduler instead of
            // producing a notification. Every other listed type is posted by the notifier, and a
            // pushType that is not listed does nothing.
            when (message.pushType) {
                "PUSHTYPE_BACKGROUNDPUSH" -> {
                    BackgroundPushScheduler.enqueue(workManager, message)
                }

                "PUSHTYPE_ISSUEPUSH",
                "PUSHTYPE_NEWS",
                "PUSHTYPE_LIVECONTENT",
                "PUSHTYPE_CLEVERPUSH",
                "PUSHTYPE_ALERT",
                "PUSHTYPE_WEBLINK" -> notificationUtil.sendPush(this, message)
            }
        }
    }

    /**
     * Called if the system has a fresh token.
     *
     * @param token Token from the Firebase Cloud Messaging Service.
     */

    override fun onNewToken(token: String) {
        logger.info("Push -> New registration token received")
        // Saved with apply, so the disk write happens asynchronously; the token is kept even when
        // it is not sent yet.
        preferencesHelper.prefs.edit().putString("PUSH_TOKEN", token).apply()

        // While INITIAL_APP_START_COMPLETED is false or absent, the token is only stored and not
        // sent.
        if (!preferencesHelper.prefs.getBoolean("INITIAL_APP_START_COMPLETED", false)) {
            logger.debug("Push -> new push token will now not be sent to server because initial app start is not completed yet")
        } else {
            logger.debug("Push -> send new push token to server")

            // The device carries only the new push token from this call; every other constructor
            // argument after the first is null.
            val device = Device("", null, null, null, null, null, null, null, null, null, null, null, null, null, null)
            device.pushToken = token

            // Runs on the injected IO dispatcher in a new scope, so onNewToken returns at once
            // while the update runs in the background.
            CoroutineScope(ioDispatcher).launch {
                appRepository.updateDevice(
                    device = device,
                    pushToken = token
                )
            }
        }
    }
}
