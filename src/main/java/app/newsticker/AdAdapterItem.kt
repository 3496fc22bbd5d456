/*
 * Wraps a banner ad so it can sit in the news ticker list.
 */
package app.newsticker

import app.model.BannerAd

data class AdAdapterItem(val newsTickerAd: BannerAd) : NewsTickerAdapterItem()
