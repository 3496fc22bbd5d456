package webauth

import app.util3.UrlHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs [callback] when the stored abo settings enable AppAuth (the OAuth login of the AppAuth
 * library), else [urlCallback], which handles the action with the page's own url. The settings
 * are read first; the chosen callback runs on the main thread.
 */
fun UrlHelper.launchWithCallbacks(callback: () -> Unit, urlCallback: () -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        val aboSettings = dataManager.settingsRepository.getAboSettings()
        if (aboSettings?.isAppAuthEnabled == true) callback() else urlCallback()
    }
}
