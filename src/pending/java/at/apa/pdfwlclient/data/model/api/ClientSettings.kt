package at.apa.pdfwlclient.data.model.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Server settings decoded from JSON. Each SerialName ties a property to its key, so renaming a
 * property does not change the wire format, but changing a SerialName does. A missing key takes
 * the default shown. Most text fields then become empty strings rather than null; only
 * dorlaNorAdsUrl and newsIapSubscriptions can be null. The list is decoded by its own
 * serializer.
 */
@Serializable
data class ClientSettings(
    @SerialName("app_auth_additional_parameters") val appAuthAdditionalParameters: String = "",
    @SerialName("article_tiles_max_image_tiles") val dorlaNorMaxImageTiles: Int = 6,
    @SerialName("article_tiles_max_text_tiles") val dorlaNorMaxTextTiles: Int = 2,
    @SerialName("article_tiles_ads_height") val dorlaNorAdsHeight: Int = 600,
    @SerialName("article_tiles_show_lead") val dorlaNorShowLead: Boolean = true,
    @SerialName("article_tiles_available") val dorlaNorAvailable: Boolean = false,
    @SerialName("article_tiles_ads_url") val dorlaNorAdsUrl: String? = null,
    @SerialName("authview_url") val authViewUrl: String = "",
    @SerialName("feedback_email") val feedbackEmail: String = "",
    @SerialName("force_basic_auth_logout") val forceBasicAuthLogout: Boolean = false,
    @SerialName("imprint_url") val imprintUrl: String = "",
    @SerialName("livecontent_url") val liveContentUrl: String = "",
    @SerialName("livecontent_useragent_suffix") val liveContentUserAgentSuffix: String = "",
    @SerialName("login_available") val loginAvailable: Boolean = false,
    @SerialName("menu_archive_categorykey") val menuArchiveCategoryKey: String = "",
    @SerialName("menu_shows_subscriptions") val menuShowsSubscriptions: Boolean = false,
    @SerialName("newsticker_url") val newsTickerUrl: String = "",
    @SerialName("offline_imprint_url") val offlineImprintUrl: String = "",
    @SerialName("privacy_statement_mps_url") val privacyStatementMpsUrl: String = "",
    @SerialName("privacy_statement_url") val privacyStatementUrl: String = "",
    @SerialName("accessibility_info_url") val accessibilityInfoUrl: String = "",
    @SerialName("news_iap_subscriptions")
    @Serializable(with = NewsIapSubscriptionListSerializer::class)
    val newsIapSubscriptions: List<NewsIapSubscription>? = null,
    @SerialName("regions_available") val regionsAvailable: Boolean = false,
    @SerialName("login_on_first_app_start") val loginOnFirstAppStart: Boolean = false,
)
