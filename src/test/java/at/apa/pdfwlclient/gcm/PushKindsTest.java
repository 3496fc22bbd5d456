package at.apa.pdfwlclient.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleCompat;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import app.di.AppComponent2;
import app.event.PushEventHolder;
import app.issues2.ClientSettingsHelper;
import at.apa.pdfwlclient.ui.authentification.nativeauth.FirstStart;
import at.apa.pdfwlclient.ui.main.MainTabsTest;
import at.apa.pdfwlclient.ui.regions.RegionsActivity;
import at.apa.pdfwlclient.ui.splash.SplashActivity;
import backend.BackendStandIn;
import backend.StartApp;
import widget.model.PushMessage;

import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Push: each kind of push is shown as a notification whose tap starts the app with the push, and
 * the app hands on what the push names (a news push's tap opens its channel on its item); a
 * background push is handed to the background worker instead.
 */
@RunWith(RobolectricTestRunner.class)
public class PushKindsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachKindIsShownAndItsTapHandsOnWhatItNames() throws Exception {
        // A live content push needs the client's live content address.
        ClientSettingsHelper settings = (ClientSettingsHelper) ((AppComponent2)
                ((dagger.hilt.internal.GeneratedComponentManager<?>) app).generatedComponent())
                .clientSettingsHelperProvider.get();
        settings.getPrefs().edit().putString("client_settings", "{\"liveContentUrl\":\"https://live.example/\"}").commit();
        settings.setClientSettings(settings.readClientSettings());

        push("notifType", "issueType", "message", "New issue", "iId", "4711");
        PushMessage issue = tap("New issue");
        assertEquals("PUSHTYPE_ISSUEPUSH", issue.pushType);
        assertEquals("4711", issue.issueId);
        // An issue push whose page position is empty opens the issue without a page.
        push("notifType", "issueType", "message", "No page", "iId", "4711", "pagePosition", "");
        assertEquals(-1, tap("No page").pagePosition);

        push("notifType", "liveContentType", "message", "Live");
        assertEquals("PUSHTYPE_LIVECONTENT", tap("Live").pushType);
        push("notifType", "messageType", "message", "Alert");
        assertEquals("PUSHTYPE_ALERT", tap("Alert").pushType);

        push("notifType", "messageType", "message", "Web", "weblinkUrl", "https://example.test/a");
        PushMessage web = tap("Web");
        assertEquals("PUSHTYPE_WEBLINK", web.pushType);
        assertEquals("https://example.test/a", web.url);

        // A news push without its channel is not shown.
        int shown = shadowOf(manager()).getAllNotifications().size();
        push("notifType", "newsType", "message", "No channel");
        assertEquals(shown, shadowOf(manager()).getAllNotifications().size());

        // A background push is not shown; the issue is fetched ahead by the background worker.
        push("content-available", "1", "iId", "4712", "message", "Background");
        assertEquals(shown, shadowOf(manager()).getAllNotifications().size());
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosByTag("BackgroundPushWorker").get();
        assertFalse(work.isEmpty());
    }

    @Test
    @Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class})
    public void aNewsPushsTapOpensItsChannelOnItsItem() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            server.pointAppAt(app);
            FirstStart.toMainScreen(app);
            FirstStart.chooseRegion(Robolectric.buildActivity(RegionsActivity.class).setup().get(), "Landkreis");
            push("notifType", "newsType", "message", "Kultur", "newsChannelId", "kultur", "newsItemId", "e-kultur-2");
            MainTabsTest.assertShowsNewsItem(app, MainTabsTest.tabOpenedBy(app, notification("Kultur")), "kultur", "e-kultur-2");
        }
    }

    /** Sends [keyValues] as a push's data. */
    public static void push(String... keyValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.putString(keyValues[i], keyValues[i + 1]);
        }
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the notification of the push with [text] and returns the push the started app hands on. */
    private PushMessage tap(String text) {
        Robolectric.buildActivity(SplashActivity.class, notification(text)).setup();
        PushMessage handedOn = PushEventHolder.INSTANCE.getEvent().getValue();
        assertEquals(text, handedOn.message);
        return handedOn;
    }

    /** The intent of the notification shown for the push with [text]: it starts the splash. */
    public static Intent notification(String text) {
        Intent intent = null;
        for (Notification n : shadowOf(manager()).getAllNotifications()) {
            if (n.contentIntent == null) {
                continue;
            }
            Intent saved = shadowOf(n.contentIntent).getSavedIntent();
            PushMessage shown = saved.getExtras() == null ? null
                    : BundleCompat.getParcelable(saved.getExtras(), "PUSHOBJECT", PushMessage.class);
            if (shown != null && text.equals(shown.message)) {
                intent = saved;
            }
        }
        assertNotNull(intent);
        assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static NotificationManager manager() {
        return RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
    }
}
