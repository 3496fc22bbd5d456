package app.newsticker

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The image step of binding a news row (NewsTickerAdapter.onBindViewHolder): loads the article's
 * image into the row's image view through the adapter's image cache; a missing or failed image
 * goes to the adapter's onImageLoadFailed. The continuation argument is not kept.
 */
class NewsTickerImageLoadTask(
    private val adapter: NewsTickerAdapter,
    private val holder: NewsTickerViewHolder,
    private val item: NewsAdapterItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        adapter.contentRepository.loadImageWithCache(holder.image, item.newsTickerItem.imageUrl, adapter)
    }
}
