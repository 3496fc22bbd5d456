package widget.model;

import java.util.List;

/**
 * A playlist the audio player plays: the articles of an issue read aloud, or the episodes of a
 * podcast channel. The items start with a header row.
 */
public class AudioPlaylist {
    /** The name of the issue or the channel. */
    public final String title;
    /** The second line: the date, or the channel's description. */
    public final String author;
    /** The cover image shown with the player. */
    public final String imageUrl;
    public final List<AudioListItem> items;
    /** The channel's link; it tells one podcast playlist from another. Empty for issues. */
    public final String itemId;

    public AudioPlaylist(String title, String author, String imageUrl, List<AudioListItem> items, String itemId) {
        this.title = title;
        this.author = author;
        this.imageUrl = imageUrl;
        this.items = items;
        this.itemId = itemId;
    }

    public String getDateline() {
        return author;
    }

    public String getDescription() {
        return author;
    }

    public List<AudioListItem> getEpisodes() {
        return items;
    }
}
