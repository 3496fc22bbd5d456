package tracker

import app.layout.StatisticTrackerDatabase
import at.apa.statistictracker.data.model.statisticevent.MpsStatisticEvent
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import userplan.FreeDaysActiveState
import userplan.LoggedInState
import userplan.UserPlanState
import userproperty.RegionState

/**
 * The tracker's store: events wait here until they are sent, and each event is stamped with the
 * user properties (region, logged in, free days active) stored when it is tracked.
 */
class StatisticEventRepository(private val database: StatisticTrackerDatabase) {

    /** Stores a user property; a later value of the same property replaces the earlier one. */
    suspend fun insertUserProperty(property: UserPlanState) {
        when (property) {
            is RegionState -> database.insertOrReplaceUserProperty(UP_REGION, property.region)
            is LoggedInState -> database.insertOrReplaceUserProperty(UP_LOGGED_IN, property.loggedIn.toString())
            is FreeDaysActiveState -> database.insertOrReplaceUserProperty(UP_FREEDAYS_ACTIVE, property.freeDaysActive.toString())
        }
    }

    /** Stamps [event] with the stored user properties and queues it for sending. */
    suspend fun insertEvent(event: MpsStatisticEvent) {
        event.upRegion = database.selectUserProperty(UP_REGION)
        event.upLoggedIn = database.selectUserProperty(UP_LOGGED_IN)?.toBooleanStrictOrNull()
        event.upFreedaysActive = database.selectUserProperty(UP_FREEDAYS_ACTIVE)?.toBooleanStrictOrNull()
        database.insertEvent(json.encodeToString(MpsStatisticEvent.serializer(), event))
    }

    /**
     * The oldest queued events, at most [limit], as the id of the last one and the events
     * themselves; null when nothing is queued.
     */
    suspend fun nextEventBundle(limit: Long): Pair<Long, List<JsonElement>>? {
        val rows = database.selectEvents(limit)
        if (rows.isEmpty()) return null
        return rows.last().first to rows.map { json.parseToJsonElement(it.second) }
    }

    /** Drops the queued events up to [lastId], once they were sent. */
    suspend fun deleteEventsUpTo(lastId: Long) {
        database.deleteEventsUpTo(lastId)
    }

    companion object {
        private const val UP_REGION = "upRegion"
        private const val UP_LOGGED_IN = "upLoggedIn"
        private const val UP_FREEDAYS_ACTIVE = "upFreedaysActive"

        /** The tracker's JSON: unknown keys are ignored and null values are left out. */
        val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }

        val bundleSerializer = ListSerializer(JsonElement.serializer())
    }
}
