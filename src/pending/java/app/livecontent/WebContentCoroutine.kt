package app.livecontent

import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.data.AppRepository
import app.issue2.Page
import app.logging.AppLog
import app.util.safeCall

/** Loads a URL into the WebView after refreshing the access token: with the access token as
 *  Authorization header if there is one, otherwise with a Content-Permissions header listing the
 *  configured subscriptions that were purchased. */
suspend fun loadUrlWithAccessToken(owner: LiveContentWebViewFragment, contentId: String, webUrl: String) {
    AppLog.logger.log("LiveContentWebViewFragment -> authHeaderType=" + owner.channel?.authHeaderType + " -> load url with oAuth2AccessToken " + contentId)

    val dataManager = owner.dataManager
    val loginHelper = owner.loginHelper
    val refreshResult = safeCall { dataManager.refreshAccessToken(loginHelper) }
    if (refreshResult is SuccessResult) {
        // The token is read after the refresh, so an empty token means no usable access token and
        // the permission header is tried instead.
        if (owner.accessTokenHolder.token().length > 0) {
            owner.webView.loadUrl(webUrl, mapOf("Authorization" to "Bearer " + owner.accessTokenHolder.token()))
        } else {
            val subscriptionPurchases = owner.billingManager.querySubscriptionPurchases().purchasesList
            val subscriptionPurchaseIds = subscriptionPurchases.flatMap { it.products }
            // Only the configured subscriptions whose id was purchased
            val finalList = owner.clientSettingsHelper.settings.subscriptions
                ?.filter { subscriptionPurchaseIds.contains(it.id) } ?: emptyList()
            // This also covers settings with no subscriptions list at all.
            if (finalList.isEmpty()) {
                AppLog.logger.log("LiveContentWebViewFragment -> load url without accessToken and without PermissionHeader: " + contentId)
                owner.webView.loadUrl(webUrl)
            } else {
                AppLog.logger.log("LiveContentWebViewFragment -> load url without accessToken but with PermissionHeader: " + contentId)
                // Purchased ids "a" and "b" give the header value "a, b".
                owner.webView.loadUrl(webUrl, mapOf("Content-Permissions" to finalList.map { it.id }.joinToString(", ")))
            }
        }
    }
    // Both checks are independent, so a result that is neither SuccessResult nor ErrorResult loads
    // nothing.
    if (refreshResult is ErrorResult) {
        AppLog.logger.log("LiveContentWebViewFragment -> error while refreshing accessToken, load url without accessToken: " + contentId)
        owner.webView.loadUrl(webUrl)
    }
}

/** Populates [page]'s fragments with their add-ons, and the page's sections with their add-ons. */
suspend fun loadPageSections(repository: AppRepository, page: Page) {
    val newsItemsList = repository.downloadDao.getPageFragments(page.id, page.owningIssueId)
    for (newsItem in newsItemsList) {
        newsItem.newsAddOns = repository.noteDao.getAddOns(newsItem.id, newsItem.owningIssueId, newsItem.owningPageId)
    }
    // Fragments are attached only after every one has its add-ons.
    page.pageFragments = newsItemsList

    val articles = repository.searchDao.getPageSections(page.id, page.owningIssueId)
    for (article in articles) {
        // This call takes the page id before the issue id, unlike getAddOns above.
        article.addOns = repository.noteDao.getSectionAddOns(article.id, article.owningPageId, article.owningIssueId)
    }
    page.pageSections = articles
}
