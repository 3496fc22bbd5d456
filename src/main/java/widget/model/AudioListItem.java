package widget.model;

/**
 * One row of an audio playlist: a section header, a text-to-speech article or a podcast episode.
 * Headers carry only their title. Articles carry the text read aloud and the page they stand on;
 * episodes carry the stream url, the duration and the position playback stopped at.
 * The flags below the content fields are the row's display state, changed by the adapter and the
 * playlist screens while the list is shown.
 */
public class AudioListItem {
    /** The headline of an item, the name of a section. */
    public String title;
    /** True for a section header, which is shown but never played. */
    public boolean isHeader;

    /** The article id or the episode guid; it keys the playlist and the player's media items. */
    public String id = "";
    /** The text read aloud (articles only). */
    public String text = "";
    /** The lead of an article or the description of an episode, as HTML. */
    public String description = "";
    /** The episode's duration in seconds, as the feed gives it; for articles the word count text. */
    public String duration = "";
    /** The stream url of an episode. */
    public String url = "";
    /** Where playback of the episode stopped, in milliseconds; 0 when never played. */
    public long positionMs;

    /** The page the article stands on, and its printed page number. */
    public String pageId = "";
    public String pageIdentifier = "";
    /** The number of characters of the article text as the server counts them. */
    public int textCharCount;
    /** The article's language and key phrase, reported with the time spent listening. */
    public String language;
    public String keyPhase;

    /** The item playback starts with when the playlist opens. */
    public boolean isStart;
    /** An item whose stored position is not looked up. */
    public boolean isExcluded;
    /** An item whose row offers to resume playback rather than to start it. */
    public boolean expandable;
    /** The item the player holds at present. */
    public boolean selected;
    public boolean isPlaying;
    public boolean isPaused;

    public AudioListItem(String title, boolean isHeader) {
        this.title = title;
        this.isHeader = isHeader;
    }

    /** A section header; see {@link #isHeader}. */
    public boolean isSection() {
        return isHeader;
    }

    /** The key the adapter finds the row by: the item's id. */
    public String getKey() {
        return id;
    }

    public String getSubtitle() {
        return description;
    }

    /** The text shown under the title in the playlist row. */
    public String getCardText() {
        return description;
    }

    public String getDurationSeconds() {
        return duration;
    }

    public long getProgressInMillis() {
        return positionMs;
    }

    public void setProgressInMillis(long progressInMillis) {
        this.positionMs = progressInMillis;
    }

    public int getPlayingPosition() {
        return (int) positionMs;
    }

    public void setPlayingPosition(int playingPosition) {
        this.positionMs = playingPosition;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setPageIdentifier(String pageIdentifier) {
        this.pageIdentifier = pageIdentifier;
    }

    public void setTextCharCount(int textCharCount) {
        this.textCharCount = textCharCount;
    }

    /** Articles show their word count where episodes show their duration. */
    public void setWordCountText(String wordCountText) {
        this.duration = wordCountText;
    }

    @Override
    public String toString() {
        return "AudioListItem(id=" + id + ", title=" + title + ", isHeader=" + isHeader + ")";
    }
}
