/*
 * Checks a tracker that turns statistics wrappers into Firebase events, seeing what it sends only
 * through the messages it logs with Timber. A tree planted before each test collects every logged
 * message, and a helper keeps the lines that announce a sent event. The tests then search those
 * lines for event names and bundle entries. One test calls the bundle builder directly to check
 * which key blocks its two flags add, the placeholder used for empty or missing values, and the
 * cut of long values.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import bb.StatsEvent;
import bb.StatsWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import timber.log.Timber;

/** Statistics events reach Firebase as named events with a bundle of cut, never-empty values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirebaseTrackerTest {

    /**
     * The tree below fills this list with every message logged while it is planted; each test gets
     * a fresh instance, so it starts empty.
     */
    private final List<String> lines = new ArrayList<>();
    /**
     * Captures messages instead of printing them; Timber's planted trees are global, so tearDown
     * uproots this one or it would stay planted after its test ends.
     */
    private final Timber.Tree tree = new Timber.Tree() {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            lines.add(message);
        }
    };

    private FirebaseTracker tracker;

    @Before
    public void setUp() {
        // Planted before the tracker is built, so anything the constructor logs is captured too.
        Timber.plant(tree);
        tracker = new FirebaseTracker(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        Timber.uproot(tree);
    }

    /**
     * Only lines with the prefix the tracker writes for a sent event count, so other log output is
     * not mistaken for an event.
     */
    private List<String> sentEvents() {
        List<String> sent = new ArrayList<>();
        for (String line : lines) {
            if (line.startsWith("Stats -> Firebase -> logFirebaseEvent: ")) {
                sent.add(line);
            }
        }
        return sent;
    }

    @Test
    public void sharedArticleIsSentUnderItsEventNameWithTitleAsLabel() {
        StatsWrapper stats = new StatsWrapper(StatsEvent.ArticleShareMail);
        stats.issueId = "issue-7";
        stats.articleId = "a-1";
        stats.articleTitleOnly = "Bridge reopens";

        tracker.dispatch(stats);

        List<String> sent = sentEvents();
        assertEquals(1, sent.size());
        String line = sent.get(0);
        assertTrue(line, line.contains("logFirebaseEvent: ArticleShareMail - Bundle"));
        assertTrue(line, line.contains("label=Bridge reopens"));
        assertTrue(line, line.contains("issueId=issue-7"));
        assertTrue(line, line.contains("articleId=a-1"));
        // No page was set on the wrapper, so pageId appears with the placeholder rather than being
        // left out.
        assertTrue(line, line.contains("pageId=(not set)"));
    }

    @Test
    public void plainPresentEventsAreLeftToTheirTimedVariants() {
        tracker.dispatch(new StatsWrapper(StatsEvent.PresentArticle));
        tracker.dispatch(new StatsWrapper(StatsEvent.PresentPDFPage));
        // Checks all captured messages, not just sent events: neither plain present event logs
        // anything at all.
        assertTrue(lines.toString(), lines.isEmpty());

        StatsWrapper timed = new StatsWrapper(StatsEvent.TimedPresentArticle);
        timed.value = 12;
        tracker.dispatch(timed);
        List<String> sent = sentEvents();
        assertEquals(1, sent.size());
        assertTrue(sent.get(0), sent.get(0).contains("TimedPresentArticle - Bundle"));
        // The 12 assigned to value shows up as 12.0, a floating-point rendering.
        assertTrue(sent.get(0), sent.get(0).contains("value=12.0"));
    }

    @Test
    public void bundleCarriesOnlyTheRequestedBlocksAndNeverAnEmptyOrOverlongValue() {
        // Builds 150 characters of repeating a to z, so the cut value can be compared with the
        // first 100.
        StringBuilder longTitle = new StringBuilder();
        for (int i = 0; i < 150; i++) {
            longTitle.append((char) ('a' + i % 26));
        }
        StatsWrapper stats = new StatsWrapper(StatsEvent.OpenArticle);
        // An empty issue date, like the unset issue id, must come back as the placeholder and not
        // as an empty string.
        stats.issueDate = "";
        stats.articleTitle = longTitle.toString();

        Bundle issueAndArticle = tracker.buildEventBundle(stats, false, true);
        assertEquals("(not set)", issueAndArticle.getString("issueId"));
        assertEquals("(not set)", issueAndArticle.getString("issueDateStr"));
        assertEquals(longTitle.substring(0, 100), issueAndArticle.getString("articleTitle"));
        assertFalse(issueAndArticle.containsKey("pageId"));
        // Absent while the count is still unset and the first flag is false; the next bundle
        // changes both.
        assertFalse(issueAndArticle.containsKey("articleCharacterCount"));

        // Set as a long but read back with getInt, which succeeds only if the bundle stores the
        // count as an int.
        stats.articleCharacterCount = 2400L;
        Bundle all = tracker.buildEventBundle(stats, true, true);
        assertEquals(2400, all.getInt("articleCharacterCount"));
        // With the first flag true, page keys appear: isDoublePage as the string false, and pageId
        // as the placeholder.
        assertEquals("false", all.getString("isDoublePage"));
        assertEquals("(not set)", all.getString("pageId"));

        // With both flags false, neither article keys nor page keys are added.
        Bundle issueOnly = tracker.buildEventBundle(stats, false, false);
        assertFalse(issueOnly.containsKey("articleId"));
        assertFalse(issueOnly.containsKey("pageNr"));
    }
}
