package app.statistics3

/**
 * The search statistics event under the name the search code uses: (event type, search term,
 * category), as [SearchEvent].
 */
typealias StatisticsEvent = SearchEvent
