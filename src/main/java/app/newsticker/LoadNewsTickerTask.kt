package app.newsticker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The news ticker screen's load job: runs its presenter's
 * [PremiumContentTypesLoader.loadContentTypesAndParseNewsTicker] on the main dispatcher.
 */
class LoadNewsTickerTask(private val fragment: NewsTickerFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            fragment.newsTickerPresenter.loadContentTypesAndParseNewsTicker()
        }
    }
}
