package app.region

import androidx.collection.ArrayMap
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import app.data.AppRepository
import app.model2.Region
import app.model2.RegionGroup
import app.model2.RegionGroupWithRegions
import app.statistics3.StatisticsManager
import app.event.GeneralEvents
import app.event.RegionChanged
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Presenter of the region choice screen: holds the attached [RegionsFragment] (RegionClickListener
 * reaches the screen through it) and the statistics the region choice is reported to, and loads
 * the region groups the screen offers from the database.
 */
class RegionsFragmentPresenter(val analytics: StatisticsManager, val repository: AppRepository) {

    /** The attached screen; null once it is detached. */
    var fragment: RegionsFragment? = null

    fun attach(fragment: RegionsFragment) {
        this.fragment = fragment
    }

    fun detach() {
        fragment = null
    }

    /**
     * Reads the stored region groups, each with its regions, and hands them to the attached
     * screen on the main thread. A screen detached meanwhile gets nothing.
     */
    suspend fun load() {
        val regionGroups = performSuspending(repository.database, true, false) { connection ->
            readRegionGroups(connection)
        }
        withContext(Dispatchers.Main) {
            fragment?.onRegionsLoaded(regionGroups)
        }
    }

    /**
     * Stores [region] as the selected one: its row gets the selected flag and every other region
     * loses it. Then the app's screens are told that the region changed, so they load their
     * region-dependent content again.
     */
    suspend fun selectRegion(region: Region) {
        performSuspending(repository.database, false, true) { connection ->
            val statement = connection.prepare("UPDATE `Region` SET `selected` = (`shortCut` = ?)")
            try {
                statement.bindText(1, region.shortCut)
                statement.step()
            } finally {
                statement.close()
            }
        }
        GeneralEvents.events.emit(RegionChanged)
    }

    /**
     * The groups in table order; a group's regions are the Region rows whose regionGroupShortcut
     * is the group's shortcut (an empty list when it has none).
     */
    private fun readRegionGroups(connection: SQLiteConnection): List<RegionGroupWithRegions> {
        val statement = connection.prepare("SELECT `shortcut`, `name` FROM `RegionGroup`")
        val groups = ArrayList<RegionGroup>()
        val regionsByGroup = ArrayMap<String, ArrayList<Region>>()
        try {
            while (statement.step()) {
                // A row without a shortcut can own no regions and is left out.
                if (statement.isNull(0)) {
                    continue
                }
                val shortcut = statement.getText(0)
                val name = if (statement.isNull(1)) null else statement.getText(1)
                groups.add(RegionGroup(shortcut, name))
                regionsByGroup[shortcut] = ArrayList()
            }
        } finally {
            statement.close()
        }
        repository.database.getRegionLoader().loadRegionsByGroup(connection, regionsByGroup)
        return groups.map { group ->
            RegionGroupWithRegions(group, regionsByGroup[group.shortcut] ?: ArrayList())
        }
    }
}
