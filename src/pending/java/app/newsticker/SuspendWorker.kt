package app.newsticker

import checks.Checks
import app.data.DataManagerJob
import io.ktor.utils.io.jvm.javaio.b_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.datastore.migrations.SharedPreferencesMigration.Api24Impl
import androidx.datastore.migrations.SharedPreferencesMigration

suspend fun loadPremiumContent(parser: NewsTickerItemParser) {
    // refreshView always runs on the main dispatcher, whatever dispatcher the caller uses.
    withContext(Dispatchers.Main) {
        parser.refreshView()
    }
}

suspend fun pumpJavaIoChannel(channel: b_2) {
    channel.a()
}

suspend fun clearMigratedPreferences(migration: SharedPreferencesMigration) {
    val prefsEditor = migration.e.value.edit()
    val keys = migration.keySet
    // A null key list means every entry is removed.
    if (keys == null) {
        prefsEditor.clear()
    } else {
        keys.forEach { prefsEditor.remove(it) }
    }
    // commit is synchronous, so the emptiness check below sees the written state.
    val result = prefsEditor.commit()
    if (result) {
        // Delete the preferences file once it is empty
        if (migration.e.value.all.isEmpty()) {
            migration.context?.let { Api24Impl.deleteSharedPreferences(it, migration.name) }
        }
        // The key set is emptied only after a successful commit, and stays intact on failure.
        keys?.apply { clear() }
    } else {
        Checks.fail("Unable to delete migrated keys from SharedPreferences.")
    }
}

suspend fun runDataManagerJob(job: DataManagerJob) = job()
