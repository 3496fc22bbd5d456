/*
 * Parses a fixed podcast feed string and checks the playlist it yields. The channel title, cover
 * image and link become playlist fields, and the items list starts with a header entry followed by
 * one entry per episode. Input without a channel element gives null rather than an empty playlist.
 */
package app.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import widget.model.AudioListItem;
import widget.model.AudioPlaylist;

/** A podcast feed becomes the audio player's playlist. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RssFeedParserTest {

    /**
     * The channel title is escaped twice. The first episode has both a subtitle and full content,
     * the second lacks a link, enclosure and guid, and the durations cover an hour form, a
     * trailing-colon form and plain seconds.
     */
    private static final String FEED = "<?xml version=\"1.0\"?>"
            + "<rss><channel><title>Der Podcast &amp;amp; mehr</title>"
            + "<link>https://example.invalid/podcast</link>"
            + "<description>Aus der Region</description>"
            + "<image><url>https://example.invalid/cover.jpg</url></image>"
            + "<item><title>Folge 1</title><link>https://example.invalid/item-link</link>"
            + "<itunes:subtitle>Kurz</itunes:subtitle>"
            + "<content:encoded>Kurz Die ganze Folge </content:encoded>"
            + "<description>ignored</description>"
            + "<itunes:duration>1:02:03</itunes:duration>"
            + "<enclosure url=\"https://example.invalid/1.mp3\"/><guid>ep-1</guid></item>"
            + "<item><title>Folge 2</title><description>Nur Text</description>"
            + "<itunes:duration>1:30:</itunes:duration></item>"
            + "<item><title>Folge 3</title><itunes:duration>90</itunes:duration><guid>ep-3</guid></item>"
            + "</channel></rss>";

    @Test
    public void feedBecomesPlaylistWithHeaderAndEpisodes() throws Exception {
        AudioPlaylist playlist = new RssFeedParser().parse(FEED);

        // XML parsing alone would leave an escaped ampersand here, so expecting a single ampersand
        // means the parser decodes entities once more.
        assertEquals("Der Podcast & mehr", playlist.title);
        assertEquals("https://example.invalid/cover.jpg", playlist.imageUrl);
        assertEquals("https://example.invalid/podcast", playlist.itemId);
        assertEquals(4, playlist.items.size());

        AudioListItem header = playlist.items.get(0);
        assertTrue(header.isHeader);
        // The header's title is the episode count, three here.
        assertEquals("3", header.title);

        AudioListItem first = playlist.items.get(1);
        assertFalse(first.isHeader);
        assertEquals("Folge 1", first.title);
        // The full content starts with the subtitle, which is removed along with the surrounding
        // spaces, and the item's plain description is not used when full content is present.
        assertEquals("Die ganze Folge", first.description);
        // 1:02:03 becomes 1*3600 + 2*60 + 3 = 3723 seconds.
        assertEquals("3723", first.duration);
        assertEquals("https://example.invalid/1.mp3", first.url);
        assertEquals("ep-1", first.id);

        AudioListItem second = playlist.items.get(2);
        assertEquals("Nur Text", second.description);
        // 1:30: yields 90, one minute and thirty seconds with the empty trailing part ignored, and
        // an episode without a guid still gets a non-empty id.
        assertEquals("90", second.duration);
        assertNotEquals("", second.id);
        assertEquals("90", playlist.items.get(3).duration);
    }

    @Test
    public void channelWithoutClosingTagGivesNoPlaylist() throws Exception {
        assertEquals(null, new RssFeedParser().parse("<rss><title>x</title></rss>"));
    }
}
