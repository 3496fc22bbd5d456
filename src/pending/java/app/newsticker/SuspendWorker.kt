/*
 * Suspending wrappers for the newsticker code: a parser view refresh on the main dispatcher, a
 * channel call, a job invocation, and removal of migrated preference keys.
 */
package app.newsticker

import app.checks.Checks
import app.data.DataManagerJob
import io.ktor.utils.io.jvm.javaio.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import w4.a_2
import w4.c_2

suspend fun loadPremiumContent(parser: NewsTickerItemParser) {
    withContext(Dispatchers.Main) {
        parser.refreshView()
    }
}

suspend fun pumpJavaIoChannel(channel: b_2) {
    channel.a()
}

/**
 * A null key set clears every entry. After a successful commit that leaves the store empty,
 * `a_2.a` runs when `c` is set, and the key set is then emptied.
 */
suspend fun clearMigratedPreferences(migration: c_2) {
    val prefsEditor = migration.e.value.edit()
    val keys = migration.f
    if (keys == null) {
        prefsEditor.clear()
    } else {
        keys.forEach { prefsEditor.remove(it) }
    }
    val result = prefsEditor.commit()
    if (result) {
        // Delete the preferences file once it is empty
        if (migration.e.value.all.isEmpty()) {
            migration.c?.let { a_2.a(it, migration.d) }
        }
        keys?.apply { clear() }
    } else {
        Checks.fail("Unable to delete migrated keys from SharedPreferences.")
    }
}

suspend fun runDataManagerJob(job: DataManagerJob) = job()
