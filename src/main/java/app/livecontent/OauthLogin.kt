package app.livecontent

import app.util3.UrlHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog

/**
 * MPS.openOauthLogin:// from a page: runs [onOauthLogin] when the stored abo settings enable the
 * app (OAuth) login, [onNotSupported] otherwise. Both run on the main thread.
 */
fun UrlHelper.startOauthLogin(onOauthLogin: () -> Unit, onNotSupported: () -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        val aboSettings = contentRepository.settingsRepository.getAboSettings()
        AppLog.i("UrlHelper -> startOauthLogin: appAuthEnabled=${aboSettings?.isAppAuthEnabled}")
        if (aboSettings?.isAppAuthEnabled == true) {
            onOauthLogin()
        } else {
            onNotSupported()
        }
    }
}
