/*
 * Checks the serializers for client-settings links, which arrive as one JSON string. Its content
 * is a bare URL, the JSON of a link object, or an array of menu items. A helper wraps text as a
 * JSON string literal. The tests decode such strings, compare the links built, and encode links
 * back into a string that decodes to an equal value.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import app.model2.WebLink;
import app.model2.WebLinkMenuItem;

import java.util.List;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Client-settings links arrive as a string that holds either a bare URL or a link object's JSON. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebLinkSerializerTest {

    private static final Json JSON = Json.Default;

    /**
     * Backslashes are escaped before quotes; the other way round, the backslashes added for quotes
     * would be doubled as well. The text {"t"} becomes "{\"t\"}".
     */
    private static String quoted(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    @Test
    public void bareUrlAndLinkObjectBothBecomeLinksAndAStoredLinkReadsBack() {
        WebLink bare = (WebLink) JSON.decodeFromString(WebLinkSerializer.INSTANCE,
                quoted("https://publisher.example/imprint"));
        // A bare URL gives a link equal to one built from the URL alone.
        assertEquals(new WebLink("https://publisher.example/imprint"), bare);

        WebLink full = (WebLink) JSON.decodeFromString(WebLinkSerializer.INSTANCE,
                quoted("{\"title\":\"Privacy\",\"url\":\"https://publisher.example/privacy\",\"openInternal\":false}"));
        assertEquals("Privacy", full.title);
        assertEquals("https://publisher.example/privacy", full.url);
        assertEquals(false, full.getOpenInternal());
        // iconUrl is missing from the JSON, so it decodes as null.
        assertNull(full.iconUrl);

        WebLink link = new WebLink("Terms", "https://publisher.example/terms", "https://publisher.example/t.png", false, true);
        String stored = JSON.encodeToString(WebLinkSerializer.INSTANCE, link);
        // Encoding yields a JSON string that holds the object's JSON, the shape the decoder reads,
        // so the round trip on the next line closes.
        assertTrue(stored, stored.startsWith("\"{"));
        assertEquals(link, JSON.decodeFromString(WebLinkSerializer.INSTANCE, stored));
    }

    @Test
    public void menuItemsComeFromOneStringHoldingAnArray() {
        List<?> items = (List<?>) JSON.decodeFromString(WebLinkMenuItemSerializer.INSTANCE,
                quoted("[{\"title\":\"Shop\",\"url\":\"https://publisher.example/shop\"},"
                        + "{\"title\":\"Help\",\"url\":\"https://publisher.example/help\",\"openInternal\":false}]"));
        assertEquals(2, items.size());
        // The first item has no openInternal, and it equals an item built with true; the second
        // item sets it to false explicitly.
        assertEquals(new WebLinkMenuItem("Shop", "https://publisher.example/shop", null, true), items.get(0));
        assertEquals(false, ((WebLinkMenuItem) items.get(1)).getOpenInternal());

        assertEquals(items, JSON.decodeFromString(WebLinkMenuItemSerializer.INSTANCE,
                JSON.encodeToString(WebLinkMenuItemSerializer.INSTANCE, items)));

        try {
            // An item with no url must fail decoding with SerializationException.
            JSON.decodeFromString(WebLinkMenuItemSerializer.INSTANCE, quoted("[{\"title\":\"No url\"}]"));
            fail("a menu item without url must be rejected");
        } catch (SerializationException expected) {
            // url is required
        }
    }
}
