package at.apa.pdfwlclient.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import app.audio.playlist.PlayerMode;
import at.apa.pdfwlclient.audio.tts.TTSAudioService;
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
 * and the player reads the chosen article, with the TTS service bound.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioTTSPlaylistActivityTest {

    @Test
    public void thePlaylistHoldsTheIssuesArticlesAndTheFirstIsRead() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            DownloadedIssue.store(app, server, "9003");
            // The phone's part: a German voice installed, and the service that a bind creates.
            Locale german = Locale.forLanguageTag("de-DE");
            ShadowTextToSpeech.addLanguageAvailability(german);
            ShadowTextToSpeech.addVoice(new Voice("de-DE-local", german, Voice.QUALITY_HIGH, Voice.LATENCY_NORMAL, false, Collections.emptySet()));
            TTSAudioService service = Robolectric.buildService(TTSAudioService.class).create().get();
            Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TTSAudioService.class),
                    service.onBind(null));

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
}
