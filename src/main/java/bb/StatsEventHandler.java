/*
 * Routes statistics events to per-event hook methods for one tracking backend. A caller passes a
 * StatsWrapper to dispatch, which asks the subclass for its filter set and, only when the
 * wrapper's event is in it, calls the on-method chosen by the switch. Every on-method defaults to
 * reportUnhandled, which just writes a debug log line, so a subclass overrides only the events it
 * wants and lists them in its filter. Events outside the filter are dropped without any log.
 * Lifecycle hooks and the parameter and identifier setters are empty by default and are not called
 * from dispatch.
 */
package bb;

import java.util.LinkedHashMap;
import java.util.Set;

import logging.AppLog;
import v8.Assertions;

/**
 * Concrete subclasses must supply the three abstract methods below; everything else has a working
 * default, so a subclass that overrides no hook still compiles and merely logs each filtered
 * event.
 */
public abstract class StatsEventHandler {

    /**
     * Names the TrackingProvider this handler belongs to; no method in this class reads it, so any
     * check on the provider's consentRequired flag is made by whoever holds the handler.
     */
    public abstract TrackingProvider getProvider();

    /**
     * Returned as a raw Set and read by dispatch on every call, so it should be cheap to produce
     * and must not be null, or the contains call throws a NullPointerException. Elements that are
     * not StatsEvent values never match, and an empty set makes the handler ignore every event.
     */
    public abstract Set getFilteredEvents();


    /**
     * dispatch never consults this and nothing in this class calls it, so any forwarding to the
     * returned handler happens outside this class.
     */
    public abstract StatsEventHandler getFallbackHandler();

    /**
     * Final default for every on-method: it does no tracking and only logs a debug line naming the
     * event and the concrete subclass, so a filtered but unimplemented event shows in the log
     * instead of vanishing. For example, a subclass named MyHandler with UserLogin in its filter
     * and no onUserLogin override logs a message ending in StatsEvent UserLogin in filteredList of
     * MyHandler but method not implemented.
     */
    public final void reportUnhandled(StatsWrapper stats) {
        StatsEvent event = stats.event;
        // getClass resolves to the runtime subclass, not StatsEventHandler, so the log names the
        // handler that lacks the override.
        String className = getClass().getSimpleName();
        AppLog.INSTANCE.d("SharedStatsEventMethods Stats -> StatsEvent " + event + " in filteredList of " + className + " but method not implemented", new Object[0]);
    }

    // these methods are not abstract, so they can be overridden

    public void onTalvaZoScreen(StatsWrapper stats) {
        // Calling reportUnhandled here instead of doing nothing keeps a filtered event from
        // disappearing silently; each on-method below repeats this, and an override that should
        // still log must call it itself.
        reportUnhandled(stats);
    }

    public void onAccessibilityRessortOverview(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onAccessibilityShelf(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDorlaNor(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onArticleViewer(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onAudioPlayerPodcast(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onAudioPlayerTTS(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onAuthenticationView(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onBookmarks(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDashBoard(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onEPaperViewer(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onFenlatro(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onLiveContent(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onCalvitra(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onZalnoLor(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onNewsTicker(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onPreferences(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onRegionSelect(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onSearch(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onSearchInIssue(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onStartScreen(StatsWrapper stats) {
        reportUnhandled(stats);
    }


    public void onTalvaZoRedeem(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onArticleAddBookmark(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onArticleDeleteBookmark(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onArticleOpenAddonSlideshow(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onArticleOpenAddonVideo(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onArticleOpenAddonWeblink(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onArticleOpenLinkExternal(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onArticleOpenLinkInternal(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onArticlePrint(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onArticleShareFB(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onArticleShareMail(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onArticleShareOther(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onArticleShareTwitter(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onArticleViewerOpenTableOfContents(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onAuthentificationViewPerformURLAction(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onCustomEventFromWebView(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDashboardActionWidgetPerformURLAction(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDashboardIssueWidgetOpenItem(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDashboardIssueWidgetShowAll(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDashboardRSSWidgetOpenItem(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDashboardRssWidgetPerformURLAction(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDashboardTopArticleWidgetOpenItem(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDashboardVideocastWidgetOpenItem(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDashboardLiveVideoWidgetOpenItem(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDashboardWebWidgetPerformURLAction(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDashboardWidgetOpenLink(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDashboardWidgetOpenPodcast(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDeeplinkUserClicked(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDeeplinkUserClickedOnIssueDeeplink(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDeeplinkUserClickedOnNewsDeeplink(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDeeplinkUserClickedOnOpenShelfDeeplink(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onDeeplinkUserClickedOnVoucherDeeplink(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onEPaperViewerOpenPageNavigation(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onFenlaTroChooseDate(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onFenlaTroOpenDatePicker(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onInAppPurchase(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onIssueNotAuthorized(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onIssueOpen(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onIssueSelectedByUser(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onNewsTickerAdOpenLink(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onOpenArticle(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onOpenSubissueDialog(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onOpenWebsite(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onPageOpenAddonWeblink(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onPageOpenAd(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onPreferencesSendFeedback(StatsWrapper stats) {
        reportUnhandled(stats);
    }


    /**
     * There is no onPresentArticle or onPresentPDFPage method; dispatch sends those two events
     * straight to reportUnhandled, so this is the first Present hook a subclass can override.
     */
    public void onPresentAdPage(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onPresentNewsTickerChannel(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onPresentNewsTickerItem(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onPushReceivedBGDownload(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onPushUserClickedFGDownload(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onPushUserClickedOnLivecontentNotification(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onPushUserClickedOnNewsNotification(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onPushUserClickedOnMessageNotification(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onPushUserClickedOnWebLinkNotification(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onReceivedPushNotification(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onRegionChange(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onSearchPerformSearchArchive(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onSearchPerformSearchIssue(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onSearchPerformSearchLocal(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onSettingChangedPreferredReader(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onUserLogin(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onUserLogout(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    /**
     * The Timed hooks receive the same StatsWrapper as the others; any duration they need has to
     * come from the wrapper, since this class keeps no timing state.
     */
    public void onTimedPresentArticle(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onTimedPresentArticleInPDF(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onTimedPresentPDFPage(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onTimedAudioPlayerTTSArticle(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onTimedAudioPlayerPodcast(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    /**
     * Download begin and end arrive as separate events through separate dispatch calls; this class
     * holds no state linking a begin to its end, so a subclass that pairs them must keep that
     * state itself.
     */
    public void onIssueDownloadBegins(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onIssueDownloadEnds(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onIssueBackgroundDownloadBegins(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    public void onIssueBackgroundDownloadEnds(StatsWrapper stats) {
        reportUnhandled(stats);
    }

    /**
     * Empty lifecycle hook; dispatch neither calls it nor waits for it, so events are routed
     * whether or not onStart has run.
     */
    public void onStart() {

    }

    /**
     * Also empty; after onStop, dispatch still routes events because no started or stopped state
     * exists here.
     */
    public void onStop() {

    }

    /**
     * Empty by default and independent of getFilteredEvents, so a reset leaves the filter
     * unchanged.
     */
    public void onReset() {

    }

    /**
     * Unsynchronized counterpart of setParams; both are empty here and neither is invoked from
     * dispatch, so which one a caller uses is decided outside this class.
     */
    public void onParams(LinkedHashMap<String, String> params) {

    }

    /**
     * Declared synchronized, so it locks on this handler; the modifier is not inherited, and an
     * override must repeat it to keep that locking. LinkedHashMap keeps the caller's insertion
     * order of the key-value pairs.
     */
    public synchronized void setParams(LinkedHashMap<String, String> params) {

    }

    /**
     * Synchronized like setParams and empty by default; type and identifier arrive as two plain
     * strings with no checks here.
     */
    public synchronized void setIdentifier(String type, String identifier) {
    }


    /**
     * Final, so every subclass routes events the same way and can change behaviour only through
     * its filter and its on-methods. It runs on the caller's thread and is not synchronized, so
     * overrides that touch state shared with setParams or setIdentifier must lock on their own.
     */
    public final void dispatch(StatsWrapper stats) {
        // Unchecked conversion from the raw Set; it is read fresh on each call, so a subclass may
        // change its filter at runtime and the next event sees the change.
        Set<StatsEvent> filteredEventList = getFilteredEvents();

        // The filter is checked before the switch: an event missing from the set reaches no
        // on-method and produces no log line, unlike a filtered event whose hook is not
        // overridden.
        if (filteredEventList.contains(stats.event)) {
            // Arrow cases do not fall through, so each event triggers exactly one call. For
            // example, with a filter holding only UserLogin and IssueOpen, a UserLogout event
            // stops at the check above, while IssueOpen goes to onIssueOpen.
            switch (stats.event) {
                case TalvaZoScreen -> onTalvaZoScreen(stats);
                case AccessibilityRessortOverview -> onAccessibilityRessortOverview(stats);
                case AccessibilityShelf -> onAccessibilityShelf(stats);
                case DorlaNor -> onDorlaNor(stats);
                case ArticleViewer -> onArticleViewer(stats);
                case AudioPlayerPodcast -> onAudioPlayerPodcast(stats);
                case AudioPlayerTTS -> onAudioPlayerTTS(stats);
                case AuthenticationView -> onAuthenticationView(stats);
                case Bookmarks -> onBookmarks(stats);
                case DashBoard -> onDashBoard(stats);
                case EPaperViewer -> onEPaperViewer(stats);
                case Fenlatro -> onFenlatro(stats);
                case LiveContent -> onLiveContent(stats);
                case Calvitra -> onCalvitra(stats);
                case ZalnoLor -> onZalnoLor(stats);
                case NewsTicker -> onNewsTicker(stats);
                case Preferences -> onPreferences(stats);
                case RegionSelect -> onRegionSelect(stats);
                case Search -> onSearch(stats);
                case SearchInIssue -> onSearchInIssue(stats);
                case StartScreen -> onStartScreen(stats);
                case TalvaZoRedeem -> onTalvaZoRedeem(stats);
                case ArticleAddBookmark -> onArticleAddBookmark(stats);
                case ArticleDeleteBookmark -> onArticleDeleteBookmark(stats);
                case ArticleOpenAddonSlideshow -> onArticleOpenAddonSlideshow(stats);
                case ArticleOpenAddonVideo -> onArticleOpenAddonVideo(stats);
                case ArticleOpenAddonWeblink -> onArticleOpenAddonWeblink(stats);
                case ArticleOpenLinkExternal -> onArticleOpenLinkExternal(stats);
                case ArticleOpenLinkInternal -> onArticleOpenLinkInternal(stats);
                case ArticlePrint -> onArticlePrint(stats);
                case ArticleShareFB -> onArticleShareFB(stats);
                case ArticleShareMail -> onArticleShareMail(stats);
                case ArticleShareOther -> onArticleShareOther(stats);
                case ArticleShareTwitter -> onArticleShareTwitter(stats);
                case ArticleViewerOpenTableOfContents -> onArticleViewerOpenTableOfContents(stats);
                case AuthentificationViewPerformURLAction ->
                        onAuthentificationViewPerformURLAction(stats);
                case CustomEventFromWebView -> onCustomEventFromWebView(stats);
                case DashboardActionWidgetPerformURLAction ->
                        onDashboardActionWidgetPerformURLAction(stats);
                case DashboardIssueWidgetOpenItem -> onDashboardIssueWidgetOpenItem(stats);
                case DashboardIssueWidgetShowAll -> onDashboardIssueWidgetShowAll(stats);
                case DashboardRSSWidgetOpenItem -> onDashboardRSSWidgetOpenItem(stats);
                case DashboardRssWidgetPerformURLAction -> onDashboardRssWidgetPerformURLAction(stats);
                case DashboardTopArticleWidgetOpenItem -> onDashboardTopArticleWidgetOpenItem(stats);
                case DashboardVideocastWidgetOpenItem -> onDashboardVideocastWidgetOpenItem(stats);
                case DashboardLiveVideoWidgetOpenItem -> onDashboardLiveVideoWidgetOpenItem(stats);
                case DashboardWebWidgetPerformURLAction -> onDashboardWebWidgetPerformURLAction(stats);
                case DashboardWidgetOpenLink -> onDashboardWidgetOpenLink(stats);
                case DashboardWidgetOpenPodcast -> onDashboardWidgetOpenPodcast(stats);
                case DeeplinkUserClicked -> onDeeplinkUserClicked(stats);
                case DeeplinkUserClickedOnIssueDeeplink -> onDeeplinkUserClickedOnIssueDeeplink(stats);
                case DeeplinkUserClickedOnNewsDeeplink -> onDeeplinkUserClickedOnNewsDeeplink(stats);
                case DeeplinkUserClickedOnOpenShelfDeeplink -> onDeeplinkUserClickedOnOpenShelfDeeplink(stats);
                case DeeplinkUserClickedOnVoucherDeeplink -> onDeeplinkUserClickedOnVoucherDeeplink(stats);
                case EPaperViewerOpenPageNavigation -> onEPaperViewerOpenPageNavigation(stats);
                case FenlaTroChooseDate -> onFenlaTroChooseDate(stats);
                case FenlaTroOpenDatePicker -> onFenlaTroOpenDatePicker(stats);
                case InAppPurchase -> onInAppPurchase(stats);
                case IssueNotAuthorized -> onIssueNotAuthorized(stats);
                case IssueOpen -> onIssueOpen(stats);
                case IssueSelectedByUser -> onIssueSelectedByUser(stats);
                case NewsTickerAdOpenLink -> onNewsTickerAdOpenLink(stats);
                case OpenArticle -> onOpenArticle(stats);
                case OpenSubissueDialog -> onOpenSubissueDialog(stats);
                case OpenWebsite -> onOpenWebsite(stats);
                case PageOpenAddonWeblink -> onPageOpenAddonWeblink(stats);
                case PageOpenAd -> onPageOpenAd(stats);
                case PreferencesSendFeedback -> onPreferencesSendFeedback(stats);
                // These two events have no hook of their own, so listing them in a filter only
                // yields the unhandled log line; TimedPresentArticle and TimedPresentPDFPage do
                // have hooks.
                case PresentArticle -> reportUnhandled(stats);
                case PresentPDFPage -> reportUnhandled(stats);
                case PresentAdPage -> onPresentAdPage(stats);
                case PresentNewsTickerChannel -> onPresentNewsTickerChannel(stats);
                case PresentNewsTickerItem -> onPresentNewsTickerItem(stats);
                case PushReceivedBGDownload -> onPushReceivedBGDownload(stats);
                case PushUserClickedFGDownload -> onPushUserClickedFGDownload(stats);
                case PushUserClickedOnLivecontentNotification -> onPushUserClickedOnLivecontentNotification(stats);
                case PushUserClickedOnNewsNotification -> onPushUserClickedOnNewsNotification(stats);
                case PushUserClickedOnMessageNotification -> onPushUserClickedOnMessageNotification(stats);
                case PushUserClickedOnWebLinkNotification -> onPushUserClickedOnWebLinkNotification(stats);
                case ReceivedPushNotification -> onReceivedPushNotification(stats);
                case RegionChange -> onRegionChange(stats);
                case SearchPerformSearchArchive -> onSearchPerformSearchArchive(stats);
                case SearchPerformSearchIssue -> onSearchPerformSearchIssue(stats);
                case SearchPerformSearchLocal -> onSearchPerformSearchLocal(stats);
                case SettingChangedPreferredReader -> onSettingChangedPreferredReader(stats);
                case UserLogin -> onUserLogin(stats);
                case UserLogout -> onUserLogout(stats);
                case TimedPresentArticle -> onTimedPresentArticle(stats);
                case TimedPresentArticleInPDF -> onTimedPresentArticleInPDF(stats);
                case TimedPresentPDFPage -> onTimedPresentPDFPage(stats);
                case TimedAudioPlayerTTSArticle -> onTimedAudioPlayerTTSArticle(stats);
                case TimedAudioPlayerPodcast -> onTimedAudioPlayerPodcast(stats);
                case IssueDownloadBegins -> onIssueDownloadBegins(stats);
                case IssueDownloadEnds -> onIssueDownloadEnds(stats);
                case IssueBackgroundDownloadBegins -> onIssueBackgroundDownloadBegins(stats);
                case IssueBackgroundDownloadEnds -> onIssueBackgroundDownloadEnds(stats);

                // Every StatsEvent constant currently has a case above, so this branch is reached
                // only if a constant is added to the enum without a matching case and the
                // handler's filter includes it.
                default -> Assertions.fail();
            }
        }
    }
}
