package statistics

import app.statistics3.TimedResult
import bb.StatsEvent

/**
 * Time spent listening to one article read aloud: the event type, the issue the playlist comes
 * from, and the article's title, id, language and key phrase. The manager keeps it running until
 * the next event of the same type completes it.
 */
class TimedStatsEvent(
    val statsEvent: StatsEvent,
    val fromWhere: String,
    val title: String?,
    val newsItemId: String,
    val language: String?,
    val keyPhase: String?,
) : TimedResult()
