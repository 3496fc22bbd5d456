/*
 * Checks that the sanitizer keeps only the query parameters registered on it. Each kept value is
 * cleaned by the value sanitizer given when it was registered, and unregistered parameters are
 * dropped entirely.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.UrlQuerySanitizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Query parameters of links the app opens: only registered ones are kept, and sanitized. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EffectiveQuerySanitizerTest {

    @Test
    public void keepsRegisteredParametersAndDropsTheRest() {
        EffectiveQuerySanitizer sanitizer = new EffectiveQuerySanitizer();
        sanitizer.registerParameter("issue", UrlQuerySanitizer.getAllButNulLegal());
        sanitizer.registerParameter("q", UrlQuerySanitizer.getSpaceLegal());

        // token is not registered, so it is dropped; q holds a < that the space-legal sanitizer
        // rewrites.
        sanitizer.parseUrl("https://example.invalid/open?issue=2026-12-16&q=a<b&token=secret");

        assertEquals("2026-12-16", sanitizer.getValue("issue"));
        // The expected value comes from the same value sanitizer rather than a literal, so the
        // test does not depend on its replacement character.
        assertEquals(UrlQuerySanitizer.getSpaceLegal().sanitize("a<b"), sanitizer.getValue("q"));
        assertTrue(sanitizer.hasParameter("issue"));
        assertFalse(sanitizer.hasParameter("token"));
    }
}
