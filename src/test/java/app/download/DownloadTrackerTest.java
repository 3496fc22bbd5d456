/*
 * Puts hand-built download states into a tracker and reads back what publishProgress pushes into
 * the shared progress holder singleton. The holder outlives each test, so each test reads the
 * holder's current map right after publishing.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.errors.DownloadState;
import app.event.DownloadProgress;
import app.event.ProgressStateHolder;
import java.util.Map;
import org.junit.Test;

/** The download progress that the issue loader publishes for the kiosk, one entry per tracked issue. */
public class DownloadTrackerTest {
    /**
     * Only bytesRead is set after construction. It drives the published percentage, while the
     * other constructor arguments stay fixed.
     */
    private static DownloadState state(String issueId, long bytes, long bytesRead, boolean paused) {
        DownloadState state = new DownloadState(issueId, bytes, bytes, 10, 0, paused);
        state.bytesRead = bytesRead;
        return state;
    }

    private static Map<String, DownloadProgress> published() {
        return ProgressStateHolder.INSTANCE.getState().getValue().getProgressMap();
    }

    @Test
    public void progressIsPublishedInWholePercentsRoundedDownWithThePauseFlag() {
        DownloadTracker tracker = new DownloadTracker();
        tracker.downloads.put("a", state("a", 1000, 999, true));
        tracker.downloads.put("b", state("b", 1000, 250, false));
        tracker.publishProgress();

        Map<String, DownloadProgress> progress = published();
        assertEquals(99f, progress.get("a").progress, 0f);
        assertTrue(progress.get("a").isDownloadPaused);
        assertEquals(25f, progress.get("b").progress, 0f);
        assertFalse(progress.get("b").isDownloadPaused);
    }

    @Test
    public void aNewSnapshotReplacesThePublishedOneAsAWhole() {
        DownloadTracker tracker = new DownloadTracker();
        tracker.downloads.put("a", state("a", 400, 100, false));
        tracker.downloads.put("b", state("b", 400, 200, false));
        tracker.publishProgress();
        tracker.downloads.remove("a");
        tracker.publishProgress();

        assertEquals(1, published().size());
        assertEquals(50f, published().get("b").progress, 0f);
    }
}
