/*
 * Presenter behind the news ticker screen. Before channels are fetched, it makes sure premium
 * content types are known for a logged-in subscriber, and it asks the API for them only while the
 * preferences hold none. loadContentTypesAndParseNewsTicker chains that check with the channel
 * parse, drives the screen's loading state and channel list, and returns the final result to its
 * caller. The preferences key checked here is the one NewsTickerItemParser reads as its filter
 * set.
 */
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
     * The return value is typed Any? but holds a SuccessResult or an ErrorResult of Unit. An
     * account without an abo number succeeds without any fetch.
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

            // Any stored set, even an empty one, counts as present, so the API is asked only while
            // the key is absent.
            if (settings.prefs
                    .getStringSet("PREMIUM_CONTENT_TYPES", null) != null
            ) {
                AppLog.debug("NewsTicker -> Premium content types do exist")
            } else {
                AppLog.debug("NewsTicker -> Premium content types do not exist - Loading premium content types from API")
                val params = account.buildCredentials()
                // The account's credentials go with the request, and only an ErrorResult from it
                // changes the outcome.
                val result = contentApi.fetchAndSafePremiumContentTypes(account,params)
                if(result is ErrorResult)
                    // The fetch error becomes the cause of a new Exception.
                    return ErrorResult<Unit>(Exception(result.error))
            }
        }
        return SuccessResult(Unit)
    }

    /** Detaches the news ticker screen when its view goes ([detachView]). */
    fun unsubscribe() {
        detachView()
    }

    /** [loadPremiumContentTypes2] with its result typed, for [loadContentTypesAndParseNewsTicker]. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadContentTypes(): app.bookmark.Result<Unit> = loadPremiumContentTypes2() as app.bookmark.Result<Unit>

    /**
     * Loads the news ticker for the attached screen: the premium content types first, then, on the
     * IO dispatcher, the channel list of the client settings' news ticker url. A content-type
     * failure is passed on with the same error and skips parsing. The fetch time is stored only on
     * success.
     */
    suspend fun loadContentTypesAndParseNewsTicker(): app.bookmark.Result<*> {
        AppLog.debug("NewsTicker -> loadContentTypesAndParseNewsTicker()")
        // The view is checked before loading is shown or any request starts.
        checkViewAttached()
        (getMvpView() as NewsTickerFragment?)?.showLoading()
        // The parser runs only when the content types succeeded. Its result and the channel list
        // below are cast unchecked.
        val newsTickerResult: app.bookmark.Result<*> = when (val contentTypesResult = loadContentTypes()) {
            is SuccessResult -> kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                // The parser is built from the repository, the configured news ticker url and 0,
                // then invoked as a function.
                app.util3.NewsTickerParser(repository, config.settings.newsTickerUrl, 0)() as app.bookmark.Result<*>
            }
            is ErrorResult -> ErrorResult<Unit>(contentTypesResult.error)
        }
        if (newsTickerResult is SuccessResult<*>) {
            @Suppress("UNCHECKED_CAST")
            val channelItems = newsTickerResult.data as List<app.model.ChannelItem>
            AppLog.debug("NewsTicker -> loadContentTypesAndParseNewsTicker successful, No. of channels: ${channelItems.size}")
            // Written with apply, so the timestamp is saved asynchronously.
            settings.sharedPreferences.edit().putLong("LAST_NEWSTICKER_FETCH_TIMESTAMP", System.currentTimeMillis()).apply()
            (getMvpView() as NewsTickerFragment?)?.showChannels(channelItems)
            (getMvpView() as NewsTickerFragment?)?.hideLoading()
        }
        if (newsTickerResult is ErrorResult<*>) {
            // Failures from either step end here: the screen only leaves its loading state, and
            // the error goes back to the caller.
            AppLog.error("NewsTicker -> loadContentTypesAndParseNewsTicker: error ${newsTickerResult.error.message}")
            (getMvpView() as NewsTickerFragment?)?.hideLoading()
        }
        return newsTickerResult
    }
}
