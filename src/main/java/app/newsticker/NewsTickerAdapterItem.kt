package app.newsticker

/**
 * A row of the news ticker list: an article ([NewsAdapterItem]) or an ad slot ([AdAdapterItem]).
 */
sealed class NewsTickerAdapterItem
