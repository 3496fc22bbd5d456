package at.apa.pdfwlclient.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.playlist.PlayerMode;
import at.apa.pdfwlclient.audio.tts.TTSAudioService;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.audio.player.tts.AudioTTSAccessibilitySettingsActivity;
import at.apa.pdfwlclient.ui.main.accessibility.AccessibilityIssueActivity;
import at.apa.pdfwlclient.ui.search.DownloadedIssue;
import audio.AudioPlayerLauncher;
import backend.BackendStandIn;
import backend.StartApp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowTextToSpeech;
import widget.model.AudioListItem;

/**
 * Read-aloud from the article reader: the playlist holds the articles of the downloaded issue 9003,
 * and the player reads the chosen article, with the TTS service bound; with TalkBack on, from a
 * section of the accessible issue screen, in the accessible player.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioTTSPlaylistActivityTest {

    @Test
    public void thePlaylistHoldsTheIssuesArticlesAndTheFirstIsRead() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            TTSAudioService service = phoneWithIssue9003(app, server);

            Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
            AudioPlayerLauncher.start(reader, PlayerMode.ArticleReader, "9003", "90030101");
            Intent started = Shadows.shadowOf(reader).getNextStartedActivity();
            AudioTTSPlaylistActivity activity = Robolectric.buildActivity(AudioTTSPlaylistActivity.class, started).setup().get();
            StartApp.idle(3000);

            List<String> ids = new ArrayList<>();
            for (AudioListItem item : activity.playlist.items) if (!item.isHeader) ids.add(item.id);
            assertEquals("[90030101, 90030102, 90030201, 90030202, 90130101]", ids.toString());
            TextToSpeech tts = activity.ttsPlayer.getTts();
            assertNotNull(tts);
            // The phone's TTS engine binds and reports that it is ready.
            Shadows.shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            StartApp.idle(2000);
            // The chosen article is read first; the engine here finishes each text at once, so the
            // player goes on through the playlist to the issue's last article.
            List<String> spoken = Shadows.shadowOf(tts).getSpokenTextList();
            assertTrue(spoken.toString(), spoken.get(0).startsWith("Neue Fußgängerbrücke über die Donau eröffnet"));
            assertTrue(spoken.toString(), spoken.get(spoken.size() - 1).startsWith("Fünf Winterwanderungen rund um die Stadt"));
            assertEquals(service, activity.ttsPlayer.getService());
            // The notification's previous and next buttons step back and forth in the playlist.
            app.sendBroadcast(new Intent("AUDIO_ACTION_PREV").setPackage(app.getPackageName()));
            StartApp.idle(500);
            assertEquals("90030202", activity.ttsPlayer.getCurrentItemId());
            app.sendBroadcast(new Intent("AUDIO_ACTION_NEXT").setPackage(app.getPackageName()));
            StartApp.idle(500);
            assertEquals("90130101", activity.ttsPlayer.getCurrentItemId());
        }
    }

    @Test
    public void withTalkBackASectionOfTheIssueIsReadInTheAccessiblePlayer() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            phoneWithIssue9003(app, server);
            Shadows.shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE)).setTouchExplorationEnabled(true);

            // The accessibility shelf's issue: its first section ("Titelseite") tapped.
            Intent intent = new Intent(app, AccessibilityIssueActivity.class).putExtra("EXTRA_ISSUE_ID", "9003");
            AccessibilityIssueActivity issue = Robolectric.buildActivity(AccessibilityIssueActivity.class, intent).setup().get();
            StartApp.idle(2000);
            RecyclerView sections = issue.binding.recyclerView;
            sections.measure(1080, 1920);
            sections.layout(0, 0, 1080, 1920);
            sections.getChildAt(0).performClick();
            AudioTTSPlaylistActivity activity = Robolectric.buildActivity(AudioTTSPlaylistActivity.class,
                    Shadows.shadowOf(issue).getNextStartedActivity()).setup().get();
            StartApp.idle(3000);
            Shadows.shadowOf(activity.ttsPlayer.getTts()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
            StartApp.idle(2000);
            assertEquals("90030101", activity.ttsPlayer.getCurrentItemId());

            // The accessible player's buttons: next and previous article, forward and back in its text.
            View player = activity.findViewById(R.id.accessibilityPlayerContainer);
            player.findViewById(R.id.tts_btn_skip_next).performClick();
            assertEquals("90030102", activity.ttsPlayer.getCurrentItemId());
            player.findViewById(R.id.tts_btn_skip_previous).performClick();
            assertEquals("90030101", activity.ttsPlayer.getCurrentItemId());
            player.findViewById(R.id.tts_btn_forward).performClick();
            assertTrue(activity.ttsPlayer.getTts().getProgressOffset() > 0);
            player.findViewById(R.id.tts_btn_rewind).performClick();
            assertEquals(0, activity.ttsPlayer.getTts().getProgressOffset());

            // The menu's read-aloud settings.
            Shadows.shadowOf(activity).clickMenuItem(R.id.menu_settings);
            assertEquals(AudioTTSAccessibilitySettingsActivity.class.getName(),
                    Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The phone's part: issue 9003 downloaded, a German voice installed, and the service that a bind creates. */
    private static TTSAudioService phoneWithIssue9003(Application app, BackendStandIn server) throws Exception {
        DownloadedIssue.store(app, server, "9003");
        Locale german = Locale.forLanguageTag("de-DE");
        ShadowTextToSpeech.addLanguageAvailability(german);
        ShadowTextToSpeech.addVoice(new Voice("de-DE-local", german, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, Collections.emptySet()));
        TTSAudioService service = Robolectric.buildService(TTSAudioService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TTSAudioService.class),
                service.onBind(null));
        return service;
    }
}
