/*
 * Declares the device REST endpoints as Retrofit suspend functions: each method takes a
 * Continuation last and returns Object, which is either the decoded result or the suspension
 * marker. Every path begins with a slash, so Retrofit resolves it from the host root of the base
 * URL and drops any path the base URL carries. Query values are appended to the URL, Path values
 * replace the matching braces after URL-encoding, and Body objects are serialized by the
 * configured converter. A non-2xx reply ends the call with an exception instead of a value.
 */
package app.bookmark;

import app.model2.AboCredentials;
import app.model2.AboPremiumContentResponse;
import app.model2.AboUserInfoResponse;
import app.model2.AdContentInfo;
import app.model2.ApplicationSettings;
import app.model2.ArchiveCriteriaResponse;
import app.model2.ArchiveItem;
import app.model2.AuthTokenRequest;
import app.model2.AuthTokenResponse;
import app.model2.BookmarkList;
import app.model2.BookmarkListChangeTimeResponse;
import app.model2.BookmarkListRegisterRequest;
import app.model2.ClientMessage;
import app.model2.ClientSettingsWrapper;
import app.model2.DashboardIssueRequest;
import app.model2.DashboardWidgetConfig;
import app.model2.Device;
import app.model2.DsgvoPermission;
import app.model2.IssueDetailsRequestWrapper;
import app.model2.IssueDetailsResponseWrapper;
import app.model2.IssueResponse;
import app.model2.CalvitraRowConfig;
import app.model2.PaymentProductInfo;
import app.model2.PaymentVerification;
import app.model2.RegisterDeviceRequest;
import app.model2.RegisterDeviceResponse;
import app.model2.Region;
import app.model2.RestorePaymentsRequest;
import app.model2.RestorePaymentsResponse;
import app.model2.ShareLinkRequest;
import app.model2.ShareLinkResponse;
import app.model2.ShelfIssuesRequest;
import app.model2.ShelfIssuesResponse;
import app.model2.StatsEvent;
import app.model2.ToggleStatusResponse;
import app.model2.VerifyPaymentResponse;
import app.model2.Voucher;

import java.util.List;

public interface DeviceApi {
    /**
     * Sends issueId once and repeats ignoreVendorId for each list element: a list of a and b gives
     * ignoreVendorId=a&ignoreVendorId=b, and an empty list adds no such parameter.
     */
    @retrofit2.http.GET("/device/rest/api/advt/adContentForIssue")
    Object getAdContentForIssue(
            @retrofit2.http.Query("issueId") String issueId,
            @retrofit2.http.Query("ignoreVendorId") List<String> ignoreVendorIds,
            kotlin.coroutines.Continuation<? super AdContentInfo> continuation
    );

    /**
     * Sends aboDevMode as a query string; a null value leaves the parameter out of the URL
     * entirely.
     */
    @retrofit2.http.GET("/device/rest/api/applicationSettings")
    Object getApplicationSettings(
            @retrofit2.http.Query("aboDevMode") String aboDevMode,
            kotlin.coroutines.Continuation<? super ApplicationSettings> continuation
    );

    /**
     * Takes nothing but the continuation; the settings arrive wrapped in ClientSettingsWrapper.
     */
    @retrofit2.http.GET("/device/rest/api/settings/clientAppSettings")
    Object getClientAppSettings(
            kotlin.coroutines.Continuation<? super ClientSettingsWrapper> continuation
    );

    /**
     * Reads the device record; saveDevice below sends the same type back to this path with PATCH.
     */
    @retrofit2.http.GET("/device/rest/api/device")
    Object getDevice(
            kotlin.coroutines.Continuation<? super Device> continuation
    );

    /**
     * Sends the whole Device object as the PATCH body. The result type is Unit, so success shows
     * only as a return without an exception.
     */
    @retrofit2.http.PATCH("/device/rest/api/device")
    Object saveDevice(
            @retrofit2.http.Body Device device,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    /**
     * Returns every dashboard widget config at once, decoded into a list.
     */
    @retrofit2.http.GET("/device/rest/api/dashboardWidgetConfig")
    Object getDashboardWidgetConfigs(
            kotlin.coroutines.Continuation<? super List<DashboardWidgetConfig>> continuation
    );

    /**
     * The int id is written into the path in decimal, so 42 gives
     * /dashboardWidgetConfig/42/minIssueDate; the date comes back as a plain String.
     */
    @retrofit2.http.GET("/device/rest/api/dashboardWidgetConfig/{id}/minIssueDate")
    Object getDashboardWidgetMinIssueDate(
            @retrofit2.http.Path("id") int configId,
            kotlin.coroutines.Continuation<? super String> continuation
    );

    /**
     * Looks up one config by the key query value instead of by numeric id.
     */
    @retrofit2.http.GET("/device/rest/api/dashboardWidgetConfig/findByKey")
    Object getDashboardWidgetConfigByKey(
            @retrofit2.http.Query("key") String key,
            kotlin.coroutines.Continuation<? super DashboardWidgetConfig> continuation
    );

    /**
     * Row-config counterpart of getDashboardWidgetConfigs, returning all configs as a list.
     */
    @retrofit2.http.GET("/device/rest/api/calvitraRowConfig")
    Object getCalvitraRowConfigs(
            kotlin.coroutines.Continuation<? super List<CalvitraRowConfig>> continuation
    );

    /**
     * Looks up one row config by key; the id-based lookup below takes an int path value instead.
     */
    @retrofit2.http.GET("/device/rest/api/calvitraRowConfig/findByKey")
    Object getCalvitraRowConfigByKey(
            @retrofit2.http.Query("key") String key,
            kotlin.coroutines.Continuation<? super CalvitraRowConfig> continuation
    );

    /**
     * Same minIssueDate lookup as for dashboard widgets, but under calvitraRowConfig; the result
     * is again a String.
     */
    @retrofit2.http.GET("/device/rest/api/calvitraRowConfig/{id}/minIssueDate")
    Object getCalvitraRowMinIssueDate(
            @retrofit2.http.Path("id") int configId,
            kotlin.coroutines.Continuation<? super String> continuation
    );

    /**
     * Creates a bookmark list from the registration request and returns the resulting
     * BookmarkList.
     */
    @retrofit2.http.POST("/device/rest/api/bookmarkList")
    Object createBookmarkList(
            @retrofit2.http.Body BookmarkListRegisterRequest request,
            kotlin.coroutines.Continuation<? super BookmarkList> continuation
    );

    /**
     * The name in each {placeholder} must match its retrofit2.http.Path value exactly.
     */
    @retrofit2.http.GET("/device/rest/api/bookmarkList/{id}/changeTime")
    Object getBookmarkChangeTime(
            @retrofit2.http.Path("id") String id,
            kotlin.coroutines.Continuation<? super BookmarkListChangeTimeResponse> continuation
    );

    /**
     * Uses retrofit2.http.HTTP so that this DELETE can send the registration request as its body; hasBody =
     * true is what allows it.
     */
    @retrofit2.http.HTTP(method = "DELETE", path = "/device/rest/api/bookmarkList/{id}", hasBody = true)
    Object deleteBookmarkList(
            @retrofit2.http.Path("id") String id,
            @retrofit2.http.Body BookmarkListRegisterRequest request,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    /**
     * Takes no parameters and returns all client messages as a list.
     */
    @retrofit2.http.GET("/device/rest/api/clientMessage")
    Object getClientMessages(
            kotlin.coroutines.Continuation<? super List<ClientMessage>> continuation
    );

    /**
     * Posts the permission object as the body. No value is returned, so only an exception signals
     * failure.
     */
    @retrofit2.http.POST("/device/rest/api/dsgvo/dsPermission")
    Object updateDsPermission(
            @retrofit2.http.Body DsgvoPermission permission,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    /**
     * Posts the credentials in the body and decodes the user info. verifyAboLogin uses the same
     * request and response types on a different path.
     */
    @retrofit2.http.POST("/device/rest/api/abo2/aboUserInfo")
    Object getAboUserInfo(
            @retrofit2.http.Body AboCredentials credentials,
            kotlin.coroutines.Continuation<? super AboUserInfoResponse> continuation
    );

    /**
     * Sends no parameters; success is signalled only by returning without an exception.
     */
    @retrofit2.http.POST("/device/rest/api/abo2/ensureAboDeviceLimit")
    Object ensureAboDeviceLimit(
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    @retrofit2.http.POST("/device/rest/api/abo2/verifyLogin")
    Object verifyAboLogin(
            @retrofit2.http.Body AboCredentials credentials,
            kotlin.coroutines.Continuation<? super AboUserInfoResponse> continuation
    );

    /**
     * Uses PUT rather than POST, with the credentials as the body and no result value.
     */
    @retrofit2.http.PUT("/device/rest/api/abo2/logout")
    Object logoutAbo(
            @retrofit2.http.Body AboCredentials credentials,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    /**
     * Another POST that takes AboCredentials in the body, here decoding the premium content types.
     */
    @retrofit2.http.POST("/device/rest/api/abo2/premiumContentTypes")
    Object getAboPremiumContentTypes(
            @retrofit2.http.Body AboCredentials credentials,
            kotlin.coroutines.Continuation<? super AboPremiumContentResponse> continuation
    );

    /**
     * Exchanges the token request body for an AuthTokenResponse.
     */
    @retrofit2.http.POST("/device/rest/api/auth/token")
    Object requestAuthToken(
            @retrofit2.http.Body AuthTokenRequest request,
            kotlin.coroutines.Continuation<? super AuthTokenResponse> continuation
    );

    /**
     * PUTs to the same path that createBookmarkList POSTs to; the full BookmarkList is sent and
     * the updated list is returned.
     */
    @retrofit2.http.PUT("/device/rest/api/bookmarkList")
    Object updateBookmarkList(
            @retrofit2.http.Body BookmarkList bookmark,
            kotlin.coroutines.Continuation<? super BookmarkList> continuation
    );

    /**
     * issueId is a String path value, so it is URL-encoded rather than formatted as a number.
     */
    @retrofit2.http.GET("/device/rest/api/issue/{issueId}")
    Object getIssue(
            @retrofit2.http.Path("issueId") String issueId,
            kotlin.coroutines.Continuation<? super IssueResponse> continuation
    );

    /**
     * Both values travel as query strings. The issue id comes back as an Integer, unlike the
     * String ids that the issue paths take.
     */
    @retrofit2.http.GET("/device/rest/api/issue/findIdByMutationAndDate")
    Object findIssueIdByMutationAndDate(
            @retrofit2.http.Query("mutationShortcut") String mutationShortcut,
            @retrofit2.http.Query("issueDate") String issueDate,
            kotlin.coroutines.Continuation<? super Integer> continuation
    );

    /**
     * Returns the earlier issue ids, as Strings, for the issue named in the path.
     */
    @retrofit2.http.GET("/device/rest/api/issue/{issueId}/previousIssueIds")
    Object getPreviousIssueIds(
            @retrofit2.http.Path("issueId") String issueId,
            kotlin.coroutines.Continuation<? super List<String>> continuation
    );

    /**
     * Returns each subissue as a full IssueResponse, not just its id.
     */
    @retrofit2.http.GET("/device/rest/api/issue/{issueId}/subissues")
    Object getSubissues(
            @retrofit2.http.Path("issueId") String issueId,
            kotlin.coroutines.Continuation<? super List<IssueResponse>> continuation
    );

    /**
     * The shelf and dashboard searches take different request types but decode into the same
     * ShelfIssuesResponse.
     */
    @retrofit2.http.POST("/device/rest/api/issue/shelf/findByCriteria")
    Object findShelfIssuesByCriteria(
            @retrofit2.http.Body ShelfIssuesRequest request,
            kotlin.coroutines.Continuation<? super ShelfIssuesResponse> continuation
    );

    @retrofit2.http.POST("/device/rest/api/issue/dashboard/findByCriteria")
    Object findDashboardIssuesByCriteria(
            @retrofit2.http.Body DashboardIssueRequest request,
            kotlin.coroutines.Continuation<? super ShelfIssuesResponse> continuation
    );

    /**
     * Combines a path id with a request body, so both must be supplied.
     */
    @retrofit2.http.POST("/device/rest/api/issue/{issueId}/issueDetails")
    Object updateIssueDetails(
            @retrofit2.http.Path("issueId") String issueId,
            @retrofit2.http.Body IssueDetailsRequestWrapper request,
            kotlin.coroutines.Continuation<? super IssueDetailsResponseWrapper> continuation
    );

    /**
     * POST with no body; the new status is read from the ToggleStatusResponse.
     */
    @retrofit2.http.POST("/device/rest/api/issue/{issueId}/toggleActiveStatus")
    Object toggleIssueActiveStatus(
            @retrofit2.http.Path("issueId") String issueId,
            kotlin.coroutines.Continuation<? super ToggleStatusResponse> continuation
    );

    /**
     * Has no query parameters; the variant below adds a mutationShortcut filter.
     */
    @retrofit2.http.GET("/device/rest/api/paymentProduct/findByPlatform")
    Object getPaymentProductsByPlatform(
            kotlin.coroutines.Continuation<? super List<PaymentProductInfo>> continuation
    );

    @retrofit2.http.GET("/device/rest/api/paymentProduct/findByPlatformAndMutation")
    Object getPaymentProductsByPlatformAndMutation(
            @retrofit2.http.Query("mutationShortcut") String mutationShortcut,
            kotlin.coroutines.Continuation<? super List<PaymentProductInfo>> continuation
    );

    /**
     * Posts the restore request and returns the RestorePaymentsResponse.
     */
    @retrofit2.http.POST("/device/rest/api/payment/restore")
    Object restorePayment(
            @retrofit2.http.Body RestorePaymentsRequest request,
            kotlin.coroutines.Continuation<? super RestorePaymentsResponse> continuation
    );

    /**
     * Posts the verification object and decodes a VerifyPaymentResponse.
     */
    @retrofit2.http.POST("/device/rest/api/payment/verify")
    Object verifyPayment(
            @retrofit2.http.Body PaymentVerification verification,
            kotlin.coroutines.Continuation<? super VerifyPaymentResponse> continuation
    );

    /**
     * Posts the share link request and returns the generated ShareLinkResponse.
     */
    @retrofit2.http.POST("/device/rest/api/shareLink")
    Object createShareLink(
            @retrofit2.http.Body ShareLinkRequest request,
            kotlin.coroutines.Continuation<? super ShareLinkResponse> continuation
    );

    /**
     * Returns Unit, but the caller still suspends until the reply arrives, and a non-2xx reply
     * still throws.
     */
    @retrofit2.http.POST("/device/rest/api/statsEvent")
    Object postStatsEvent(
            @retrofit2.http.Body StatsEvent event,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    @retrofit2.http.GET("/device/rest/api/region")
    Object getRegions(
            kotlin.coroutines.Continuation<? super List<Region>> continuation
    );

    /**
     * This criteria search and the semanticSearch below send the same ArchiveItem body and decode
     * the same ArchiveCriteriaResponse; only the path differs.
     */
    @retrofit2.http.POST("/device/rest/api/archiveArticle/findByCriteria")
    Object findArchiveArticlesByCriteria(
            @retrofit2.http.Body ArchiveItem request,
            kotlin.coroutines.Continuation<? super ArchiveCriteriaResponse> continuation
    );

    @retrofit2.http.POST("/device/rest/api/archiveArticle/semanticSearch")
    Object semanticSearchArchiveArticles(
            @retrofit2.http.Body ArchiveItem request,
            kotlin.coroutines.Continuation<? super ArchiveCriteriaResponse> continuation
    );

    /**
     * The voucher code is a path segment and is URL-encoded, so a code containing a slash stays a
     * single segment.
     */
    @retrofit2.http.POST("/device/rest/api/voucher/{code}/consume")
    Object consumeVoucher(
            @retrofit2.http.Path("code") String code,
            kotlin.coroutines.Continuation<? super Voucher> continuation
    );

    /**
     * Has two placeholders, code and issueId, each bound by its own retrofit2.http.Path.
     */
    @retrofit2.http.POST("/device/rest/api/voucher/{code}/consumeForIssue/{issueId}")
    Object consumeVoucherForIssue(
            @retrofit2.http.Path("code") String code,
            @retrofit2.http.Path("issueId") String issueId,
            kotlin.coroutines.Continuation<? super Voucher> continuation
    );

    /**
     * The boolean is written as true or false in the query, for example validOnly=true.
     */
    @retrofit2.http.GET("/device/rest/api/voucher")
    Object getVouchers(
            @retrofit2.http.Query("validOnly") boolean isValidOnly,
            kotlin.coroutines.Continuation<? super List<Voucher>> continuation
    );

    /**
     * The only endpoint under /device/rest/registration rather than /device/rest/api.
     */
    @retrofit2.http.POST("/device/rest/registration/registerDevice")
    Object registerDevice(
            @retrofit2.http.Body RegisterDeviceRequest request,
            kotlin.coroutines.Continuation<? super RegisterDeviceResponse> continuation
    );
}
