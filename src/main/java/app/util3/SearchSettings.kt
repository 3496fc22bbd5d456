package app.util3

import app.data.AppRepository
import app.model2.ApplicationSettings
import java.time.LocalDate

// The search limits that DateUtil.getOldestSearchDate reads. They come with the application
// settings the server sent last (stored by the splash screen): the server names them
// powerSearchAvailableSince, semanticSearchPeriod and availablePeriod.

/** The stored application settings, which carry the search limits; null before the first start stored them. */
suspend fun AppRepository.getSearchSettings(): ApplicationSettings? = getApplicationSettings()

/** The oldest date the full-text search reaches ("powerSearchAvailableSince"). */
val ApplicationSettings.oldestSearchDate: LocalDate?
    get() = powerSearchAvailableSince

/** How many days back the headline search reaches ("semanticSearchPeriod"). */
val ApplicationSettings.headlineSearchDays: Int?
    get() = semanticSearchPeriod

/** How many days back issues are available ("availablePeriod"); 999999 means no limit. */
val ApplicationSettings.searchPeriodInDays: Int?
    get() = availablePeriod
