package app.model2

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so keys missing from the payload decode to these values instead of
 * failing. Empty strings and null links mean "not configured".
 */
@Serializable
data class ClientSettings(
    val adsConfigUrl: String = "",
    var ads: List<AdRowBase>? = null,
    val appAuthAdditionalParameters: String = "",
    val articleReaderAssetsDomain: String = "publisher.example",
    val dorlaNorMaxImageTiles: Int = 6,
    val dorlaNorMaxTextTiles: Int = 2,
    val dorlaNorShowLead: Boolean = true,
    val dorlaNorShowReadingTime: Boolean = true,
    val dorlaNorAvailable: Boolean = false,
    val authViewUrl: String = "",
    val feedbackEmail: String = "",
    val forceBasicAuthLogout: Boolean = false,
    val imprintUrl: WebLink? = null,
    val liveContentUrl: String = "",
    val liveContentUserAgentSuffix: String = "",
    val liveContentHideOpenExternal: Boolean = false,
    val liveContentShareUrlReplacement: UrlReplacement? = null,
    val loginAvailable: Boolean = false,
    val menuArchiveCategoryKey: String = "",
    val menuShowsSubscriptions: Boolean = false,
    val webLinksMenu: List<WebLink>? = null,
    val newsTickerUrl: String = "",
    val offlineImprintUrl: String = "",
    val privacyStatementMpsUrl: WebLink? = null,
    val privacyStatementUrl: WebLink? = null,
    val aboUserWebsiteUrl: WebLink? = null,
    val termsAndConditionsUrl: WebLink? = null,
    val loginPasswordResetUrl: WebLink? = null,
    val loginRegisterUserUrl: WebLink? = null,
    val publisherTestAboUrl: WebLink? = null,
    val publisherManageLoginUrl: WebLink? = null,
    val accessibilityInfoUrl: WebLink? = null,
    val newsIapSubscriptions: List<NewsIapSubscription>? = null,
    val regionsAvailable: Boolean = false,
    val loginOnFirstAppStart: Boolean = false,
    val widgetVideoServicePlayerUrl: String = "",
    val publisherLogos: List<PublisherLogo>? = null,
    /** The link the native login screen offers for buying a subscription; null hides the entry. */
    val buyLink: WebLink? = null,
    /** Whether the native login screen shows its buy chip (to users without an abo number). */
    val buyEnabled: Boolean = false,
    /** The help link of the native login screen; null makes the help entry do nothing. */
    val helpLink: WebLink? = null,
    /** The certificates programme link the login error offers; null shows no link. */
    val certsProgrammLink: WebLink? = null,
    /** Read by the login button's free-days branch; absent from the payload means off. */
    val onlyFreedaysSubscription: Boolean = false,

    )
