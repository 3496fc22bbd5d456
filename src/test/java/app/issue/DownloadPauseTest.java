package app.issue;

import static app.issue.DownloadInBackgroundTest.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import at.apa.pdfwlclient.APAWlApp;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.main.MainActivity;
import backend.BackendStandIn;
import backend.StartApp;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A download paused on its card (a tap on its download icon) and resumed (another tap) goes on and
 * finishes. A class of its own, apart from the background download's screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {StartApp.PlayServices.class, StartApp.NotRooted.class}, qualifiers = "w360dp-h740dp-xxhdpi")
public class DownloadPauseTest {
    private static final String FOLDER = "/files/issues/9001/MTB_20261215/";

    /** Taps the download icon of the issue's card in the dashboard's "aktuell" row, as the user does. */
    private static void tapIcon(MainActivity main) throws InterruptedException {
        IssueDownloadTest.tap(main, IssueDownloadTest.card(main, "15.12.2026").findViewById(R.id.downloadprogress_iconlayout));
        StartApp.idle(1000);
    }

    /** How often the backend was asked for the issue's file. */
    private static int fetched(BackendStandIn backend, String file) {
        return Collections.frequency(backend.requests, "GET " + FOLDER + file);
    }

    /**
     * Paused while page 2 is coming, which arrives before the resume (and so is fetched again);
     * then paused while section 1 is coming and resumed before it arrives. Each time the download
     * goes on, and it finishes with every other file fetched once.
     */
    @Test
    public void aDownloadPausedOnItsCardAndResumedGoesOnAndFinishes() throws Exception {
        try (BackendStandIn backend = BackendStandIn.start()) {
            APAWlApp app = (APAWlApp) RuntimeEnvironment.getApplication();
            backend.pointAppAt(app);
            MainActivity main = IssueDownloadTest.dashboard(app);
            backend.held.add(FOLDER + "page_900102_MTB.zip");
            backend.held.add(FOLDER + "section_s900101_MTB.zip");
            IssueDownloadTest.tapCard(main, "15.12.2026");
            for (int i = 0; i < 100 && fetched(backend, "page_900102_MTB.zip") == 0; i++) StartApp.idle(100);

            tapIcon(main); // pause
            backend.held.remove(FOLDER + "page_900102_MTB.zip");
            StartApp.idle(2000);
            assertEquals(0, fetched(backend, "section_s900101_MTB.zip"));
            View icon = IssueDownloadTest.card(main, "15.12.2026").findViewById(R.id.imageView_playpause);
            assertTrue(icon.isShown() && "pause".equals(icon.getTag())); // the pause-to-play animation: the play icon shows
            tapIcon(main); // resume
            for (int i = 0; i < 100 && fetched(backend, "section_s900101_MTB.zip") == 0; i++) StartApp.idle(100);
            assertEquals(2, fetched(backend, "page_900102_MTB.zip"));

            tapIcon(main); // pause
            tapIcon(main); // resume
            backend.held.clear();
            for (int i = 0; i < 300 && count(app, "SELECT isFullyDownloaded FROM Issue WHERE id = ?") == 0; i++) StartApp.idle(100);
            assertEquals(1, count(app, "SELECT isFullyDownloaded FROM Issue WHERE id = ?"));
            assertEquals(0, count(app, "SELECT COUNT(*) FROM LoadableItem WHERE groupId = ?"));
            for (String file : new String[]{"issue_9001_MTB.zip", "page_900101_MTB.zip", "section_s900101_MTB.zip", "section_s900102_MTB.zip"}) {
                assertEquals(file, 1, fetched(backend, file));
            }
        }
    }
}
