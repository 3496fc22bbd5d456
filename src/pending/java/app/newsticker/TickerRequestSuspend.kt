/*
 * Awaits `presenter.showArticle` on the main dispatcher, passing the app id, feed id and version
 * unchanged.
 */
package app.newsticker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun tickerRequest(presenter: NewsTickerItemParser, appId: String, feedId: String, version: String) {
    withContext(Dispatchers.Main) {
        presenter.showArticle(appId, feedId, version)
    }
}
