package app.issues2

import android.app.Application
import androidx.preference.PreferenceManager
import kotlinx.coroutines.CoroutineScope

/**
 * Setup coroutine of [AppPreferences]: opens the app's second preference store (the default
 * SharedPreferences file that the settings screens write) off the main thread and hands it to
 * [AppPreferences.storage], which removeSetting then clears as well.
 */
class PreferenceStorageLoader(
    private val preferences: AppPreferences,
    private val application: Application
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        preferences.storage = PreferenceManager.getDefaultSharedPreferences(application)
    }
}
