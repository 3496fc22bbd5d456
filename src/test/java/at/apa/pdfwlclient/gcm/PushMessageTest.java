/*
 * Feeds push data straight to the messaging service under Robolectric and checks two results.
 * First, a weblink message appears among the posted notifications with its text as title or body.
 * Second, once the privacy dialog is marked shown, the statistics event for a received push
 * carries the message, the link and the image flag. The second test sends its push through the
 * push kinds test's helper and reads the event through a log that is closed when the test ends.
 */
package at.apa.pdfwlclient.gcm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import app.tracking.FirebaseEventLog;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Push: a weblink message that arrives is shown as a notification, and its statistics carry its content. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    @Test
    public void aWeblinkMessageIsShownAsANotification() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        Bundle data = new Bundle();
        data.putString("notifType", "messageType");
        data.putString("message", "Breaking news");
        data.putString("weblinkUrl", "https://example.test/article");

        service.onMessageReceived(new RemoteMessage(data));
        // The main looper is idled so that work the service posted there runs before the
        // notifications are read.
        ShadowLooper.idleMainLooper();

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        boolean shown = false;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // The text is accepted as either title or body, so the test does not fix where the
            // service places the message.
            shown |= "Breaking news".equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))
                    || "Breaking news".equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        assertTrue(shown);
    }

    @Test
    public void aReceivedPushsStatisticsCarryItsMessageLinkAndImageFlag() throws Exception {
        // The privacy choices are made; the user allowed Firebase statistics.
        Application app = RuntimeEnvironment.getApplication();
        // Written with commit before the push, so the flag is stored by the time the push is
        // handled.
        app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).edit()
                .putBoolean("PRIVACY_DIALOG_SHOWN", true).commit();
        try (FirebaseEventLog log = new FirebaseEventLog(app)) {
            PushKindsTest.push("notifType", "messageType", "message", "Flood warning",
                    "weblinkUrl", "https://example.test/flood", "imageUrl", "https://example.test/flood.jpg");

            // The returned text holds the event's entries as key=value pairs, which the asserts
            // search.
            String sent = log.awaited("ReceivedPushNotification", "");
            assertNotNull(sent);
            assertTrue(sent, sent.contains("message=Flood warning"));
            assertTrue(sent, sent.contains("url=https://example.test/flood"));
            assertTrue(sent, sent.contains("imagePush=true"));
        }
    }
}
