package app.statistics3

/**
 * A search the user ran: the search term, where and with which filter it was run, and how many
 * results it found.
 */
class SearchEvent(
    eventType: bb.StatsEvent,
    val term: String?,
    val category: String? = null,
    val resultCount: Int? = null,
    val source: String? = null,
    val filter: String? = null,
) : StatsEvent(eventType)
