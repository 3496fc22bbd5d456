/*
 * Base for a preference migration between two version numbers, both 0 by default; subclasses
 * implement applyMigration and may override createResult, which returns null unless overridden.
 */
package preferences

import androidx.datastore.preferences.protobuf.j_2
import migration.MigrationContext
import prefdata.PreferenceData
import prefdata.Proto2Builder
import prefstore.PreferenceSet

abstract class PreferenceMigration constructor(
    val fromVersion: Int = 0,
    val toVersion: Int = 0,
) {
    abstract fun applyMigration(
        oldPrefs: j_2,
        mutablePreferences: PreferenceSet,
        builder: Proto2Builder,
        context: MigrationContext,
        prefs: PreferenceStore,
    )

    open fun createResult(prefs: j_2): PreferenceData? {
        return null
    }

    final override fun toString(): String {
        // Anonymous subclasses have no simple name, so they print as an empty string.
        return this::class.simpleName ?: ""
    }
}
