package statistics

import app.statistics3.AudioEvent
import bb.StatsEvent

/**
 * Time spent listening to one article read aloud: the event type, the issue the playlist comes
 * from, and the article's title, id, language and key phrase. The manager keeps it running until
 * the next event of the same type completes it.
 */
class TimedStatsEvent(
    val statsEvent: StatsEvent,
    val fromWhere: String,
    override val title: String?,
    val newsItemId: String,
    override val language: String?,
    val keyPhase: String?,
) : AudioEvent() {

    init {
        type = statsEvent
    }

    override val audioId: String get() = newsItemId

    /** The article's key phrase. */
    override val category: String? get() = keyPhase

    /** The issue the read-aloud playlist comes from. */
    override val source: String get() = fromWhere
}
