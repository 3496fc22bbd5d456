package at.apa.pdfwlclient.gcm;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import at.apa.pdfwlclient.APAWlApp;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import timber.log.Timber;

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
        ShadowLooper.idleMainLooper();

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        boolean shown = false;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            shown |= "Breaking news".equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT)))
                    || "Breaking news".equals(String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE)));
        }
        assertTrue(shown);
    }

    @Test
    public void aReceivedPushsStatisticsCarryItsMessageLinkAndImageFlag() throws Exception {
        List<String> log = new CopyOnWriteArrayList<>();
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                log.add(message);
            }
        };
        Timber.plant(tree);
        try {
            // The user allows Firebase statistics in the privacy settings.
            Application app = RuntimeEnvironment.getApplication();
            app.getSharedPreferences(app.getPackageName() + ".shared_prefs", 0).edit()
                    .putBoolean("PRIVACY_DIALOG_SHOWN", true)
                    .putBoolean("SETTINGS_STATISTICS_FIREBASE_LOGGING_ENABLED", true).commit();
            ((APAWlApp) app).statsManager.onPrivacyChanged();
            PushKindsTest.push("notifType", "messageType", "message", "Flood warning",
                    "weblinkUrl", "https://example.test/flood", "imageUrl", "https://example.test/flood.jpg");

            String sent = null;
            for (int i = 0; i < 50 && sent == null; i++) {
                Thread.sleep(100);
                for (String line : log) {
                    if (line.startsWith("Stats -> Firebase -> logFirebaseEvent: ReceivedPushNotification")) sent = line;
                }
            }
            assertNotNull(sent);
            assertTrue(sent, sent.contains("message=Flood warning"));
            assertTrue(sent, sent.contains("url=https://example.test/flood"));
            assertTrue(sent, sent.contains("imagePush=true"));
        } finally {
            Timber.uproot(tree);
        }
    }
}
