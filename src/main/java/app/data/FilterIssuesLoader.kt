package app.data

import androidx.collection.ArrayMap
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.model2.Region
import app.model2.RegionGroup
import app.model2.RegionGroupWithRegions
import kotlin.coroutines.Continuation

/**
 * The region groups the search filter offers, each with its regions: the stored RegionGroup rows
 * in table order; a group's regions are the Region rows whose regionGroupShortcut is the group's
 * shortcut.
 */
class FilterIssuesLoader(
    private val repository: AppRepository,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> List<RegionGroupWithRegions> {
    override suspend fun invoke(): List<RegionGroupWithRegions> =
        performSuspending(repository.database, true, false) { connection -> readGroups(connection) }

    private fun readGroups(connection: SQLiteConnection): List<RegionGroupWithRegions> {
        val groups = ArrayList<RegionGroup>()
        val regionsByGroup = ArrayMap<String, ArrayList<Region>>()
        val statement = connection.prepare("SELECT `shortcut`, `name` FROM `RegionGroup`")
        try {
            while (statement.step()) {
                // A group without a shortcut can own no regions.
                if (statement.isNull(0)) continue
                val shortcut = statement.getText(0)
                groups.add(RegionGroup(shortcut, if (statement.isNull(1)) null else statement.getText(1)))
                regionsByGroup[shortcut] = ArrayList()
            }
        } finally {
            statement.close()
        }
        repository.configDao.loadRegionsByGroup(connection, regionsByGroup)
        return groups.map { group -> RegionGroupWithRegions(group, regionsByGroup[group.shortcut] ?: ArrayList()) }
    }
}
