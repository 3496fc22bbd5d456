/*
 * Runs against a Robolectric application so that AppPreferences works on real shared preferences.
 * The first test checks that the last clicked article is stored under each reading mode and issue
 * id pair, and that a later write replaces it. The second test checks the preferred reader's
 * default and its round trip. It also checks that a stored name matching no enum constant reads
 * back as the default instead of failing.
 */
package app.issues2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The reader's last position is kept per reading mode and issue, one entry each. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppPreferencesTest {

    @Test
    public void readingPositionIsKeptPerModeAndIssue() {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        // Issue ids "12" and "123" share a prefix, so the assertions below show that the two
        // entries never overwrite or shadow each other.
        preferences.setLastClickedArticleId("HTML", "12", "a1");
        preferences.setLastClickedArticleId("HTML", "123", "b1");
        preferences.setLastClickedArticleId("PDF", "12", "p7");
        // Writing the same mode and issue again replaces "a1", so only one entry per pair
        // survives.
        preferences.setLastClickedArticleId("HTML", "12", "a2");

        assertEquals("a2", preferences.getLastClickedArticleId("HTML", "12"));
        assertEquals("b1", preferences.getLastClickedArticleId("HTML", "123"));
        assertEquals("p7", preferences.getLastClickedArticleId("PDF", "12"));
        // This pair was never written, so the lookup yields null rather than a value from another
        // mode or issue.
        assertNull(preferences.getLastClickedArticleId("PDF", "123"));
    }

    @Test
    public void unknownStoredReaderFallsBackToAsking() {
        AppPreferences preferences = new AppPreferences(RuntimeEnvironment.getApplication());
        assertEquals(PreferredReader.AlwaysAsk, preferences.getPreferredReaderType());
        preferences.setPreferredReaderType(PreferredReader.DorlaNor);
        assertEquals(PreferredReader.DorlaNor, preferences.getPreferredReaderType());
        // Writes straight to the underlying preferences under the reader key, bypassing the
        // setter, to simulate a stored value that no PreferredReader constant matches.
        preferences.prefs.edit().putString("PREFERRED_READER_TYPE", "Renamed").commit();
        assertEquals(PreferredReader.AlwaysAsk, preferences.getPreferredReaderType());
    }
}
