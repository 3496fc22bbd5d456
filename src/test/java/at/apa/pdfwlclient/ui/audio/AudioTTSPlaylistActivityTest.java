package at.apa.pdfwlclient.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.AudioPlayer;
import app.audio.player.ExpandedPlayerWrapperFragment;
import app.audioplayer.TtsPlayerFragment2;
import app.audio.playlist.AudioListAdapter;
import app.audio.playlist.PlayerMode;
import at.apa.pdfwlclient.audio.tts.TTSAudioService;
import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;
import at.apa.pdfwlclient.ui.audio.player.tts.AudioTTSAccessibilitySettingsActivity;
import at.apa.pdfwlclient.ui.main.MainActivity;
import at.apa.pdfwlclient.ui.main.accessibility.AccessibilityIssueActivity;
import at.apa.pdfwlclient.ui.search.DownloadedIssue;
import audio.AudioPlayerLauncher;
import backend.BackendStandIn;
import backend.StartApp;
import com.google.android.material.bottomnavigation.BottomNavigationView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTextToSpeech;
import widget.model.AudioListItem;

/**
 * Read-aloud from the article reader: the playlist holds the articles of the downloaded issue 9003,
 * and the player reads the chosen article, with the TTS service bound; from the PDF reader, the
 * article tapped in the playlist, while each screen at the front shows the small player; with
 * TalkBack on, from a section of the accessible issue screen, in the accessible player.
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
            assertEquals(View.GONE, activity.findViewById(R.id.progress_loading).getVisibility());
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
    @Config(shadows = SpeakingEngine.class)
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
            // TalkBack's focus moving onto the list leaves the reading where it is.
            activity.findViewById(R.id.audio_recyclerview).performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
            assertEquals("90030101", activity.ttsPlayer.getCurrentItemId());

            // The accessible player's buttons: next and previous article, forward and back in its text.
            View player = activity.findViewById(R.id.accessibilityPlayerContainer);
            // Each of the five has words for TalkBack.
            for (int id : new int[] {R.id.tts_btn_skip_previous, R.id.tts_btn_rewind, R.id.tts_btn_accessibility_play_pause,
                    R.id.tts_btn_forward, R.id.tts_btn_skip_next}) {
                assertNotNull(player.getResources().getResourceEntryName(id), player.findViewById(id).getContentDescription());
            }
            player.findViewById(R.id.tts_btn_skip_next).performClick();
            assertEquals("90030102", activity.ttsPlayer.getCurrentItemId());
            player.findViewById(R.id.tts_btn_skip_previous).performClick();
            assertEquals("90030101", activity.ttsPlayer.getCurrentItemId());
            player.findViewById(R.id.tts_btn_forward).performClick();
            assertTrue(activity.ttsPlayer.getTts().getProgressOffset() > 0);
            player.findViewById(R.id.tts_btn_rewind).performClick();
            assertEquals(0, activity.ttsPlayer.getTts().getProgressOffset());

            // Its play/pause button pauses while it reads (the rewind reads on from the start), and
            // reads on once paused.
            TextToSpeech tts = activity.ttsPlayer.getTts();
            View playPause = player.findViewById(R.id.tts_btn_accessibility_play_pause);
            assertTrue(tts.isSpeaking());
            playPause.performClick();
            assertTrue(Shadows.shadowOf(tts).isStopped());
            assertEquals(app.getString(R.string.audio_contentdescription_play), playPause.getContentDescription());
            int spoken = Shadows.shadowOf(tts).getSpokenTextList().size();
            playPause.performClick();
            StartApp.idle(100);
            assertTrue(tts.isSpeaking() && Shadows.shadowOf(tts).getSpokenTextList().size() > spoken);
            assertEquals(app.getString(R.string.audio_pause), playPause.getContentDescription());

            // The menu's read-aloud settings.
            Shadows.shadowOf(activity).clickMenuItem(R.id.menu_settings);
            assertEquals(AudioTTSAccessibilitySettingsActivity.class.getName(),
                    Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void readAloudFromThePdfReaderReadsTheTappedArticleAndEachScreenShowsTheSmallPlayer() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            phoneWithIssue9003(app, server);

            ActivityController<PdfActivity> pdf = Robolectric.buildActivity(PdfActivity.class,
                    new Intent(app, PdfActivity.class).putExtra("BUNDLE_ISSUE_ID", "9003")).setup();
            ActivityController<AudioTTSPlaylistActivity> playlist = readAloudFromThePdfReader(pdf);
            AudioTTSPlaylistActivity activity = playlist.get();
            TextToSpeech tts = activity.ttsPlayer.getTts();

            // Back at the front, the playlist shows the small player; a tap on its third article reads that article.
            playlist.pause().resume();
            StartApp.idle(500);
            RecyclerView rows = activity.findViewById(R.id.audio_recyclerview);
            assertSmallPlayerShows(activity, rows);
            int third = ((AudioListAdapter) rows.getAdapter()).getPositionsById().get("90030201");
            rows.scrollToPosition(third);
            StartApp.idle(500);
            int before = Shadows.shadowOf(tts).getSpokenTextList().size();
            tap(activity, rows.findViewHolderForAdapterPosition(third).itemView);
            StartApp.idle(1000);
            List<String> spoken = Shadows.shadowOf(tts).getSpokenTextList();
            assertTrue(spoken.toString(), spoken.get(before).startsWith("Stadtbücherei verlängert Öffnungszeiten"));

            // The PDF reader, the article reader and the main screen, each at the front, show it too.
            playlist.pause().stop();
            pdf.restart().resume();
            StartApp.idle(500);
            assertSmallPlayerShows(pdf.get(), pdf.get().getBinding().pdfView);
            pdf.pause().stop();
            ArticleReaderActivity reader = Robolectric.buildActivity(ArticleReaderActivity.class, new Intent(app, ArticleReaderActivity.class)
                    .putExtra("BUNDLE_ISSUE_ID", "9003").putExtra("BUNDLE_NEWSITEM_ID", "90030201")
                    .putExtra("BUNLDE_CALLING_SOURCE", "PDFReader")).setup().get();
            StartApp.idle(1000);
            assertSmallPlayerShows(reader, reader.binding.articlereaderRecyclerview);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            StartApp.idle(1000);
            assertSmallPlayerShows(main, main.binding.navHostFragmentActivityMain);
            // Its bottom bar, below the small player, still takes a tap.
            BottomNavigationView tabs = main.binding.bottomNavigation;
            int second = tabs.getMenu().getItem(1).getItemId();
            tap(main, tabs.findViewById(second));
            StartApp.idle(500);
            assertEquals(second, tabs.getSelectedItemId());
        }
    }

    @Test
    public void theSmallPlayersButtonsWorkOnEachScreenAndStopOrCloseTakeItAway() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            phoneWithIssue9003(app, server);
            ActivityController<PdfActivity> pdf = Robolectric.buildActivity(PdfActivity.class,
                    new Intent(app, PdfActivity.class).putExtra("BUNDLE_ISSUE_ID", "9003")).setup();
            ActivityController<AudioTTSPlaylistActivity> playlist = readAloudFromThePdfReader(pdf);
            AudioTTSPlaylistActivity activity = playlist.get();
            AudioPlayer player = activity.ttsPlayer;

            // The playlist: the bar's pause and play, then the expanded player's buttons, its stop last.
            playlist.pause().resume();
            StartApp.idle(500);
            pauseAndPlay(activity, player);
            activity.findViewById(R.id.collapsedAudioPlayerRoot).performClick();
            StartApp.idle(500);
            View expanded = activity.findViewById(R.id.fragmentContainer);
            // Its eight buttons each show an icon of their own and have words for TalkBack.
            List<Integer> icons = new ArrayList<>();
            for (int id : new int[] {R.id.collapseImageView, R.id.playlistButton, R.id.settingsButton, R.id.closeButton,
                    R.id.audio_btn_skip_previous, R.id.audio_btn_rewind, R.id.audio_btn_forward, R.id.audio_btn_skip_next}) {
                ImageView button = expanded.findViewById(id);
                CharSequence words = button.getContentDescription();
                assertTrue(button.getResources().getResourceEntryName(id) + ": " + words, words != null && !"null".contentEquals(words));
                icons.add(Shadows.shadowOf(button.getDrawable()).getCreatedFromResId());
            }
            assertEquals(icons.toString(), 8, icons.stream().distinct().count());
            expanded.findViewById(R.id.audio_btn_skip_previous).performClick();
            assertEquals("90030202", player.getCurrentItemId());
            expanded.findViewById(R.id.audio_btn_skip_next).performClick();
            assertEquals("90130101", player.getCurrentItemId());
            expanded.findViewById(R.id.audio_btn_forward).performClick();
            assertTrue(player.getTts().getProgressOffset() > 0);
            expanded.findViewById(R.id.audio_btn_rewind).performClick();
            assertEquals(0, player.getTts().getProgressOffset());
            expanded.findViewById(R.id.playlistButton).performClick();
            StartApp.idle(500);
            ExpandedPlayerWrapperFragment wrapper = (ExpandedPlayerWrapperFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
            assertTrue(wrapper.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof TtsPlayerFragment2));
            expanded.findViewById(R.id.closeButton).performClick();
            StartApp.idle(1000);
            assertStopped(activity, player);

            // The PDF reader, with read-aloud started again: pause, play and the bar's close.
            playlist.pause().stop();
            readAgain(playlist);
            pdf.restart().resume();
            StartApp.idle(500);
            pauseAndPlay(pdf.get(), player);
            pdf.get().findViewById(R.id.collapsedAudioPlayerRoot).findViewById(R.id.closeButton).performClick();
            StartApp.idle(500);
            assertStopped(pdf.get(), player);
            pdf.pause().stop();

            // The article reader: the expanded player's stop.
            readAgain(playlist);
            ActivityController<ArticleReaderActivity> reader = Robolectric.buildActivity(ArticleReaderActivity.class, new Intent(app, ArticleReaderActivity.class)
                    .putExtra("BUNDLE_ISSUE_ID", "9003").putExtra("BUNDLE_NEWSITEM_ID", "90030201")
                    .putExtra("BUNLDE_CALLING_SOURCE", "PDFReader")).setup();
            StartApp.idle(1000);
            pauseAndPlay(reader.get(), player);
            reader.get().findViewById(R.id.collapsedAudioPlayerRoot).performClick();
            StartApp.idle(500);
            reader.get().findViewById(R.id.fragmentContainer).findViewById(R.id.closeButton).performClick();
            StartApp.idle(1000);
            assertStopped(reader.get(), player);
            reader.pause().stop();

            // The main screen: the bar's close.
            readAgain(playlist);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            StartApp.idle(1000);
            pauseAndPlay(main, player);
            main.findViewById(R.id.collapsedAudioPlayerRoot).findViewById(R.id.closeButton).performClick();
            StartApp.idle(500);
            assertStopped(main, player);
        }
    }

    @Test
    @Config(shadows = SpeakingEngine.class)
    public void theExpandedPlayerFollowsTheReadingAfterTheScreenComesBack() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            phoneWithIssue9003(app, server);
            ActivityController<AudioTTSPlaylistActivity> playlist = readAloudFromThePdfReader(Robolectric.buildActivity(PdfActivity.class,
                    new Intent(app, PdfActivity.class).putExtra("BUNDLE_ISSUE_ID", "9003")).setup());
            AudioTTSPlaylistActivity activity = playlist.get();
            playlist.pause().resume();
            StartApp.idle(500);
            activity.findViewById(R.id.playImageButton).performClick();

            // Left and come back to while it reads, the screen's expanded player: its pause and play still work.
            playlist.pause().resume();
            StartApp.idle(500);
            activity.findViewById(R.id.collapsedAudioPlayerRoot).performClick();
            StartApp.idle(500);
            View expanded = activity.findViewById(R.id.fragmentContainer);
            expanded.findViewById(R.id.audio_btn_pause).performClick();
            assertEquals(View.VISIBLE, expanded.findViewById(R.id.audio_btn_play).getVisibility());
            expanded.findViewById(R.id.audio_btn_play).performClick();
            StartApp.idle(100);
            assertEquals(View.VISIBLE, expanded.findViewById(R.id.audio_btn_pause).getVisibility());
            // Its title follows skip-next.
            expanded.findViewById(R.id.audio_btn_skip_next).performClick();
            StartApp.idle(100);
            assertEquals("90030102", activity.ttsPlayer.getCurrentItemId());
            String next = activity.playlist.items.stream().filter(item -> item.id.equals("90030102")).findFirst().get().title;
            assertEquals(next, ((TextView) expanded.findViewById(R.id.audioPlayerCurrentTitle)).getText().toString());
        }
    }

    @Test
    public void aRowTappedAfterACloseShowsTheSmallPlayer() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            phoneWithIssue9003(app, server);
            ActivityController<AudioTTSPlaylistActivity> playlist = readAloudFromThePdfReader(Robolectric.buildActivity(PdfActivity.class,
                    new Intent(app, PdfActivity.class).putExtra("BUNDLE_ISSUE_ID", "9003")).setup());
            AudioTTSPlaylistActivity activity = playlist.get();
            playlist.pause().resume();
            StartApp.idle(500);
            activity.findViewById(R.id.collapsedAudioPlayerRoot).findViewById(R.id.closeButton).performClick();
            StartApp.idle(500);
            assertStopped(activity, activity.ttsPlayer);
            Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.emptyList());

            // A row's tap reads again; the bind creates the service, which the phone lists from then on.
            RecyclerView rows = activity.findViewById(R.id.audio_recyclerview);
            rows.findViewHolderForAdapterPosition(((AudioListAdapter) rows.getAdapter()).getPositionsById().get("90030102")).itemView.performClick();
            serviceRunning(app, TTSAudioService.class);
            StartApp.idle(1000);
            assertSmallPlayerShows(activity, rows);
        }
    }

    /**
     * The PDF reader on issue 9003 starts read-aloud on its page's first article, as its button
     * does; the playlist that opens over it has its speech engine ready, and the phone lists the
     * read-aloud service.
     */
    private static ActivityController<AudioTTSPlaylistActivity> readAloudFromThePdfReader(ActivityController<PdfActivity> pdf) throws Exception {
        AudioPlayerLauncher.start(pdf.get(), PlayerMode.PdfReader, "9003", "90030101");
        Intent started = Shadows.shadowOf(pdf.get()).getNextStartedActivity();
        pdf.pause().stop();
        ActivityController<AudioTTSPlaylistActivity> playlist = Robolectric.buildActivity(AudioTTSPlaylistActivity.class, started).setup();
        StartApp.idle(3000);
        Shadows.shadowOf(playlist.get().ttsPlayer.getTts()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        StartApp.idle(2000);
        serviceRunning(pdf.get().getApplication(), TTSAudioService.class);
        return playlist;
    }

    /** The playlist, back at the front, reads its first article again, as a tap on its row does. */
    private static void readAgain(ActivityController<AudioTTSPlaylistActivity> playlist) throws Exception {
        AudioTTSPlaylistActivity activity = playlist.restart().resume().get();
        AudioListItem first = activity.playlist.items.stream().filter(item -> !item.isHeader).findFirst().get();
        activity.handleTtsStart(activity.playlist, "9003", first, true);
        StartApp.idle(1000);
        playlist.pause().stop();
    }

    /**
     * The bar's pause stops the phone's engine and the bar and the notification then offer play;
     * its play reads on and both offer pause again.
     */
    private static void pauseAndPlay(Activity screen, AudioPlayer player) throws Exception {
        TextToSpeech tts = player.getTts();
        screen.findViewById(R.id.pauseImageButton).performClick();
        assertTrue(Shadows.shadowOf(tts).isStopped());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.playImageButton).getVisibility());
        assertEquals(screen.getString(R.string.audio_play), notificationPlayPause(screen));
        int spoken = Shadows.shadowOf(tts).getSpokenTextList().size();
        screen.findViewById(R.id.playImageButton).performClick();
        StartApp.idle(100);
        assertTrue(Shadows.shadowOf(tts).getSpokenTextList().size() > spoken);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pauseImageButton).getVisibility());
        assertEquals(screen.getString(R.string.audio_pause), notificationPlayPause(screen));
    }

    /** The title of the read-aloud notification's play or pause action. */
    private static String notificationPlayPause(Context context) {
        Notification notification = Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(4733);
        for (Notification.Action action : notification.actions) {
            String title = action.title.toString();
            if (title.equals(context.getString(R.string.audio_play)) || title.equals(context.getString(R.string.audio_pause))) return title;
        }
        return null;
    }

    /** After a stop or close the screen shows no bar and the player has let its service go. */
    private static void assertStopped(Activity screen, AudioPlayer player) {
        assertNull(screen.findViewById(R.id.collapsedAudioPlayerRoot));
        assertNull(player.getService());
    }

    /** The phone's speech engine: it speaks from the text it is handed until it is stopped. */
    @Implements(TextToSpeech.class)
    public static class SpeakingEngine extends ShadowTextToSpeech {
        @Implementation
        protected boolean isSpeaking() {
            return getLastSpokenText() != null && !isStopped();
        }
    }

    /**
     * The small player bar of the screen at the front, as the phone lays it out: whole, at the
     * bottom of the window or right above the main screen's bottom bar; and the screen's content
     * shown above it.
     */
    static void assertSmallPlayerShows(Activity activity, View content) {
        View bar = activity.findViewById(R.id.collapsedAudioPlayerRoot);
        assertTrue(bar != null && bar.isShown());
        Rect seen = new Rect();
        assertTrue(bar.getGlobalVisibleRect(seen));
        assertEquals(bar.getHeight(), seen.height());
        Rect below = new Rect();
        View bottomBar = activity.findViewById(R.id.bottom_navigation);
        (bottomBar == null ? activity.getWindow().getDecorView() : bottomBar).getGlobalVisibleRect(below);
        assertEquals(bottomBar == null ? below.bottom : below.top, seen.bottom);
        Rect shown = new Rect();
        assertTrue(content.isShown() && content.getGlobalVisibleRect(shown) && shown.top < seen.top);
    }

    /** The phone lists [service] as running, as it does while the app's audio service plays. */
    static void serviceRunning(Application app, Class<?> service) {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, service);
        Shadows.shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
    }

    /** A finger's tap on the middle of [view], as the window hands it on. */
    public static void tap(Activity activity, View view) {
        Rect at = new Rect();
        view.getGlobalVisibleRect(at);
        View window = activity.getWindow().getDecorView();
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at.exactCenterX(), at.exactCenterY(), 0));
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at.exactCenterX(), at.exactCenterY(), 0));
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
