package at.apa.pdfwlclient.ui.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivityTest.assertSmallPlayerShows;
import static at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivityTest.serviceRunning;
import static at.apa.pdfwlclient.ui.audio.AudioTTSPlaylistActivityTest.tap;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;
import androidx.media3.common.Player;
import androidx.media3.session.MediaController;
import androidx.media3.session.MediaSessionService;
import androidx.recyclerview.widget.RecyclerView;
import app.audio.player.BaseMinifiedPlayerView;
import at.apa.pdfwlclient.audio.podcast.PlaybackService;
import at.apa.pdfwlclient.straubing_tagblatt.R;

import backend.BackendStandIn;
import backend.StartApp;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import reader.StoredIssue;
import widget.model.AudioListItem;

/**
 * The podcast playlist lists the episodes of the stand-in's podcast feed; a tap plays them through
 * the session and shows the small player, whose title opens the expanded player; back from an
 * episode's details, the list shows it again, naming the podcast; the highlight follows the episode
 * that plays on; the bar's pause and play pause the episode and go on from there, and its close
 * stops it.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioPodcastPlaylistActivityTest {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void thePlaylistListsTheFeedsEpisodes() throws Exception {
        try (BackendStandIn server = BackendStandIn.start()) {
            Application app = RuntimeEnvironment.getApplication();
            server.pointAppAt(app);
            Intent intent = new Intent(app, AudioPodcastPlaylistActivity.class)
                    .putExtra("BUNDLE_PODCAST_URL", server.url() + "/files/feeds/podcast.xml");
            ActivityController<AudioPodcastPlaylistActivity> list = Robolectric.buildActivity(AudioPodcastPlaylistActivity.class, intent).setup();
            AudioPodcastPlaylistActivity activity = list.get();
            StartApp.idle(3000);

            assertEquals("Muster-Tagblatt zum Hören", activity.binding.titleView.getText().toString());
            List<String> titles = new ArrayList<>();
            for (AudioListItem item : activity.getPlaylistAdapter().getItems()) if (!item.isHeader) titles.add(item.title);
            assertEquals("[Folge 3: Die neue Donaubrücke, Folge 2: Der Haushalt 2027, Folge 1: Hundert Jahre Bäckerei]",
                    titles.toString());

            // The phone's part: binding the session service gives the service that the bind creates.
            Intent bind = new Intent(MediaSessionService.SERVICE_INTERFACE);
            PlaybackService service = Robolectric.buildService(PlaybackService.class, bind).create().get();
            Shadows.shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaybackService.class),
                    service.onBind(bind));
            // A tap on the first episode plays the feed from it, with the small player once the session
            // connects (the bind creates the service, which the phone lists from then on); pause goes to
            // the session's player.
            List<AudioListItem> rows = activity.getPlaylistAdapter().getItems();
            AudioListItem first = null;
            for (AudioListItem item : rows) if (!item.isHeader && first == null) first = item;
            activity.getPlaylistAdapter().playClickCallback.invoke(first, 0);
            serviceRunning(app, PlaybackService.class);
            StartApp.idle(3000);
            assertSmallPlayerShows(activity, activity.binding.recyclerView);
            // A finger's tap on the bar's title, above the episode's progress, opens the expanded player.
            BaseMinifiedPlayerView bar = (BaseMinifiedPlayerView) activity.findViewById(R.id.audioplayeroverlay_overlay).getParent();
            assertTrue(bar.getBinding().playerView.isShown());
            tap(activity, bar.getBinding().audioCurrentTitleTextView);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertEquals(BottomSheetBehavior.STATE_EXPANDED, bar.bottomSheet.getState());
            assertTrue(bar.getBinding().fragmentContainer.isShown());
            bar.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            MediaController player = activity.audioPlayer.getPlayer();
            assertEquals(3, player.getMediaItemCount());
            assertEquals(first.id, player.getMediaItemAt(0).mediaId);
            assertTrue(player.getPlayWhenReady());
            activity.getClickHandler().onPauseClick(first, 0, activity.audioPlayer);
            StartApp.idle(500);
            assertFalse(player.getPlayWhenReady());
            // (The one-second episodes may have played through by now.) Back on the first episode, paused,
            // next (the player's skip button goes to the player controller) moves on to the second.
            activity.getPlaylistAdapter().playClickCallback.invoke(first, 0);
            activity.getClickHandler().onPauseClick(first, 0, activity.audioPlayer);
            StartApp.idle(500);
            assertEquals(first.id, player.getCurrentMediaItem().mediaId);
            activity.audioPlayer.onSkipToNext(player.getMediaItemAt(1));
            StartApp.idle(500);
            List<String> episodes = new ArrayList<>();
            for (AudioListItem item : rows) if (!item.isHeader) episodes.add(item.id);
            assertEquals(episodes.get(1), player.getCurrentMediaItem().mediaId);

            // The first episode's details; back from them, the list shows the small player.
            RecyclerView shown = activity.binding.recyclerView;
            tap(activity, shown.findViewHolderForAdapterPosition(rows.indexOf(first)).itemView.findViewById(R.id.audio_info));
            StartApp.idle(500);
            Intent details = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(first.title, details.getStringExtra("BUNDLE_PLAYLISTITEM_TITLE"));
            list.pause().stop();
            Robolectric.buildActivity(AudioPodcastDetailsActivity.class, details).setup().pause().stop().destroy();
            list.restart().resume();
            StartApp.idle(500);
            assertSmallPlayerShows(activity, shown);

            // The bar names the episode and, on its second line, the podcast.
            assertEquals(rows.get(2).title, ((TextView) activity.findViewById(R.id.audioCurrentTitleTextView)).getText().toString());
            assertEquals("Muster-Tagblatt zum Hören", ((TextView) activity.findViewById(R.id.audioSubTitleTextView)).getText().toString());

            // Played on from the second episode's row, it runs into the third: the highlight follows.
            tap(activity, shown.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.play_image_button));
            for (int i = 0; i < 40 && !episodes.get(2).equals(player.getCurrentMediaItem().mediaId); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertEquals(episodes.get(2), player.getCurrentMediaItem().mediaId);
            assertFalse(rows.get(2).selected);
            assertTrue(rows.get(3).selected && rows.get(3).isPlaying);
            View highlight = shown.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.audio_selection);
            assertEquals(activity.getColor(R.color.audio_list_selection), ((ColorDrawable) highlight.getBackground()).getColor());

            Player played = service.getSessions().get(0).getPlayer();
            assertTrue(played.isPlaying());
            // The bar shows pause while the episode plays; its pause stops the episode where it is and
            // shows play, and its play goes on from there, showing pause again.
            View pause = activity.findViewById(R.id.pauseImageButton), play = activity.findViewById(R.id.playImageButton);
            assertTrue(pause.isShown() && !play.isShown());
            tap(activity, pause);
            StoredIssue.await(() -> !played.isPlaying());
            assertFalse(played.isPlaying());
            assertTrue(play.isShown() && !pause.isShown());
            long at = played.getCurrentPosition();
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            assertTrue(at > 0 && at == played.getCurrentPosition());
            tap(activity, play);
            StoredIssue.await(played::isPlaying);
            assertTrue(played.isPlaying() && played.getCurrentPosition() >= at);
            assertEquals(episodes.get(2), played.getCurrentMediaItem().mediaId);
            assertTrue(pause.isShown() && !play.isShown());
            // Opened again from the bar's title, the expanded player's buttons lie within the window: a finger's
            // tap on its pause stops the episode where it is, and on its play the episode goes on from there.
            bar = (BaseMinifiedPlayerView) activity.findViewById(R.id.audioplayeroverlay_overlay).getParent();
            tap(activity, bar.getBinding().audioCurrentTitleTextView);
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            View expanded = bar.getBinding().fragmentContainer;
            Rect window = new Rect(), seen = new Rect();
            activity.getWindow().getDecorView().getGlobalVisibleRect(window);
            for (int id : new int[] {R.id.audio_btn_skip_previous, R.id.audio_btn_rewind, R.id.audio_btn_pause,
                    R.id.audio_btn_forward, R.id.audio_btn_skip_next}) {
                View button = expanded.findViewById(id);
                assertTrue(button.getResources().getResourceEntryName(id),
                        button.getGlobalVisibleRect(seen) && seen.height() == button.getHeight() && window.contains(seen));
            }
            tap(activity, expanded.findViewById(R.id.audio_btn_pause));
            StoredIssue.await(() -> !played.getPlayWhenReady() && !played.isPlaying());
            assertFalse(played.getPlayWhenReady() || played.isPlaying());
            at = played.getCurrentPosition();
            tap(activity, expanded.findViewById(R.id.audio_btn_play));
            StoredIssue.await(played::getPlayWhenReady);
            assertTrue(played.getPlayWhenReady() && played.getCurrentPosition() >= at); // the one-second episode may have ended
            bar.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            // The bar's close button takes the tap: the session's player stops and the bar is gone.
            tap(activity, activity.findViewById(R.id.collapsedAudioPlayerRoot).findViewById(R.id.closeButton));
            StartApp.idle(500);
            assertEquals(Player.STATE_IDLE, played.getPlaybackState());
            assertNull(activity.findViewById(R.id.collapsedAudioPlayerRoot));
        }
    }
}
