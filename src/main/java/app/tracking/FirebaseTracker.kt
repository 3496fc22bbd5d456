/*
 * Turns the app's statistics events into Firebase Analytics events and user properties. Each event
 * handler builds a Bundle, either from the shared issue, page and article fields in
 * buildEventBundle or field by field. Almost every string goes through truncateParam, and the
 * handler sends the bundle through logFirebaseEvent under the name of wrapper.event. The analytics
 * field is the state all methods share: it stays null until getFallbackHandler creates and enables
 * it, and every write to it is a safe call, so events and properties sent before then are dropped.
 * onReset switches collection off on that same instance, and setParams and onParams write and
 * clear user properties and the user id.
 */
package app.tracking

import android.content.Context
import android.os.Bundle

import bb.StatsEvent
import bb.StatsEventHandler
import bb.StatsWrapper
import bb.TrackingProvider

import com.google.firebase.analytics.FirebaseAnalytics

import logging.AppLog

import app.support.StringUtils
import com.google.firebase.FirebaseApp

/**
 * The context is used both to get the FirebaseAnalytics instance and to check FirebaseApp.getApps
 * before user properties are written.
 */
class FirebaseTracker(val context: Context) : StatsEventHandler() {

    companion object {
        /**
         * truncateParam writes this text in place of a null or empty value. Some dashboard and
         * news ticker handlers also write it directly as a fixed feed title or url.
         */
        const val notSetValue = "(not set)"

        // Event parameter values longer than this are cut before they are sent.
        const val maxParamLength = 100

        // User property values longer than this are cut before they are sent.
        const val maxUserPropertyLength = 36

        /**
         * These are the parameter names used in the event bundles. Several handlers put different
         * wrapper fields under the same key, such as labelKey, which carries a url, a title, a
         * search term or a voucher code depending on the event.
         */
        const val issueIdKey = "issueId"
        const val issueDateKey = "issueDateStr"
        const val bezugsartKey = "bezugsart"
        const val issueContentTypeKey = "issueContentType"
        const val issueMutationKey = "issueMutation"
        const val issueMutationNameKey = "issueMutationName"
        const val subissueIdKey = "subissueId"
        const val subissueMutationKey = "subissueMutation"
        const val subissueMutationNameKey = "subissueMutationName"
        const val statsIdKey = "statsId"
        const val ressortTitleKey = "ressortTitle"
        const val articleIdKey = "articleId"
        const val articleCidKey = "articleCID"
        const val articleTitleKey = "articleTitle"
        const val articleTitleOnlyKey = "articleTitleOnly"
        const val articleCharacterCountKey = "articleCharacterCount"
        const val articleReadingRateKey = "articleReadingRate"
        const val pageIdKey = "pageId"
        const val pageCidKey = "pageCID"
        const val pageNrKey = "pageNr"
        const val pageNrShortKey = "pageNrShort"
        const val isDoublePageKey = "isDoublePage"
        const val pageIsAdPageKey = "pageIsAdPage"
        const val urlKey = "url"
        const val labelKey = "label"
        const val widgetNameKey = "widgetName"
        const val pagePositionKey = "pagePosition"
        const val imagePushKey = "imagePush"
        const val productIdKey = "productId"
        const val productTypeKey = "productType"
        const val messageKey = "message"
        const val feedTitleKey = "feedTitle"
        const val feedUrlKey = "feedUrl"
        const val feedItemTitleKey = "feedItemTitle"
        const val feedItemUrlKey = "feedItemUrl"
        const val feedItemIdKey = "feedItemId"
        const val feedItemDurationKey = "feedItemDurationInSec"
        /**
         * All three of these hold the same text as feedUrlKey, so any handler that uses them
         * writes the one bundle key "feedUrl".
         */
        const val feedUrlAltKey = "feedUrl"
        const val feedUrlAltKey2 = "feedUrl"
        const val feedUrlAltKey3 = "feedUrl"
        /**
         * These are the same text as feedTitleKey, so a news ticker or RSS feed title lands under
         * the same key as a podcast feed title.
         */
        const val feedTitleAltKey = "feedTitle"
        const val feedTitleAltKey2 = "feedTitle"
        const val feedTitleAltKey3 = "feedTitle"
        /**
         * The item id, title and url aliases equal feedItemIdKey, feedItemTitleKey and
         * feedItemUrlKey, so RSS, news ticker and podcast items share three bundle keys.
         */
        const val feedItemIdAltKey = "feedItemId"
        const val feedItemTitleAltKey = "feedItemTitle"
        const val feedItemUrlAltKey = "feedItemUrl"
        const val feedItemIdAltKey2 = "feedItemId"
        const val feedItemTitleAltKey2 = "feedItemTitle"
        const val feedItemUrlAltKey2 = "feedItemUrl"
    }

    /**
     * The log lines in this class print provider.name, which comes from this value.
     */
    override fun getProvider(): TrackingProvider = TrackingProvider.Firebase
    /**
     * This is null until getFallbackHandler runs. Every use is a safe call, so while it is null,
     * logFirebaseEvent, setIdentifier, setParams, onParams and onReset have no effect on Firebase.
     */
    var analytics: FirebaseAnalytics? = null

    /**
     * A new set is built on every call. Any duplicate names in the list collapse into one set
     * entry.
     */
    override fun getFilteredEvents(): Set<StatsEvent> =
        listOf(
            StatsEvent.TalvaZoScreen,
            StatsEvent.AccessibilityRessortOverview,
            StatsEvent.AccessibilityShelf,
            StatsEvent.DorlaNor,
            StatsEvent.ArticleViewer,
            StatsEvent.AudioPlayerPodcast,
            StatsEvent.AudioPlayerTTS,
            StatsEvent.AuthenticationView,
            StatsEvent.Bookmarks,
            StatsEvent.DashBoard,
            StatsEvent.EPaperViewer,
            StatsEvent.Fenlatro,
            StatsEvent.LiveContent,
            StatsEvent.Calvitra,
            StatsEvent.ZalnoLor,
            StatsEvent.NewsTicker,
            StatsEvent.Preferences,
            StatsEvent.RegionSelect,
            StatsEvent.Search,
            StatsEvent.SearchInIssue,
            StatsEvent.StartScreen,
            StatsEvent.TalvaZoRedeem,
            StatsEvent.ArticleAddBookmark,
            StatsEvent.ArticleDeleteBookmark,
            StatsEvent.ArticleOpenAddonSlideshow,
            StatsEvent.ArticleOpenAddonVideo,
            StatsEvent.ArticleOpenAddonWeblink,
            StatsEvent.ArticleOpenLinkExternal,
            StatsEvent.ArticleOpenLinkInternal,
            StatsEvent.ArticlePrint,
            StatsEvent.ArticleShareFB,
            StatsEvent.ArticleShareMail,
            StatsEvent.ArticleShareOther,
            StatsEvent.ArticleShareTwitter,
            StatsEvent.ArticleViewerOpenTableOfContents,
            StatsEvent.AuthentificationViewPerformURLAction,
            StatsEvent.CustomEventFromWebView,
            StatsEvent.DashboardActionWidgetPerformURLAction,
            StatsEvent.DashboardIssueWidgetOpenItem,
            StatsEvent.DashboardIssueWidgetShowAll,
            StatsEvent.DashboardRSSWidgetOpenItem,
            StatsEvent.DashboardRssWidgetPerformURLAction,
            StatsEvent.DashboardWebWidgetPerformURLAction,
            StatsEvent.DashboardTopArticleWidgetOpenItem,
            StatsEvent.DashboardVideocastWidgetOpenItem,
            StatsEvent.DashboardLiveVideoWidgetOpenItem,
            StatsEvent.DashboardWidgetOpenLink,
            StatsEvent.DashboardWidgetOpenPodcast,
            StatsEvent.DeeplinkUserClicked,
            StatsEvent.DeeplinkUserClickedOnIssueDeeplink,
            StatsEvent.DeeplinkUserClickedOnNewsDeeplink,
            StatsEvent.DeeplinkUserClickedOnOpenShelfDeeplink,
            StatsEvent.DeeplinkUserClickedOnVoucherDeeplink,
            StatsEvent.EPaperViewerOpenPageNavigation,
            StatsEvent.FenlaTroChooseDate,
            StatsEvent.FenlaTroOpenDatePicker,
            StatsEvent.InAppPurchase,
            StatsEvent.IssueNotAuthorized,
            StatsEvent.IssueOpen,
            StatsEvent.IssueSelectedByUser,
            StatsEvent.NewsTickerAdOpenLink,
            StatsEvent.OpenArticle,
            StatsEvent.OpenSubissueDialog,
            StatsEvent.OpenWebsite,
            StatsEvent.PageOpenAddonWeblink,
            StatsEvent.PageOpenAd,
            StatsEvent.PreferencesSendFeedback,
            StatsEvent.PresentArticle,
            StatsEvent.PresentPDFPage,
            StatsEvent.PresentAdPage,
            StatsEvent.PresentNewsTickerChannel,
            StatsEvent.PresentNewsTickerItem,
            StatsEvent.PushReceivedBGDownload,
            StatsEvent.PushUserClickedFGDownload,
            StatsEvent.PushUserClickedOnLivecontentNotification,
            StatsEvent.PushUserClickedOnNewsNotification,
            StatsEvent.PushUserClickedOnMessageNotification,
            StatsEvent.PushUserClickedOnWebLinkNotification,
            StatsEvent.ReceivedPushNotification,
            StatsEvent.RegionChange,
            StatsEvent.SearchPerformSearchArchive,
            StatsEvent.SearchPerformSearchIssue,
            StatsEvent.SearchPerformSearchLocal,
            StatsEvent.SettingChangedPreferredReader,
            StatsEvent.UserLogin,
            StatsEvent.UserLogout,
            StatsEvent.TimedPresentArticle,
            StatsEvent.TimedPresentPDFPage,
            StatsEvent.TimedPresentArticleInPDF,
            StatsEvent.TimedAudioPlayerTTSArticle,
            StatsEvent.TimedAudioPlayerPodcast,
            StatsEvent.IssueDownloadBegins,
            StatsEvent.IssueDownloadEnds,
            StatsEvent.IssueBackgroundDownloadBegins,
            StatsEvent.IssueBackgroundDownloadEnds
        ).toMutableSet().apply {
            // The returned set lacks PresentArticle and PresentPDFPage even though both appear in
            // the list above. Their timed variants, TimedPresentArticle and TimedPresentPDFPage,
            // stay in.
            removeAll(listOf(StatsEvent.PresentArticle, StatsEvent.PresentPDFPage))
        }

    /**
     * The bundle holds the issue, page and article fields. "value" and articleReadingRate are
     * added as doubles only when they are non-null, so a missing value means the key is absent
     * rather than set to zero.
     */
    override fun onTimedPresentArticle(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true).apply {
            wrapper.value?.also { putDouble("value", it.toDouble()) }
            wrapper.articleReadingRate?.also { putDouble(articleReadingRateKey, it.toDouble()) }
            // pagePosition is put as it is, without truncateParam, so it is not cut to 100
            // characters and an empty value is not replaced by "(not set)".
            wrapper.pagePosition?.also { putString(pagePositionKey, it) }
        })
    }

    /**
     * The payload is the same as onTimedPresentArticle; only the event name taken from the wrapper
     * differs.
     */
    override fun onTimedPresentArticleInPDF(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true).apply {
            wrapper.value?.also { putDouble("value", it.toDouble()) }
            wrapper.articleReadingRate?.also { putDouble(articleReadingRateKey, it.toDouble()) }
            wrapper.pagePosition?.also { putString(pagePositionKey, it) }
        })
    }

    /**
     * The article fields are left out here (withArticleProperties is false), so no articleId,
     * title or character count is sent for a timed PDF page.
     */
    override fun onTimedPresentPDFPage(wrapper: StatsWrapper) {
        logFirebaseEvent(
            wrapper,
            buildEventBundle(wrapper, true, false).apply {
                wrapper.pagePosition?.also { putString(pagePositionKey, it) }
                wrapper.value?.also { putDouble("value", it.toDouble()) }
            }
        )
    }

    /**
     * Only the issue fields and pageId are sent. For example, a null pageId goes out as "(not
     * set)".
     */
    override fun onPresentAdPage(wrapper: StatsWrapper) {
        logFirebaseEvent(
            wrapper,
            buildEventBundle(wrapper, false, false).apply {
                putString(pageIdKey, truncateParam(wrapper.pageId))
            }
        )
    }

    /**
     * Each map entry clears the user property named by its key; the values are only logged. An
     * empty map clears nothing and leaves the user id as it is.
     */
    override fun onParams(map: LinkedHashMap<String, String>) {
        map.forEach {
            AppLog.log("Stats -> ${provider.name} -> clearAnalyticsParams: ${it.key}: ${it.value}")
            analytics?.setUserProperty(it.key, null)
            // The user id is cleared once per entry, so a map with three entries makes three
            // identical calls.
            analytics?.setUserId(null)
        }
    }

    /**
     * The map is a LinkedHashMap, so properties are written in insertion order.
     */
    override fun setParams(map: LinkedHashMap<String, String>) {
        AppLog.log("Stats -> ${provider.name} -> setAnalyticsParams $map")

        map.forEach {
            // The user id is set from this value as it is, without the 36-character cut and
            // without the FirebaseApp.getApps check that setIdentifier applies.
            if (it.key == "firebase_userid") {
                analytics?.setUserId(it.value)
            } else {
                setIdentifier(it.key, it.value)
            }
        }
    }

    /**
     * Values are cut to maxUserPropertyLength, so a 40-character value is stored as its first 36
     * characters. Nothing is written at all while FirebaseApp.getApps() is empty, and nothing is
     * written before getFallbackHandler has created the analytics instance.
     */
    override fun setIdentifier(key: String, value: String) {
        AppLog.log("Stats -> ${provider.name} -> setUserProperty: $key: $value")

        if (FirebaseApp.getApps(context).isNotEmpty()) {
            // The test is strictly greater than, so a value of exactly 36 characters is stored
            // whole and a 37-character value loses its last character.
            if (value.length > maxUserPropertyLength) {
                analytics?.setUserProperty(key, value.substring(0, maxUserPropertyLength))
            } else {
                analytics?.setUserProperty(key, value)
            }
        }
    }

    /**
     * This creates the analytics instance and switches collection on. Until it has been called,
     * analytics is null and nothing reaches Firebase. It returns this tracker itself.
     */
    override fun getFallbackHandler(): StatsEventHandler? {
        analytics = FirebaseAnalytics.getInstance(context).apply {
            setAnalyticsCollectionEnabled(true)
        }

        return this
    }

    /**
     * Collection is switched off, but the instance is kept. Later calls still reach the same
     * analytics object, and only a new getFallbackHandler call turns collection back on.
     */
    override fun onReset() {
        AppLog.log("Stats -> ${provider.name} -> cleanup")

        analytics?.apply {
            setAnalyticsCollectionEnabled(false)
        }
    }

    /**
     * A null or empty value becomes "(not set)". A 120-character url becomes its first 100
     * characters, and "abc" passes through unchanged.
     */
    fun truncateParam(s: String?): String {
        return when {
            s.isNullOrEmpty() -> notSetValue
            // isNullOrEmpty lets the compiler treat s as non-null here, so length and substring
            // need no extra null check.
            s.length > maxParamLength -> s.substring(0, maxParamLength)
            else -> s
        }
    }

    /**
     * This locks on the tracker instance, so events logged from several threads reach
     * analytics.logEvent one at a time.
     */
    @Synchronized
    fun logFirebaseEvent(wrapper: StatsWrapper, eventBundle: Bundle? = null) {
        AppLog.log("Stats -> ${provider.name} -> logFirebaseEvent: ${wrapper.event.name} - Bundle: $eventBundle")
        // With the default null bundle, the event is logged with no parameters. If analytics is
        // still null, only the log line is written.
        analytics?.logEvent(wrapper.event.name, eventBundle)
    }

    /**
     * The seven issue keys are always written. withPageProperties adds ten page and subissue keys,
     * and withArticleProperties adds four article strings, ressortTitle and an optional character
     * count. With both flags set, the bundle holds 21 keys, or 22 when articleCharacterCount is
     * non-null.
     */
    fun buildEventBundle(
        wrapper: StatsWrapper,
        withPageProperties: Boolean,
        withArticleProperties: Boolean
    ): Bundle {
        return Bundle().apply {
            putString(issueIdKey, truncateParam(wrapper.issueId))
            putString(issueDateKey, truncateParam(wrapper.issueDate))
            putString(bezugsartKey, truncateParam(wrapper.bezugsart))
            putString(issueContentTypeKey, truncateParam(wrapper.issueContentType))
            putString(issueMutationKey, truncateParam(wrapper.issueMutation))
            putString(issueMutationNameKey, truncateParam(wrapper.issueMutationName))
            putString(statsIdKey, truncateParam(wrapper.statsId))
            if (withPageProperties) {
                putString(pageIdKey, truncateParam(wrapper.pageId))
                putString(pageCidKey, truncateParam(wrapper.pageCid))
                putString(pageNrKey, truncateParam(wrapper.pageNr))
                putString(pageNrShortKey, truncateParam(wrapper.pageNrShort))
                // The value is turned into text before truncateParam, so the bundle receives the
                // text form of the value instead of a boolean entry.
                putString(isDoublePageKey, truncateParam(wrapper.isDoublePage.toString()))
                putString(pageIsAdPageKey, truncateParam(wrapper.pageIsAdPage.toString()))
                putString(ressortTitleKey, truncateParam(wrapper.ressortTitle))
                putString(subissueIdKey, truncateParam(wrapper.subissueId))
                putString(subissueMutationKey, truncateParam(wrapper.subissueMutation))
                putString(subissueMutationNameKey, truncateParam(wrapper.subissueMutationName))
            }
            if (withArticleProperties) {
                putString(articleIdKey, truncateParam(wrapper.articleId))
                putString(articleCidKey, truncateParam(wrapper.articleCid))
                putString(articleTitleKey, truncateParam(wrapper.articleTitle))
                putString(articleTitleOnlyKey, truncateParam(wrapper.articleTitleOnly))
                // The character count is added as an int only when it is non-null, so it is never
                // replaced by "(not set)" as the string fields are.
                wrapper.articleCharacterCount?.also { putInt(articleCharacterCountKey, it.toInt()) }
                // When both flags are set, the page block has already written ressortTitle, and
                // this writes the same value again under the same key.
                putString(ressortTitleKey, truncateParam(wrapper.ressortTitle))
            }
        }
    }


    //////////////////
    // Abo Code Redeem
    //////////////////

    override fun onTalvaZoRedeem(wrapper: StatsWrapper) {
        // The bundle holds only the voucher code under labelKey, with no issue fields.
        logFirebaseEvent(wrapper, Bundle().apply { putString(labelKey, truncateParam(wrapper.voucherCode)) })
    }

    //////////////////
    // Abo Code Screen
    //////////////////

    override fun onTalvaZoScreen(wrapper: StatsWrapper) {
        // Screen events are passed to StringUtils.trackScreen together with this tracker instead
        // of being logged here through logFirebaseEvent.
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    //////////////////
    // Accessibility Ressort Overview
    //////////////////

    override fun onAccessibilityRessortOverview(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    ////////////
    // Archive
    ////////////

    // not available

    //////////////////
    // Article Bookmarks
    //////////////////

    override fun onArticleAddBookmark(wrapper: StatsWrapper) {
        // The label duplicates articleTitleOnly, which buildEventBundle has already written under
        // articleTitleOnlyKey.
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true).apply {
            putString(labelKey, truncateParam(wrapper.articleTitleOnly))
        })
    }

    override fun onArticleDeleteBookmark(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true).apply {
            putString(labelKey, truncateParam(wrapper.articleTitleOnly))
        })
    }

    //////////////////
    // Article Open Addon
    //////////////////

    override fun onArticleOpenAddonSlideshow(wrapper: StatsWrapper) {
        // The bundle holds only the shared issue, page and article fields, with no label.
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true))
    }

    override fun onArticleOpenAddonVideo(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true))
    }

    override fun onArticleOpenAddonWeblink(wrapper: StatsWrapper) {
        // The addon url is cut to 100 characters under labelKey.
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true).apply {
            putString(labelKey, truncateParam(wrapper.url))
        })
    }

    //////////////////
    // Article Open Link
    //////////////////

    override fun onArticleOpenLinkExternal(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true).apply {
            putString(labelKey, truncateParam(wrapper.url))
        })
    }

    override fun onArticleOpenLinkInternal(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true).apply {
            putString(labelKey, truncateParam(wrapper.url))
        })
    }

    //////////////////
    // Article Print
    //////////////////

    override fun onArticlePrint(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true).apply {
            putString(labelKey, truncateParam(wrapper.articleTitleOnly))
        })
    }

    //////////////////
    // Article Share
    //////////////////

    override fun onArticleShareFB(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true).apply {
            putString(labelKey, truncateParam(wrapper.articleTitleOnly))
        })
    }

    override fun onArticleShareMail(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true).apply {
            putString(labelKey, truncateParam(wrapper.articleTitleOnly))
        })
    }

    override fun onArticleShareOther(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true).apply {
            putString(labelKey, truncateParam(wrapper.articleTitleOnly))
        })
    }

    override fun onArticleShareTwitter(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true).apply {
            putString(labelKey, truncateParam(wrapper.articleTitleOnly))
        })
    }

    //////////////////
    // Article Viewer
    //////////////////

    override fun onArticleViewerOpenTableOfContents(wrapper: StatsWrapper) {
        // Only the seven issue fields are sent, because both flags are false.
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, false, false))
    }

    ////////////////
    // Audio Player Podcast
    ////////////////

    override fun onAudioPlayerPodcast(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    /**
     * The bundle is built by hand with no issue fields. Each podcast field is added only when
     * non-null. A null title is left out, while an empty title becomes "(not set)" through
     * truncateParam.
     */
    override fun onTimedAudioPlayerPodcast(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            wrapper.value?.also { putDouble("value", it.toDouble()) }
            wrapper.podcastFeedTitle?.also { putString(feedTitleKey, truncateParam(it)) }
            wrapper.podcastFeedUrl?.also { putString(feedUrlKey, truncateParam(it)) }
            wrapper.podcastItemTitle?.also { putString(feedItemTitleKey, truncateParam(it)) }
            wrapper.podcastItemUrl?.also { putString(feedItemUrlKey, truncateParam(it)) }
            wrapper.podcastItemId?.also { putString(feedItemIdKey, truncateParam(it)) }
            // The duration goes in as an int under feedItemDurationKey, a key whose name marks the
            // value as seconds.
            wrapper.podcastDuration?.also { putInt(feedItemDurationKey, it.toInt()) }
        })
    }

    ////////////////
    // Audio Player TTS
    ////////////////

    override fun onAudioPlayerTTS(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    /**
     * The payload is the same as the timed article events: article, page and issue fields plus the
     * optional value, reading rate and pagePosition.
     */
    override fun onTimedAudioPlayerTTSArticle(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, true).apply {
            wrapper.value?.also { putDouble("value", it.toDouble()) }
            wrapper.articleReadingRate?.also { putDouble(articleReadingRateKey, it.toDouble()) }
            wrapper.pagePosition?.also { putString(pagePositionKey, it) }
        })
    }

    ////////
    // Text Reader - Paywall view
    ////////

    // not available

    ////////
    // Authentication
    ////////

    override fun onAuthenticationView(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    override fun onAuthentificationViewPerformURLAction(wrapper: StatsWrapper) {
        // Only the url is sent, with no issue or page fields.
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(labelKey, truncateParam(wrapper.url))
        })
    }

    ////////
    // Bookmarks
    ////////

    override fun onBookmarks(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    ////////
    // Dashboard
    ////////

    override fun onDashBoard(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    /**
     * The url goes under labelKey here, while onDashboardWidgetOpenLink puts it under urlKey.
     */
    override fun onDashboardActionWidgetPerformURLAction(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(labelKey, truncateParam(wrapper.url))
            putString(widgetNameKey, truncateParam(wrapper.widgetName))
        })
    }

    /**
     * The issue fields are written by hand rather than through buildEventBundle, so bezugsart is
     * not sent for this event.
     */
    override fun onDashboardIssueWidgetOpenItem(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(widgetNameKey, truncateParam(wrapper.widgetName))
            putString(issueIdKey, truncateParam(wrapper.issueId))
            putString(issueDateKey, truncateParam(wrapper.issueDate))
            putString(issueMutationNameKey, truncateParam(wrapper.issueMutationName))
            putString(issueMutationKey, truncateParam(wrapper.issueMutation))
            putString(issueContentTypeKey, truncateParam(wrapper.issueContentType))
            putString(statsIdKey, truncateParam(wrapper.statsId))
        })
    }

    override fun onDashboardIssueWidgetShowAll(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(widgetNameKey, truncateParam(wrapper.widgetName))
        })
    }

    /**
     * The feed title and url are always "(not set)", whatever the wrapper holds.
     */
    override fun onDashboardLiveVideoWidgetOpenItem(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(widgetNameKey, truncateParam(wrapper.widgetName))
            putString(feedTitleAltKey, notSetValue)
            putString(feedUrlAltKey, notSetValue)
        })
    }

    /**
     * Because the alias keys match the podcast feed keys, RSS fields arrive under "feedUrl",
     * "feedTitle", "feedItemUrl", "feedItemTitle" and "feedItemId".
     */
    override fun onDashboardRSSWidgetOpenItem(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(widgetNameKey, truncateParam(wrapper.widgetName))
            putString(feedUrlAltKey2, truncateParam(wrapper.rssFeedUrl))
            putString(feedTitleAltKey2, truncateParam(wrapper.rssFeedTitle))
            putString(feedItemUrlAltKey, truncateParam(wrapper.rssItemUrl))
            putString(feedItemTitleAltKey, truncateParam(wrapper.rssItemTitle))
            putString(feedItemIdAltKey, truncateParam(wrapper.rssItemId))
        })
    }

    override fun onDashboardRssWidgetPerformURLAction(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(labelKey, truncateParam(wrapper.url))
            putString(widgetNameKey, truncateParam(wrapper.widgetName))
        })
    }

    /**
     * Only a subset is sent: no issue mutation name, content type, statsId or article title-only
     * field.
     */
    override fun onDashboardTopArticleWidgetOpenItem(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(widgetNameKey, truncateParam(wrapper.widgetName))
            putString(issueIdKey, truncateParam(wrapper.issueId))
            putString(issueDateKey, truncateParam(wrapper.issueDate))
            putString(issueMutationKey, truncateParam(wrapper.issueMutation))
            putString(articleIdKey, truncateParam(wrapper.articleId))
            putString(articleCidKey, truncateParam(wrapper.articleCid))
            putString(articleTitleKey, truncateParam(wrapper.articleTitle))
        })
    }

    /**
     * As with the live video widget, the feed title and url are fixed to "(not set)".
     */
    override fun onDashboardVideocastWidgetOpenItem(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(widgetNameKey, truncateParam(wrapper.widgetName))
            putString(feedTitleAltKey, notSetValue)
            putString(feedUrlAltKey, notSetValue)
        })
    }

    override fun onDashboardWebWidgetPerformURLAction(wrapper: StatsWrapper) {
        val eventBundle = Bundle().apply {
            putString(labelKey, truncateParam(wrapper.url))
            putString(widgetNameKey, truncateParam(wrapper.widgetName))
        }
        logFirebaseEvent(wrapper, eventBundle)
    }

    /**
     * Unlike the PerformURLAction handlers, the url is sent under urlKey, not labelKey.
     */
    override fun onDashboardWidgetOpenLink(wrapper: StatsWrapper) {
        val eventBundle = Bundle().apply {
            putString(urlKey, truncateParam(wrapper.url))
            putString(widgetNameKey, truncateParam(wrapper.widgetName))
        }
        logFirebaseEvent(wrapper, eventBundle)
    }

    /**
     * The podcast feed fields go through truncateParam here, so a null feed url is sent as "(not
     * set)" rather than left out as in onTimedAudioPlayerTTSArticle's sibling
     * onTimedAudioPlayerPodcast.
     */
    override fun onDashboardWidgetOpenPodcast(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(widgetNameKey, truncateParam(wrapper.widgetName))
            putString(feedUrlKey, truncateParam(wrapper.podcastFeedUrl))
            putString(feedTitleKey, truncateParam(wrapper.podcastFeedTitle))
        })
    }

    ////////
    // Deeplink
    ////////

    override fun onDeeplinkUserClicked(wrapper: StatsWrapper) {
        // The event is logged with no parameters; the bundle passed on is null.
        logFirebaseEvent(wrapper)
    }

    /**
     * Any of the three ids that is null or empty is sent as "(not set)", so the event always
     * carries all three keys.
     */
    override fun onDeeplinkUserClickedOnIssueDeeplink(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(issueIdKey, truncateParam(wrapper.issueId))
            putString(articleIdKey, truncateParam(wrapper.articleId))
            putString(pageIdKey, truncateParam(wrapper.pageId))
        })
    }

    override fun onDeeplinkUserClickedOnNewsDeeplink(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper)
    }

    override fun onDeeplinkUserClickedOnOpenShelfDeeplink(wrapper: StatsWrapper) {
        // The shelf value goes under labelKey.
        logFirebaseEvent(wrapper, Bundle().apply { putString(labelKey, truncateParam(wrapper.shelf)) })
    }

    override fun onDeeplinkUserClickedOnVoucherDeeplink(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(labelKey, truncateParam(wrapper.voucherCode))
        })
    }

    ////////
    // ePaper Viewer
    ////////

    override fun onEPaperViewer(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    override fun onEPaperViewerOpenPageNavigation(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, false, false))
    }

    ////////
    // Grid Shelf
    ////////

    override fun onFenlatro(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    override fun onFenlaTroChooseDate(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper)
    }

    override fun onFenlaTroOpenDatePicker(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper)
    }

    ////////
    // Issue Download
    ////////

    override fun onIssueDownloadBegins(wrapper: StatsWrapper) {
        // The start of a download sends only the issue id and mutation name, while
        // onIssueDownloadEnds sends all seven issue fields.
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(issueIdKey, truncateParam(wrapper.issueId))
            putString(issueMutationNameKey, truncateParam(wrapper.issueMutationName))
        })
    }

    /**
     * Both flags are false, so only the issue fields are sent.
     */
    override fun onIssueDownloadEnds(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, false, false))
    }

    ////////
    // Issue Download Background
    ////////

    override fun onIssueBackgroundDownloadBegins(wrapper: StatsWrapper) {
        // The payload is the same as onIssueDownloadBegins.
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(issueIdKey, truncateParam(wrapper.issueId))
            putString(issueMutationNameKey, truncateParam(wrapper.issueMutationName))
        })
    }

    override fun onIssueBackgroundDownloadEnds(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, false, false))
    }

    ////////
    // Issue Not Authorized
    ////////

    override fun onIssueNotAuthorized(wrapper: StatsWrapper) {
        // The event is logged with no parameters.
        logFirebaseEvent(wrapper)
    }

    ////////
    // Issue Open
    ////////

    override fun onIssueOpen(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, false, false))
    }

    ////////
    // Settings
    ////////

    override fun onSettingChangedPreferredReader(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            // The preferred reader setting goes under labelKey and is cut to 100 characters.
            putString(labelKey, truncateParam(wrapper.preferredReader))
        })
    }

    ////////
    // Issue Selected by User
    ////////

    override fun onIssueSelectedByUser(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper)
    }

    ////////
    // InApp Purchases
    ////////

    override fun onInAppPurchase(wrapper: StatsWrapper) {
        // The product id and type are each cut to 100 characters or sent as "(not set)".
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(productIdKey, truncateParam(wrapper.productId))
            putString(productTypeKey, truncateParam(wrapper.productType))
        })
    }

    ////////
    // Live Content
    ////////

    override fun onLiveContent(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    ////////
    // Multi Shelf
    ////////

    override fun onCalvitra(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    ////////
    // My Issues
    ////////

    override fun onZalnoLor(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    ////////
    // News Ticker
    ////////

    override fun onNewsTicker(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    override fun onNewsTickerAdOpenLink(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            // The feed title is fixed to "(not set)", and the ad url goes under urlKey.
            putString(feedTitleAltKey3, notSetValue)
            putString(urlKey, truncateParam(wrapper.url))
        })
    }

    /**
     * The news ticker feed title and url share the "feedTitle" and "feedUrl" keys with podcast and
     * RSS events.
     */
    override fun onPresentNewsTickerChannel(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(feedTitleAltKey3, truncateParam(wrapper.newsTickerFeedTitle))
            putString(feedUrlAltKey3, truncateParam(wrapper.newsTickerFeedUrl))
        })
    }

    /**
     * A ticker item also fills the shared item id, title and url keys.
     */
    override fun onPresentNewsTickerItem(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(feedTitleAltKey3, truncateParam(wrapper.newsTickerFeedTitle))
            putString(feedUrlAltKey3, truncateParam(wrapper.newsTickerFeedUrl))
            putString(feedItemIdAltKey2, truncateParam(wrapper.newsTickerItemId))
            putString(feedItemTitleAltKey2, truncateParam(wrapper.newsTickerItemTitle))
            putString(feedItemUrlAltKey2, truncateParam(wrapper.newsTickerItemUrl))
        })
    }

    ////////
    // Push Notifications
    ////////

    override fun onPushUserClickedFGDownload(wrapper: StatsWrapper) {
        // This is the only push click handler that also sends the issue id.
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(messageKey, truncateParam(wrapper.message))
            putString(imagePushKey, truncateParam(wrapper.imagePush))
            putString(issueIdKey, truncateParam(wrapper.issueId))
        })
    }

    override fun onPushUserClickedOnLivecontentNotification(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(messageKey, truncateParam(wrapper.message))
            putString(imagePushKey, truncateParam(wrapper.imagePush))
        })
    }

    /**
     * The payload matches the live content and message notification handlers: message text and
     * imagePush only.
     */
    override fun onPushUserClickedOnNewsNotification(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(messageKey, truncateParam(wrapper.message))
            putString(imagePushKey, truncateParam(wrapper.imagePush))
        })
    }

    override fun onPushUserClickedOnMessageNotification(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(messageKey, truncateParam(wrapper.message))
            putString(imagePushKey, truncateParam(wrapper.imagePush))
        })
    }

    /**
     * The web link variant adds the url under urlKey.
     */
    override fun onPushUserClickedOnWebLinkNotification(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(messageKey, truncateParam(wrapper.message))
            putString(imagePushKey, truncateParam(wrapper.imagePush))
            putString(urlKey, truncateParam(wrapper.url))
        })
    }

    /**
     * The payload is the same as onPushUserClickedOnWebLinkNotification.
     */
    override fun onReceivedPushNotification(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(messageKey, truncateParam(wrapper.message))
            putString(imagePushKey, truncateParam(wrapper.imagePush))
            putString(urlKey, truncateParam(wrapper.url))
        })
    }

    /**
     * The background download push sends the message and issue id but not imagePush.
     */
    override fun onPushReceivedBGDownload(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(messageKey, truncateParam(wrapper.message))
            putString(issueIdKey, truncateParam(wrapper.issueId))
        })
    }

    ////////
    // Preferences
    ////////

    override fun onPreferences(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    override fun onPreferencesSendFeedback(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper)
    }

    ////////
    // Region Select
    ////////

    override fun onRegionSelect(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    ////////
    // Region Change
    ////////

    override fun onRegionChange(wrapper: StatsWrapper) {
        // The region goes under labelKey.
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(labelKey, truncateParam(wrapper.region))
        })
    }

    ////////
    // Search
    ////////

    override fun onSearch(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    override fun onSearchInIssue(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    /**
     * The archive search sends only the term, with no issue fields.
     */
    override fun onSearchPerformSearchArchive(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(labelKey, truncateParam(wrapper.searchTerm))
        })
    }

    /**
     * The in-issue search also sends the seven issue fields, so the search term can be tied to the
     * issue.
     */
    override fun onSearchPerformSearchIssue(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, false, false).apply {
            putString(labelKey, truncateParam(wrapper.searchTerm))
        })
    }

    /**
     * The local search sends only the term, like the archive search.
     */
    override fun onSearchPerformSearchLocal(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(labelKey, truncateParam(wrapper.searchTerm))
        })
    }

    ////////
    // Start Screen
    ////////

    override fun onStartScreen(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    ////////
    // User Account
    ////////

    override fun onUserLogin(wrapper: StatsWrapper) {
        // The login and logout events carry no parameters.
        logFirebaseEvent(wrapper)
    }

    override fun onUserLogout(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper)
    }

    ////////
    // Other
    ////////

    override fun onArticleViewer(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    override fun onDorlaNor(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    override fun onOpenArticle(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, false, false))
    }

    /**
     * buildEventBundle with both flags false adds no page fields, so pageId is written here by
     * hand next to the url.
     */
    override fun onOpenWebsite(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, false, false).apply {
            putString(urlKey, truncateParam(wrapper.url))
            putString(pageIdKey, truncateParam(wrapper.pageId))
        })
    }

    /**
     * The url goes under labelKey, with no issue fields.
     */
    override fun onOpenSubissueDialog(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(labelKey, truncateParam(wrapper.url))
        })
    }

    /**
     * The page fields are included but not the article fields, and the ad url goes under labelKey.
     */
    override fun onPageOpenAd(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, true, false).apply {
            putString(labelKey, truncateParam(wrapper.url))
        })
    }

    override fun onAccessibilityShelf(wrapper: StatsWrapper) {
        StringUtils.trackScreen(wrapper, this, wrapper, wrapper)
    }

    /**
     * Only the url is sent, under labelKey.
     */
    override fun onCustomEventFromWebView(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, Bundle().apply {
            putString(labelKey, truncateParam(wrapper.url))
        })
    }
    /**
     * This method has no override modifier, so it is a method of this class alone. It sends the
     * issue and article fields but no page fields, and puts progressLabel under labelKey.
     */
    fun onArticleProgress(wrapper: StatsWrapper) {
        logFirebaseEvent(wrapper, buildEventBundle(wrapper, false, true).apply {
            putString(labelKey, truncateParam(wrapper.progressLabel))
        })
    }

}
