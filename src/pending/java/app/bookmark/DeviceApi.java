package app.bookmark;

import app.model2.AboCredentials;
import app.model2.AboPremiumContentResponse;
import app.model2.AboUserInfoResponse;
import app.model2.AdContentInfo;
import model.ApplicationSettings;
import app.model2.ArchiveCriteriaResponse;
import app.model2.ArchiveItem;
import app.model2.AuthTokenRequest;
import model.AuthTokenResponse;
import app.model2.BookmarkList;
import app.model2.BookmarkListChangeTimeResponse;
import app.model2.BookmarkListRegisterRequest;
import model.ClientMessage;
import app.model2.ClientSettingsWrapper;
import app.model2.DashboardIssueRequest;
import model.DashboardWidgetConfig;
import model.Device;
import app.model2.DsgvoPermission;
import app.model2.IssueDetailsRequestWrapper;
import app.model2.IssueDetailsResponseWrapper;
import app.model2.IssueResponse;
import model.MultishelfRowConfig;
import app.model2.PaymentProductInfo;
import app.model2.PaymentVerification;
import app.model2.RegisterDeviceRequest;
import app.model2.RegisterDeviceResponse;
import model.Region;
import app.model2.RestorePaymentsRequest;
import app.model2.RestorePaymentsResponse;
import app.model2.ShareLinkRequest;
import model.ShareLinkResponse;
import app.model2.ShelfIssuesRequest;
import app.model2.ShelfIssuesResponse;
import app.model2.StatsEvent;
import model.ToggleStatusResponse;
import app.model2.VerifyPaymentResponse;
import app.model2.Voucher;

import java.util.List;

/**
 * Every method takes its continuation last and returns Object. The real result type appears only
 * in the continuation's bound.
 */
public interface DeviceApi {
    /**
     * The name ignoreVendorId is singular, but it is bound to a whole list of vendor ids.
     */
    @rs.f_2("/device/rest/api/advt/adContentForIssue")
    Object getAdContentForIssue(
            @rs.t_2("issueId") String issueId,
            @rs.t_2("ignoreVendorId") List<String> ignoreVendorIds,
            kotlin.coroutines.Continuation<? super AdContentInfo> continuation
    );

    /**
     * aboDevMode is sent as a String, not a boolean.
     */
    @rs.f_2("/device/rest/api/applicationSettings")
    Object getApplicationSettings(
            @rs.t_2("aboDevMode") String aboDevMode,
            kotlin.coroutines.Continuation<? super ApplicationSettings> continuation
    );

    @rs.f_2("/device/rest/api/settings/clientAppSettings")
    Object getClientAppSettings(
            kotlin.coroutines.Continuation<? super ClientSettingsWrapper> continuation
    );

    @rs.f_2("/device/rest/api/device")
    Object getDevice(
            kotlin.coroutines.Continuation<? super Device> continuation
    );

    /**
     * Uses the same path as getDevice. Only the annotation differs, and the Device travels as the
     * body.
     */
    @rs.n_2("/device/rest/api/device")
    Object saveDevice(
            @rs.a_2 Device device,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    @rs.f_2("/device/rest/api/dashboardWidgetConfig")
    Object getDashboardWidgetConfigs(
            kotlin.coroutines.Continuation<? super List<DashboardWidgetConfig>> continuation
    );

    /**
     * The minimum issue date comes back as a raw String. Callers must parse it themselves.
     */
    @rs.f_2("/device/rest/api/dashboardWidgetConfig/{id}/minIssueDate")
    Object getDashboardWidgetMinIssueDate(
            @rs.s_2("id") int configId,
            kotlin.coroutines.Continuation<? super String> continuation
    );

    @rs.f_2("/device/rest/api/dashboardWidgetConfig/findByKey")
    Object getDashboardWidgetConfigByKey(
            @rs.t_2("key") String key,
            kotlin.coroutines.Continuation<? super DashboardWidgetConfig> continuation
    );

    @rs.f_2("/device/rest/api/calvitraRowConfig")
    Object getCalvitraRowConfigs(
            kotlin.coroutines.Continuation<? super List<MultishelfRowConfig>> continuation
    );

    @rs.f_2("/device/rest/api/calvitraRowConfig/findByKey")
    Object getCalvitraRowConfigByKey(
            @rs.t_2("key") String key,
            kotlin.coroutines.Continuation<? super MultishelfRowConfig> continuation
    );

    @rs.f_2("/device/rest/api/calvitraRowConfig/{id}/minIssueDate")
    Object getCalvitraRowMinIssueDate(
            @rs.s_2("id") int configId,
            kotlin.coroutines.Continuation<? super String> continuation
    );

    @rs.o_2("/device/rest/api/bookmarkList")
    Object createBookmarkList(
            @rs.a_2 BookmarkListRegisterRequest request,
            kotlin.coroutines.Continuation<? super BookmarkList> continuation
    );

    /**
     * The name in each {placeholder} must match its rs.s_2 value exactly.
     */
    @rs.f_2("/device/rest/api/bookmarkList/{id}/changeTime")
    Object getBookmarkChangeTime(
            @rs.s_2("id") String id,
            kotlin.coroutines.Continuation<? super BookmarkListChangeTimeResponse> continuation
    );

    /**
     * Uses rs.h_2 so that this DELETE can send the registration request as its body; hasBody =
     * true is what allows it.
     */
    @rs.h_2(method = "DELETE", path = "/device/rest/api/bookmarkList/{id}", hasBody = true)
    Object deleteBookmarkList(
            @rs.s_2("id") String id,
            @rs.a_2 BookmarkListRegisterRequest request,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    @rs.f_2("/device/rest/api/clientMessage")
    Object getClientMessages(
            kotlin.coroutines.Continuation<? super List<ClientMessage>> continuation
    );

    @rs.o_2("/device/rest/api/dsgvo/dsPermission")
    Object updateDsPermission(
            @rs.a_2 DsgvoPermission permission,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    @rs.o_2("/device/rest/api/abo2/aboUserInfo")
    Object getAboUserInfo(
            @rs.a_2 AboCredentials credentials,
            kotlin.coroutines.Continuation<? super AboUserInfoResponse> continuation
    );

    @rs.o_2("/device/rest/api/abo2/ensureAboDeviceLimit")
    Object ensureAboDeviceLimit(
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    @rs.o_2("/device/rest/api/abo2/verifyLogin")
    Object verifyAboLogin(
            @rs.a_2 AboCredentials credentials,
            kotlin.coroutines.Continuation<? super AboUserInfoResponse> continuation
    );

    @rs.p_2("/device/rest/api/abo2/logout")
    Object logoutAbo(
            @rs.a_2 AboCredentials credentials,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    @rs.o_2("/device/rest/api/abo2/premiumContentTypes")
    Object getAboPremiumContentTypes(
            @rs.a_2 AboCredentials credentials,
            kotlin.coroutines.Continuation<? super AboPremiumContentResponse> continuation
    );

    @rs.o_2("/device/rest/api/auth/token")
    Object requestAuthToken(
            @rs.a_2 AuthTokenRequest request,
            kotlin.coroutines.Continuation<? super AuthTokenResponse> continuation
    );

    @rs.p_2("/device/rest/api/bookmarkList")
    Object updateBookmarkList(
            @rs.a_2 BookmarkList bookmark,
            kotlin.coroutines.Continuation<? super BookmarkList> continuation
    );

    @rs.f_2("/device/rest/api/issue/{issueId}")
    Object getIssue(
            @rs.s_2("issueId") String issueId,
            kotlin.coroutines.Continuation<? super IssueResponse> continuation
    );

    /**
     * Returns the id as an Integer, while the other issue calls take issueId as a String.
     */
    @rs.f_2("/device/rest/api/issue/findIdByMutationAndDate")
    Object findIssueIdByMutationAndDate(
            @rs.t_2("mutationShortcut") String mutationShortcut,
            @rs.t_2("issueDate") String issueDate,
            kotlin.coroutines.Continuation<? super Integer> continuation
    );

    @rs.f_2("/device/rest/api/issue/{issueId}/previousIssueIds")
    Object getPreviousIssueIds(
            @rs.s_2("issueId") String issueId,
            kotlin.coroutines.Continuation<? super List<String>> continuation
    );

    @rs.f_2("/device/rest/api/issue/{issueId}/subissues")
    Object getSubissues(
            @rs.s_2("issueId") String issueId,
            kotlin.coroutines.Continuation<? super List<IssueResponse>> continuation
    );

    @rs.o_2("/device/rest/api/issue/shelf/findByCriteria")
    Object findShelfIssuesByCriteria(
            @rs.a_2 ShelfIssuesRequest request,
            kotlin.coroutines.Continuation<? super ShelfIssuesResponse> continuation
    );

    @rs.o_2("/device/rest/api/issue/dashboard/findByCriteria")
    Object findDashboardIssuesByCriteria(
            @rs.a_2 DashboardIssueRequest request,
            kotlin.coroutines.Continuation<? super ShelfIssuesResponse> continuation
    );

    @rs.o_2("/device/rest/api/issue/{issueId}/issueDetails")
    Object updateIssueDetails(
            @rs.s_2("issueId") String issueId,
            @rs.a_2 IssueDetailsRequestWrapper request,
            kotlin.coroutines.Continuation<? super IssueDetailsResponseWrapper> continuation
    );

    /**
     * Sends no body. Only the issueId in the path is passed.
     */
    @rs.o_2("/device/rest/api/issue/{issueId}/toggleActiveStatus")
    Object toggleIssueActiveStatus(
            @rs.s_2("issueId") String issueId,
            kotlin.coroutines.Continuation<? super ToggleStatusResponse> continuation
    );

    /**
     * Sends no parameters at all.
     */
    @rs.f_2("/device/rest/api/paymentProduct/findByPlatform")
    Object getPaymentProductsByPlatform(
            kotlin.coroutines.Continuation<? super List<PaymentProductInfo>> continuation
    );

    @rs.f_2("/device/rest/api/paymentProduct/findByPlatformAndMutation")
    Object getPaymentProductsByPlatformAndMutation(
            @rs.t_2("mutationShortcut") String mutationShortcut,
            kotlin.coroutines.Continuation<? super List<PaymentProductInfo>> continuation
    );

    @rs.o_2("/device/rest/api/payment/restore")
    Object restorePayment(
            @rs.a_2 RestorePaymentsRequest request,
            kotlin.coroutines.Continuation<? super RestorePaymentsResponse> continuation
    );

    @rs.o_2("/device/rest/api/payment/verify")
    Object verifyPayment(
            @rs.a_2 PaymentVerification verification,
            kotlin.coroutines.Continuation<? super VerifyPaymentResponse> continuation
    );

    @rs.o_2("/device/rest/api/shareLink")
    Object createShareLink(
            @rs.a_2 ShareLinkRequest request,
            kotlin.coroutines.Continuation<? super ShareLinkResponse> continuation
    );

    @rs.o_2("/device/rest/api/statsEvent")
    Object postStatsEvent(
            @rs.a_2 StatsEvent event,
            kotlin.coroutines.Continuation<? super kotlin.Unit> continuation
    );

    @rs.f_2("/device/rest/api/region")
    Object getRegions(
            kotlin.coroutines.Continuation<? super List<Region>> continuation
    );

    /**
     * Both archive searches send the same ArchiveItem type and return ArchiveCriteriaResponse.
     * Only the path differs.
     */
    @rs.o_2("/device/rest/api/archiveArticle/findByCriteria")
    Object findArchiveArticlesByCriteria(
            @rs.a_2 ArchiveItem request,
            kotlin.coroutines.Continuation<? super ArchiveCriteriaResponse> continuation
    );

    @rs.o_2("/device/rest/api/archiveArticle/semanticSearch")
    Object semanticSearchArchiveArticles(
            @rs.a_2 ArchiveItem request,
            kotlin.coroutines.Continuation<? super ArchiveCriteriaResponse> continuation
    );

    /**
     * The voucher code travels in the path rather than in a body.
     */
    @rs.o_2("/device/rest/api/voucher/{code}/consume")
    Object consumeVoucher(
            @rs.s_2("code") String code,
            kotlin.coroutines.Continuation<? super Voucher> continuation
    );

    /**
     * Has two placeholders, code and issueId, each bound by its own rs.s_2.
     */
    @rs.o_2("/device/rest/api/voucher/{code}/consumeForIssue/{issueId}")
    Object consumeVoucherForIssue(
            @rs.s_2("code") String code,
            @rs.s_2("issueId") String issueId,
            kotlin.coroutines.Continuation<? super Voucher> continuation
    );

    /**
     * validOnly is bound from the boolean isValidOnly.
     */
    @rs.f_2("/device/rest/api/voucher")
    Object getVouchers(
            @rs.t_2("validOnly") boolean isValidOnly,
            kotlin.coroutines.Continuation<? super List<Voucher>> continuation
    );

    /**
     * The only endpoint under /device/rest/registration rather than /device/rest/api.
     */
    @rs.o_2("/device/rest/registration/registerDevice")
    Object registerDevice(
            @rs.a_2 RegisterDeviceRequest request,
            kotlin.coroutines.Continuation<? super RegisterDeviceResponse> continuation
    );
}
