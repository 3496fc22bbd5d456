package app.statistics3

/**
 * Time spent listening to one podcast episode: the playlist's title and author, the episode's
 * media id and title, and its description and duration as the playlist item extras give them.
 */
class TimedEvent(
    val playlistTitle: String,
    val author: String,
    val mediaId: String,
    override val title: String,
    val description: String,
    val duration: String,
) : AudioEvent() {

    init {
        type = bb.StatsEvent.TimedAudioPlayerPodcast
    }

    override val audioId: String get() = mediaId

    /** The podcast the episode belongs to: its playlist's title. */
    override val category: String get() = playlistTitle

    /** Who publishes the podcast: its playlist's author. */
    override val source: String get() = author

    /** The playlist item extras give no language. */
    override val language: String? get() = null
}
