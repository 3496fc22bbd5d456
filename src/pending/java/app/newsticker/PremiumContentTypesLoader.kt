package app.newsticker

import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.data.DataManager
import app.issues2.AppPreferences
import app.issues2.ClientSettingsHelper
import app.issues2.LoginManager
import logging.AppLog
import app.ui.BasePresenter
import app.util3.AppUtils
import app.util3.UrlHelper

class PremiumContentTypesLoader(private val account: LoginManager,
                                private val contentApi: DataManager,
                                private val settings: AppPreferences,
                                private val repository: UrlHelper,
                                private val config: ClientSettingsHelper) : BasePresenter<Any>() {

    /**
     * Returns SuccessResult when not logged in, when types are already stored, or after a
     * successful fetch.
     */
    suspend fun loadPremiumContentTypes2(): Any? {

        AppUtils.logDebug(AppLog, "NewsTicker -> " + "loadPremiumContentTypes()")

        if (!account.hasAboNumber()) {
            AppLog.debug("NewsTicker -> Not logged in")
            return SuccessResult(Unit)
        } else {

            AppUtils.logDebug(
                AppLog,
                "NewsTicker -> " + "Logged in - Checking if premium content types exist"
            )

            // Any stored set counts as loaded, even an empty one, so only a missing key triggers a
            // fetch.
            if (settings.prefs
                    .getStringSet("PREMIUM_CONTENT_TYPES", null) != null
            ) {
                AppLog.debug("NewsTicker -> Premium content types do exist")
            } else {
                AppLog.debug("NewsTicker -> Premium content types do not exist - Loading premium content types from API")
                val params = account.buildCredentials()
                val result = contentApi.fetchAndSafePremiumContentTypes(account,params)
                if(result is ErrorResult)
                    // Wraps the fetch error in a new Exception, so callers see only an
                    // ErrorResult.
                    return ErrorResult<Unit>(Exception(result.error))
            }
        }
        return SuccessResult(Unit)
    }
}
