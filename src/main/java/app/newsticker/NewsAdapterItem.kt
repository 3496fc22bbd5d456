/*
 * Wraps a news ticker article as an entry in the ticker list.
 */
package app.newsticker

import app.model.NewsTickerArticle

data class NewsAdapterItem(val newsTickerItem: NewsTickerArticle) : NewsTickerAdapterItem()
