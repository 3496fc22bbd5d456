package app.statistics3

/**
 * Time spent listening to one audio item (a podcast episode, an article read aloud). Each kind
 * of audio event names which of its data is the item's id, title, category, source and language;
 * [StatisticsManager] copies them, with the listening time, into the event's details.
 */
abstract class AudioEvent : TimedResult() {
    abstract val audioId: String?
    abstract val title: String?
    abstract val category: String?
    abstract val source: String?
    abstract val language: String?

    /** Where in the item the listening stopped; null when the player doesn't tell. */
    open val position: Number? get() = null
}
