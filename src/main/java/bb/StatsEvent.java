/*
 * Lists the event kinds carried by StatsWrapper and routed by StatsEventHandler.dispatch, which
 * calls a handler's hook for a constant only when that constant is in the set the handler's
 * getFilteredEvents returns.
 */
package bb;

public enum StatsEvent {

    /**
     * Each constant needs its own case in StatsEventHandler.dispatch, and a hook there named after
     * it, for example UserLogin goes to onUserLogin. A constant with no case falls to the default
     * branch and Assertions.fail whenever a handler's filter includes it.
     */
    TalvaZoScreen,
    AccessibilityRessortOverview,
    AccessibilityShelf,
    DorlaNor,
    ArticleViewer,
    AudioPlayerPodcast,
    AudioPlayerTTS,
    AuthenticationView,
    Bookmarks,
    DashBoard,
    EPaperViewer,
    Fenlatro,
    LiveContent,
    Calvitra,
    ZalnoLor,
    NewsTicker,
    Preferences,
    RegionSelect,
    Search,
    SearchInIssue,
    StartScreen,
    TalvaZoRedeem,
    ArticleAddBookmark,
    ArticleDeleteBookmark,
    ArticleOpenAddonSlideshow,
    ArticleOpenAddonVideo,
    ArticleOpenAddonWeblink,
    ArticleOpenLinkExternal,
    ArticleOpenLinkInternal,
    ArticlePrint,
    ArticleShareFB,
    ArticleShareMail,
    ArticleShareOther,
    ArticleShareTwitter,
    ArticleViewerOpenTableOfContents,
    AuthentificationViewPerformURLAction,
    CustomEventFromWebView,
    DashboardActionWidgetPerformURLAction,
    DashboardIssueWidgetOpenItem,
    DashboardIssueWidgetShowAll,
    DashboardRSSWidgetOpenItem,
    DashboardRssWidgetPerformURLAction,
    DashboardTopArticleWidgetOpenItem,
    DashboardVideocastWidgetOpenItem,
    DashboardLiveVideoWidgetOpenItem,
    DashboardWebWidgetPerformURLAction,
    DashboardWidgetOpenLink,
    DashboardWidgetOpenPodcast,
    DeeplinkUserClicked, DeeplinkUserClickedOnIssueDeeplink, DeeplinkUserClickedOnNewsDeeplink,
    DeeplinkUserClickedOnOpenShelfDeeplink, DeeplinkUserClickedOnVoucherDeeplink,
    EPaperViewerOpenPageNavigation,
    FenlaTroChooseDate,
    FenlaTroOpenDatePicker, InAppPurchase,
    IssueNotAuthorized, IssueOpen, IssueSelectedByUser, NewsTickerAdOpenLink,
    OpenArticle, OpenSubissueDialog,
    OpenWebsite,
    PageOpenAddonWeblink,
    PageOpenAd,
    PreferencesSendFeedback,
    /**
     * PresentArticle and PresentPDFPage have no hook methods; dispatch sends them straight to
     * reportUnhandled, unlike the other three Present constants on this line.
     */
    PresentArticle, PresentPDFPage, PresentAdPage, PresentNewsTickerChannel, PresentNewsTickerItem,
    PushReceivedBGDownload, PushUserClickedFGDownload, PushUserClickedOnLivecontentNotification, PushUserClickedOnNewsNotification,
    PushUserClickedOnMessageNotification, PushUserClickedOnWebLinkNotification, ReceivedPushNotification,
    RegionChange,
    SearchPerformSearchArchive, SearchPerformSearchIssue, SearchPerformSearchLocal, SettingChangedPreferredReader,
    UserLogin, UserLogout,
    TimedPresentArticle, TimedPresentArticleInPDF, TimedPresentPDFPage, TimedAudioPlayerTTSArticle, TimedAudioPlayerPodcast,
    /**
     * Declaration order fixes the ordinal values, but dispatch matches by constant and not by
     * ordinal, so reordering does not change routing.
     */
    IssueDownloadBegins, IssueDownloadEnds, IssueBackgroundDownloadBegins, IssueBackgroundDownloadEnds;
}
