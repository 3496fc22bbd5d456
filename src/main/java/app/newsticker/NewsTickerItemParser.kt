/*
 * Presenter for one news ticker channel page. parseItems fetches the channel's articles on the IO
 * dispatcher, moves articles with images to the front, and gives each article a tile type for a
 * phone or tablet layout. It then stores the list and the saved premium content types in the
 * fragment's view model and asks the fragment to rebuild its adapter. refreshItem and
 * openNewsTickerItem pass an article through the premium check and open its resolved address only
 * on the first callback. Every view call goes through an as? cast, so a detached or differently
 * typed view turns those calls into no-ops.
 */
package app.newsticker

import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.flow.PremiumContentChecker
import app.issues2.AppPreferences
import logging.AppLog
import app.model.ChannelItem
import app.model.NewsTickerArticle
import app.ui.BasePresenter
import app.util3.AppUtils
import app.util3.UrlHelper
import at.apa.pdfwlclient.straubing_tagblatt.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 * settings supplies the premium content types, repository fetches the channel feed and loader runs
 * the paywall check.
 */
class NewsTickerItemParser(private val settings: AppPreferences,
                           private val repository: UrlHelper,
                           private val loader: PremiumContentChecker) : BasePresenter<NewsTickerItemFragment>() {

    /**
     * Loading is shown first; with runPaywallCheck false, loading is simply hidden again and
     * nothing is opened.
     */
    suspend fun refreshItem(article: NewsTickerArticle, runPaywallCheck: Boolean) {
        withContext(Dispatchers.Main) {
            (view as? NewsTickerItemFragment)?.showLoading()
        }
        if (runPaywallCheck) {
            // The three callbacks are: open the resolved address; hide loading; hand the error
            // code (empty when null), the message and the custom code to the fragment's
            // openArticle.
            loader.checkPremiumContent(
                article.contentType,
                {
                    val uri = createUrl(article.urlSuffix)
                    withContext(Dispatchers.Main) {
                        (view as? NewsTickerItemFragment)?.openNewsTickerUrl(uri.toString())
                    }
                },
                {
                    (view as? NewsTickerItemFragment)?.hideLoading()
                },
                { errorCode, customerErrorMessage, customErrorCode ->
                    (view as? NewsTickerItemFragment)?.openArticle(errorCode.orEmpty(), customerErrorMessage, customErrorCode)
                }
            )
        } else {
            withContext(Dispatchers.Main) {
                (view as? NewsTickerItemFragment)?.hideLoading()
            }
        }
    }

    suspend fun parseItems(channel: ChannelItem) {
        (view as? NewsTickerItemFragment)?.showLoading()
        // The feed is read off the main thread, and its result is cast unchecked to a list of
        // articles.
        val result = withContext(Dispatchers.IO) {
            repository.parseNewsTickerItems(channel.url)
        } as app.bookmark.Result<MutableList<NewsTickerArticle>>

        if (result is SuccessResult) {
            var mutableList= result.value
            // A missing key becomes an empty filter set.
            val filterSet: Set<String> = settings.prefs.getStringSet("PREMIUM_CONTENT_TYPES", null) ?: emptySet()
            AppLog.debug("NewsTicker -> parseNewsTickerItemsForChannel (" + channel.name + ") successful, No. of items: " + mutableList.size + ", premium content types: " + filterSet)
            val filteredItemsWithImage=ArrayList<NewsTickerArticle>()
            // Image items keep their feed order, so filteredItemsWithImage[i] is the i-th article
            // that has an image.
            mutableList.forEach{if(it.imageUrl.isNotEmpty())filteredItemsWithImage.add(it)}
            // move items with an image to the front; on phones only the first position is filled
            run loop@{
                // Only the first three positions are checked. Example: [A, B*, C*], where * marks
                // an image, gives images [B, C]; i=0 swaps A with B at 1 giving [B, A, C]; on a
                // tablet i=1 swaps A with C at 2 giving [B, C, A].
                for(i in 0..2){
                    // Positions beyond the list or beyond the count of image items are left alone,
                    // so a list without images is never reordered.
                    if((i<mutableList.size)&&(i<filteredItemsWithImage.size)){
                        if(mutableList[i].imageUrl.isEmpty()){
                            val swapPosition=mutableList.indexOf(filteredItemsWithImage[i])
                            AppUtils.logDebug(
                                AppLog,
                                "NewsTicker -> " + "orderItemsWithImagesToFront swap pos=" + i + " with pos=" + swapPosition
                            )
                            Collections.swap(mutableList, i, swapPosition)
                        }
                        // With no fragment or context, resources is null and the loop does not
                        // stop early, so the order is the same as on a tablet.
                        val resources = (view as? NewsTickerItemFragment)?.requireContext()?.resources
                        if (resources != null && !resources.getBoolean(R.bool.isTablet)) {
                            AppUtils.logDebug(
                                AppLog,
                                "NewsTicker -> " + "orderItemsWithImagesToFront stop after first item on phone"
                            )
                            // Leaves the whole loop, so on a phone only position 0 can be swapped.
                            return@loop
                        }
                    }
                }}
            // Example: five items on a tablet get tile types 1, 2, 2, 3, 3. On a phone, or with no
            // fragment attached, they get 1, 2, 2, 2, 2.
            if ((view as? NewsTickerItemFragment) != null &&
                (view as? NewsTickerItemFragment)?.requireContext()?.resources?.getBoolean(R.bool.isTablet) == true){
                for(i in 0 until mutableList.size) {
                    val item = mutableList[i]
                    when (i) {
                        0 -> {
                            item.tileType = 1
                        }
                        1, 2 ->
                            item.tileType = 2
                        else ->
                            item.tileType = 3
                    }
                }

            }else{
                for(i in 0 until mutableList.size) {
                    val item = mutableList[i];
                    if (i == 0) item.tileType = 1 else item.tileType = 2
                }
            }
            AppLog.debug("NewsTicker -> parseNewsTickerItemsForChannel (" + channel.name + "), view is null: " + (view == null))
            (view as? NewsTickerItemFragment)?.let{
                AppLog.debug("NewsTicker -> onNewsTickerItemsWithContentTypesParsed for " + (it.viewModel.items[it.position] as ChannelItem).name + ", position: " + it.position)
                (it.viewModel.items[it.position] as ChannelItem).articles = mutableList
                it.filterSet = filterSet
                // The adapter is rebuilt only after both the articles and filterSet are set.
                it.setAdapterData()            }
            (view as? NewsTickerItemFragment)?.hideLoading()
        }
        if (result is ErrorResult) {
            AppLog.error("NewsTicker -> parseNewsTickerItemsForChannel (" + channel.name + ") error " + result.error.message)
            (view as? NewsTickerItemFragment)?.hideLoading()
        }
    }

    /**
     * Opens a ticker article the user tapped: the premium check of [refreshItem] runs first, and
     * only an allowed article is opened.
     */
    suspend fun openNewsTickerItem(article: NewsTickerArticle) {
        refreshItem(article, true)
    }

    /**
     * The article's address: its url suffix as it is when absolute, otherwise resolved against the
     * feed of the channel the fragment shows.
     */
    private fun createUrl(urlSuffix: String): java.net.URI {
        // Whitespace is trimmed first. A string that is not a valid URI makes the constructor
        // throw URISyntaxException.
        val suffix = java.net.URI(urlSuffix.trim())
        if (suffix.isAbsolute) {
            return suffix
        }
        // Without the fragment, a relative suffix is returned unresolved.
        val fragment = view as? NewsTickerItemFragment ?: return suffix
        val feedUrl = (fragment.viewModel.items[fragment.position] as ChannelItem).url
        // Standard URI resolution, for example the suffix item/5 against the feed path /feed/list
        // gives /feed/item/5.
        return java.net.URI(feedUrl).resolve(suffix)
    }
}
