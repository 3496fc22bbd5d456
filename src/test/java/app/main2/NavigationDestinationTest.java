/*
 * Encodes each top-level navigation destination with the polymorphic kotlinx serializer and
 * decodes it back. The result must be the same class and equal to the original. Along the way it
 * checks that no two destinations share a navigation id.
 */
package app.main2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.json.Json;

import org.junit.Test;

/** Top-level navigation: each destination survives the saved-state round trip and has its own id. */
public class NavigationDestinationTest {

    /**
     * Only the eight destinations listed here are checked; a new destination is covered only once
     * it is added to this array.
     */
    private static final NavigationDestination[] ALL = {
            TopLevelAccessibilityShelf.INSTANCE, TopLevelAppSwitch.INSTANCE, DashboardDestination.INSTANCE,
            FenlaTroDestination.INSTANCE, LiveContentDestination.INSTANCE, CalviTraDestination.INSTANCE,
            NewsTickerDestination.INSTANCE, PersonalDestination.INSTANCE};

    @Test
    @SuppressWarnings("unchecked")
    public void everyDestinationComesBackAsItselfFromJson() {
        // The companion's serializer handles the whole polymorphic hierarchy and is typed as
        // Object, so the decoded value needs no cast before the comparisons.
        KSerializer<Object> serializer = NavigationDestination.Companion.serializer();
        Set<Integer> ids = new HashSet<>();
        for (NavigationDestination destination : ALL) {
            String json = Json.Default.encodeToString(serializer, destination);
            // The JSON must name the type by a serial name that starts with this prefix,
            // independent of the Java class name.
            assertTrue(json, json.contains("at.apa.pdfwlclient.ui.main.TopLevelDestination."));
            Object back = Json.Default.decodeFromString(serializer, json);
            // The same class alone is not enough for value classes, so equality is also asserted.
            assertSame(destination.getClass(), back.getClass());
            assertEquals(destination, back);
            // Set.add returns false for an id already seen, which fails with the given message.
            assertTrue("navigation id used twice", ids.add(destination.navigationId()));
        }
    }
}
