package extensions

import article.ui.ArticleReaderUIData
import article.ui.NewsItemWithSection

/**
 * The first entry of newsItemsWithSection whose news item has the id [newsItemId]; null when the
 * id is null or no item has it.
 */
fun ArticleReaderUIData.findByName(newsItemId: String?): NewsItemWithSection? {
    if (newsItemId == null) return null
    for (entry in newsItemsWithSection) {
        val item = entry as NewsItemWithSection
        if (item.newsItem.id == newsItemId) return item
    }
    return null
}
