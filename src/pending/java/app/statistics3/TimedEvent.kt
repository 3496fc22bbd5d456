package app.statistics3

/**
 * Time spent listening to one podcast episode: the playlist's title and author, the episode's
 * media id and title, and its description and duration as the playlist item extras give them.
 */
class TimedEvent(
    val playlistTitle: String,
    val author: String,
    val mediaId: String,
    val title: String,
    val description: String,
    val duration: String,
) : TimedResult()
