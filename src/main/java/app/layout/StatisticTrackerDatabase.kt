package app.layout

import com.squareup.sqldelight.db.SqlDriver

/**
 * The APA statistics tracker's database ("statistic_tracker.db"): the tracked events waiting to
 * be sent, each kept as its JSON, and the user properties (region, logged in, free days) that are
 * stamped onto the events, one value per property.
 */
class StatisticTrackerDatabase(private val driver: SqlDriver) {

    companion object {
        /** Creates the two tables; there is only this first version. */
        val Schema: SqlDriver.Schema = object : SqlDriver.Schema {
            override val version: Int = 1

            override fun create(driver: SqlDriver) {
                driver.execute(null, "CREATE TABLE IF NOT EXISTS StatisticEvent (id INTEGER PRIMARY KEY AUTOINCREMENT, json TEXT NOT NULL)", 0, null)
                driver.execute(null, "CREATE TABLE IF NOT EXISTS UserProperty (name TEXT NOT NULL PRIMARY KEY, value TEXT NOT NULL)", 0, null)
            }

            override fun migrate(driver: SqlDriver, oldVersion: Int, newVersion: Int) {
            }
        }
    }

    fun insertEvent(json: String) {
        driver.execute(null, "INSERT INTO StatisticEvent (json) VALUES (?)", 1) {
            bindString(1, json)
        }
    }

    /** The oldest [limit] events, as (id, json) pairs, oldest first. */
    fun selectEvents(limit: Long): List<Pair<Long, String>> {
        val events = ArrayList<Pair<Long, String>>()
        driver.executeQuery(null, "SELECT id, json FROM StatisticEvent ORDER BY id LIMIT ?", 1) {
            bindLong(1, limit)
        }.use { cursor ->
            while (cursor.next()) {
                events.add(cursor.getLong(0)!! to cursor.getString(1)!!)
            }
        }
        return events
    }

    /** Removes the events up to and including [lastId], the ones that were sent. */
    fun deleteEventsUpTo(lastId: Long) {
        driver.execute(null, "DELETE FROM StatisticEvent WHERE id <= ?", 1) {
            bindLong(1, lastId)
        }
    }

    fun insertOrReplaceUserProperty(name: String, value: String) {
        driver.execute(null, "INSERT OR REPLACE INTO UserProperty (name, value) VALUES (?, ?)", 2) {
            bindString(1, name)
            bindString(2, value)
        }
    }

    /** The stored value of the user property [name], or null when it was never set. */
    fun selectUserProperty(name: String): String? {
        driver.executeQuery(null, "SELECT value FROM UserProperty WHERE name = ?", 1) {
            bindString(1, name)
        }.use { cursor ->
            return if (cursor.next()) cursor.getString(0) else null
        }
    }
}
