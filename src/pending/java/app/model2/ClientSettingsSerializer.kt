/*
 * Converts ClientSettings to and from a 37-element keyed structure with kotlinx.serialization. The
 * descriptor lists the wire keys by index, childSerializers gives each index its element
 * serializer, and deserialize and serialize both switch on those same indices, so all four lists
 * must stay in step. Decoding reads elements in whatever order the input gives them, keeps each in
 * a local, and sets a presence bit across two Int masks, then passes both masks and all locals to
 * the ClientSettings constructor. Encoding writes each element only when the format asks for
 * defaults or the value differs from a fixed comparison value for that index.
 */
package app.model2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import app.util3.WebLinkSerializer
import app.util3.UrlReplacementSerializer
import app.util3.WebLinkMenuItemSerializer
import app.util3.NewsIapSubscriptionListSerializer
import app.util3.PublisherLogoSerializer

object ClientSettingsSerializer : GeneratedSerializer<ClientSettings> {
    /**
     * The count 37 must equal the addElement calls; this object is passed as the generated
     * serializer, so the descriptor takes element descriptors from childSerializers in index
     * order.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.ClientSettings", this, 37).also {
            // All 37 keys are marked optional, and deserialize itself throws only for an unknown
            // index, never for an absent key.
            it.addElement("ads_config_url", isOptional = true)
            it.addElement("ads", isOptional = true)
            it.addElement("app_auth_additional_parameters", isOptional = true)
            it.addElement("article_reader_assets_domain", isOptional = true)
            it.addElement("article_tiles_max_image_tiles", isOptional = true)
            it.addElement("article_tiles_max_text_tiles", isOptional = true)
            it.addElement("article_tiles_show_lead", isOptional = true)
            it.addElement("article_tiles_show_reading_time", isOptional = true)
            it.addElement("article_tiles_available", isOptional = true)
            it.addElement("authview_url", isOptional = true)
            it.addElement("feedback_email", isOptional = true)
            it.addElement("force_basic_auth_logout", isOptional = true)
            it.addElement("imprint_url", isOptional = true)
            it.addElement("livecontent_url", isOptional = true)
            it.addElement("livecontent_useragent_suffix", isOptional = true)
            it.addElement("livecontent_hide_openexternal", isOptional = true)
            it.addElement("live_content_share_url_replacement", isOptional = true)
            it.addElement("login_available", isOptional = true)
            it.addElement("menu_archive_categorykey", isOptional = true)
            it.addElement("menu_shows_subscriptions", isOptional = true)
            // Index 20, the menu list, decodes with WebLinkMenuItemSerializer rather than a web
            // link serializer.
            it.addElement("menu_weblinks", isOptional = true)
            it.addElement("newsticker_url", isOptional = true)
            it.addElement("offline_imprint_url", isOptional = true)
            it.addElement("privacy_statement_mps_url", isOptional = true)
            it.addElement("privacy_statement_url", isOptional = true)
            it.addElement("abo_user_website_url", isOptional = true)
            it.addElement("terms_and_conditions_url", isOptional = true)
            it.addElement("login_password_reset_url", isOptional = true)
            it.addElement("login_register_user_url", isOptional = true)
            it.addElement("publisher_test_abo_url", isOptional = true)
            it.addElement("publisher_manage_login_url", isOptional = true)
            it.addElement("accessibility_info_url", isOptional = true)
            // Indices 32 to 36 start here, and deserialize records their presence in the second
            // mask because the first has only 32 bits.
            it.addElement("news_iap_subscriptions", isOptional = true)
            it.addElement("regions_available", isOptional = true)
            it.addElement("login_on_first_app_start", isOptional = true)
            it.addElement("widget_videoserviceplayer_url", isOptional = true)
            it.addElement("publisher_logos", isOptional = true)
        }

    @Suppress("UNCHECKED_CAST")
    override fun childSerializers(): Array<KSerializer<*>> {
        // Serializer instances are shared across positions, so the array order, not the variable
        // names, decides which serializer each index gets.
        val stringSerializer = String.serializer()
        // The ads list serializer comes from ClientSettings' lazy `$childSerializers`, is cast to
        // a list serializer and wrapped as nullable, so index 1 accepts an explicit null.
        val adsSerializer = (ClientSettings.`$childSerializers`[1].value as KSerializer<List<AdContentInfo>>).nullable
        val webLinkSerializer = WebLinkSerializer.nullable
        val replacementSerializer = UrlReplacementSerializer.nullable
        val menuItemSerializer = WebLinkMenuItemSerializer.nullable
        // Positions: strings at 0, 2, 3, 9, 10, 13, 14, 18, 21, 22 and 35; ints at 4 and 5;
        // booleans at 6 to 8, 11, 15, 17, 19, 33 and 34; nullable web links at 12 and 23 to 31;
        // other nullable serializers at 1, 16, 20, 32 and 36.
        return arrayOf(
            stringSerializer,
            adsSerializer,
            stringSerializer,
            stringSerializer,
            Int.serializer(),
            Int.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            Boolean.serializer(),
            stringSerializer,
            stringSerializer,
            Boolean.serializer(),
            webLinkSerializer,
            stringSerializer,
            stringSerializer,
            Boolean.serializer(),
            replacementSerializer,
            Boolean.serializer(),
            stringSerializer,
            Boolean.serializer(),
            menuItemSerializer,
            stringSerializer,
            stringSerializer,
            webLinkSerializer,
            webLinkSerializer,
            webLinkSerializer,
            webLinkSerializer,
            webLinkSerializer,
            webLinkSerializer,
            webLinkSerializer,
            webLinkSerializer,
            webLinkSerializer,
            NewsIapSubscriptionListSerializer.nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            stringSerializer,
            PublisherLogoSerializer.nullable
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ClientSettings {
        // Only index 1 reads from this lazy array below; the other object-valued elements name
        // their serializers directly.
        val localChildSerializers = ClientSettings.`$childSerializers`
        val composite = decoder.beginStructure(descriptor)

        // Each bit records that the element with that index was present; seen2 covers indices 32 and up.
        var seen1 = 0
        // Example: index 5 sets bit 1 shl 5 = 32 in seen1, and index 36 sets bit 1 shl (36 - 32) =
        // 16 in seen2.
        var seen2 = 0
        // These starting values are what the constructor receives for any key that is absent,
        // alongside a clear mask bit: null for strings, lists and objects, 0 for ints, false for
        // booleans.
        var adsConfigUrl: String? = null
        var ads: List<AdContentInfo>? = null
        var appAuthAdditionalParameters: String? = null
        var articleReaderAssetsDomain: String? = null
        var dorlaNorMaxImageTiles = 0
        var dorlaNorMaxTextTiles = 0
        var dorlaNorShowLead = false
        var dorlaNorShowReadingTime = false
        var dorlaNorAvailable = false
        var authViewUrl: String? = null
        var feedbackEmail: String? = null
        var forceBasicAuthLogout = false
        var imprintUrl: WebLink? = null
        var liveContentUrl: String? = null
        var liveContentUserAgentSuffix: String? = null
        var liveContentHideOpenExternal = false
        var liveContentShareUrlReplacement: UrlReplacement? = null
        var loginAvailable = false
        var menuArchiveCategoryKey: String? = null
        var menuShowsSubscriptions = false
        var webLinksMenu: List<WebLinkMenuItem>? = null
        var newsTickerUrl: String? = null
        var offlineImprintUrl: String? = null
        var privacyStatementMpsUrl: WebLink? = null
        var privacyStatementUrl: WebLink? = null
        var aboUserWebsiteUrl: WebLink? = null
        var termsAndConditionsUrl: WebLink? = null
        var loginPasswordResetUrl: WebLink? = null
        var loginRegisterUserUrl: WebLink? = null
        var publisherTestAboUrl: WebLink? = null
        var publisherManageLoginUrl: WebLink? = null
        var accessibilityInfoUrl: WebLink? = null
        var newsIapSubscriptions: List<NewsIapSubscription>? = null
        var regionsAvailable = false
        var loginOnFirstAppStart = false
        var widgetVideoServicePlayerUrl: String? = null
        var publisherLogos: List<PublisherLogo>? = null

        var loop = true
        // The loop runs until decodeElementIndex returns -1 (DECODE_DONE); any index outside 0..36
        // throws UnknownFieldException, and a repeated key overwrites its local.
        while (loop) {
            when (val element = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    // String elements use decodeStringElement, which expects a string value at
                    // that key even though the local is typed nullable.
                    adsConfigUrl = composite.decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 1
                }
                1 -> {
                    // decodeNullableSerializableElement accepts an explicit null here, and the
                    // local's current value is passed as the previous value for that element.
                    ads = composite.decodeNullableSerializableElement(descriptor, 1, localChildSerializers[1].value, ads) as List<AdContentInfo>?
                    seen1 = seen1 or 2
                }
                2 -> {
                    appAuthAdditionalParameters = composite.decodeStringElement(descriptor, 2)
                    seen1 = seen1 or 4
                }
                3 -> {
                    articleReaderAssetsDomain = composite.decodeStringElement(descriptor, 3)
                    seen1 = seen1 or 8
                }
                4 -> {
                    // Indices 4 and 5 are the only int elements and use decodeIntElement.
                    dorlaNorMaxImageTiles = composite.decodeIntElement(descriptor, 4)
                    seen1 = seen1 or 16
                }
                5 -> {
                    dorlaNorMaxTextTiles = composite.decodeIntElement(descriptor, 5)
                    seen1 = seen1 or 32
                }
                6 -> {
                    dorlaNorShowLead = composite.decodeBooleanElement(descriptor, 6)
                    seen1 = seen1 or 64
                }
                7 -> {
                    dorlaNorShowReadingTime = composite.decodeBooleanElement(descriptor, 7)
                    seen1 = seen1 or 128
                }
                8 -> {
                    dorlaNorAvailable = composite.decodeBooleanElement(descriptor, 8)
                    seen1 = seen1 or 256
                }
                9 -> {
                    authViewUrl = composite.decodeStringElement(descriptor, 9)
                    seen1 = seen1 or 512
                }
                10 -> {
                    feedbackEmail = composite.decodeStringElement(descriptor, 10)
                    seen1 = seen1 or 1024
                }
                11 -> {
                    forceBasicAuthLogout = composite.decodeBooleanElement(descriptor, 11)
                    seen1 = seen1 or 2048
                }
                12 -> {
                    // The web link elements, 12 and 23 to 31, all decode with WebLinkSerializer
                    // directly, matching the nullable wrapper childSerializers lists at those
                    // positions.
                    imprintUrl = composite.decodeNullableSerializableElement(descriptor, 12, WebLinkSerializer, imprintUrl)
                    seen1 = seen1 or 4096
                }
                13 -> {
                    liveContentUrl = composite.decodeStringElement(descriptor, 13)
                    seen1 = seen1 or 8192
                }
                14 -> {
                    liveContentUserAgentSuffix = composite.decodeStringElement(descriptor, 14)
                    seen1 = seen1 or 16384
                }
                15 -> {
                    liveContentHideOpenExternal = composite.decodeBooleanElement(descriptor, 15)
                    seen1 = seen1 or 32768
                }
                16 -> {
                    // Index 16 is the only element that uses UrlReplacementSerializer, both here
                    // and in serialize.
                    liveContentShareUrlReplacement = composite.decodeNullableSerializableElement(descriptor, 16, UrlReplacementSerializer, liveContentShareUrlReplacement)
                    seen1 = seen1 or 65536
                }
                17 -> {
                    loginAvailable = composite.decodeBooleanElement(descriptor, 17)
                    seen1 = seen1 or 131072
                }
                18 -> {
                    menuArchiveCategoryKey = composite.decodeStringElement(descriptor, 18)
                    seen1 = seen1 or 262144
                }
                19 -> {
                    menuShowsSubscriptions = composite.decodeBooleanElement(descriptor, 19)
                    seen1 = seen1 or 524288
                }
                20 -> {
                    // The local is a List<WebLinkMenuItem>, and it is decoded with the same
                    // serializer object that childSerializers lists at index 20.
                    webLinksMenu = composite.decodeNullableSerializableElement(descriptor, 20, WebLinkMenuItemSerializer, webLinksMenu)
                    seen1 = seen1 or 1048576
                }
                21 -> {
                    newsTickerUrl = composite.decodeStringElement(descriptor, 21)
                    seen1 = seen1 or 2097152
                }
                22 -> {
                    offlineImprintUrl = composite.decodeStringElement(descriptor, 22)
                    seen1 = seen1 or 4194304
                }
                23 -> {
                    privacyStatementMpsUrl = composite.decodeNullableSerializableElement(descriptor, 23, WebLinkSerializer, privacyStatementMpsUrl)
                    seen1 = seen1 or 8388608
                }
                24 -> {
                    privacyStatementUrl = composite.decodeNullableSerializableElement(descriptor, 24, WebLinkSerializer, privacyStatementUrl)
                    seen1 = seen1 or 16777216
                }
                25 -> {
                    aboUserWebsiteUrl = composite.decodeNullableSerializableElement(descriptor, 25, WebLinkSerializer, aboUserWebsiteUrl)
                    seen1 = seen1 or 33554432
                }
                26 -> {
                    termsAndConditionsUrl = composite.decodeNullableSerializableElement(descriptor, 26, WebLinkSerializer, termsAndConditionsUrl)
                    seen1 = seen1 or 67108864
                }
                27 -> {
                    loginPasswordResetUrl = composite.decodeNullableSerializableElement(descriptor, 27, WebLinkSerializer, loginPasswordResetUrl)
                    seen1 = seen1 or 134217728
                }
                28 -> {
                    loginRegisterUserUrl = composite.decodeNullableSerializableElement(descriptor, 28, WebLinkSerializer, loginRegisterUserUrl)
                    seen1 = seen1 or 268435456
                }
                29 -> {
                    publisherTestAboUrl = composite.decodeNullableSerializableElement(descriptor, 29, WebLinkSerializer, publisherTestAboUrl)
                    seen1 = seen1 or 536870912
                }
                30 -> {
                    publisherManageLoginUrl = composite.decodeNullableSerializableElement(descriptor, 30, WebLinkSerializer, publisherManageLoginUrl)
                    seen1 = seen1 or 1073741824
                }
                31 -> {
                    accessibilityInfoUrl = composite.decodeNullableSerializableElement(descriptor, 31, WebLinkSerializer, accessibilityInfoUrl)
                    // Bit 31 is the Int sign bit, written as -2147483648 (1 shl 31); once this key
                    // is seen, seen1 is negative, so the mask has to be read bitwise rather than
                    // compared as a number.
                    seen1 = seen1 or -2147483648
                }
                32 -> {
                    newsIapSubscriptions = composite.decodeNullableSerializableElement(descriptor, 32, NewsIapSubscriptionListSerializer, newsIapSubscriptions)
                    // From index 32 on, the bits restart at 1 in seen2, because seen1 has no bits
                    // above 31.
                    seen2 = seen2 or 1
                }
                33 -> {
                    regionsAvailable = composite.decodeBooleanElement(descriptor, 33)
                    seen2 = seen2 or 2
                }
                34 -> {
                    loginOnFirstAppStart = composite.decodeBooleanElement(descriptor, 34)
                    seen2 = seen2 or 4
                }
                35 -> {
                    widgetVideoServicePlayerUrl = composite.decodeStringElement(descriptor, 35)
                    seen2 = seen2 or 8
                }
                36 -> {
                    publisherLogos = composite.decodeNullableSerializableElement(descriptor, 36, PublisherLogoSerializer, publisherLogos)
                    // Index 36 sets bit 16, so input with every key leaves seen1 at -1 (all 32
                    // bits set) and seen2 at 31 (bits 0 to 4).
                    seen2 = seen2 or 16
                }
                else -> throw UnknownFieldException(element)
            }
        }

        // Called only after the loop ends; an exception from any element skips it and no
        // ClientSettings is built.
        composite.endStructure(descriptor)

        // Arguments are the two masks followed by every local in descriptor index order; they are
        // positional, so swapping two locals of the same type would still compile.
        return ClientSettings(
            seen1,
            seen2,
            adsConfigUrl,
            ads,
            appAuthAdditionalParameters,
            articleReaderAssetsDomain,
            dorlaNorMaxImageTiles,
            dorlaNorMaxTextTiles,
            dorlaNorShowLead,
            dorlaNorShowReadingTime,
            dorlaNorAvailable,
            authViewUrl,
            feedbackEmail,
            forceBasicAuthLogout,
            imprintUrl,
            liveContentUrl,
            liveContentUserAgentSuffix,
            liveContentHideOpenExternal,
            liveContentShareUrlReplacement,
            loginAvailable,
            menuArchiveCategoryKey,
            menuShowsSubscriptions,
            webLinksMenu,
            newsTickerUrl,
            offlineImprintUrl,
            privacyStatementMpsUrl,
            privacyStatementUrl,
            aboUserWebsiteUrl,
            termsAndConditionsUrl,
            loginPasswordResetUrl,
            loginRegisterUserUrl,
            publisherTestAboUrl,
            publisherManageLoginUrl,
            accessibilityInfoUrl,
            newsIapSubscriptions,
            regionsAvailable,
            loginOnFirstAppStart,
            widgetVideoServicePlayerUrl,
            publisherLogos
        )
    }

    /**
     * Each element is written only when shouldEncodeElementDefault says the format wants defaults
     * or the value differs from the value it is compared with; otherwise its key is left out of
     * the output.
     */
    override fun serialize(encoder: Encoder, value: ClientSettings) {
        val composite = encoder.beginStructure(descriptor)
        // Only index 1 reads this lazy array; the rest use named serializers.
        val localChildSerializers = ClientSettings.`$childSerializers`

        // String elements other than index 3 are compared with the empty string.
        if (composite.shouldEncodeElementDefault(descriptor, 0) || value.adsConfigUrl != "") {
            composite.encodeStringElement(descriptor, 0, value.adsConfigUrl)
        }
        // Nullable elements are skipped when null unless defaults are requested, in which case an
        // explicit null is written.
        if (composite.shouldEncodeElementDefault(descriptor, 1) || value.ads != null) {
            composite.encodeNullableSerializableElement(descriptor, 1, localChildSerializers[1].value, value.ads)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 2) || value.appAuthAdditionalParameters != "") {
            composite.encodeStringElement(descriptor, 2, value.appAuthAdditionalParameters)
        }
        // Index 3 is compared with a fixed domain string instead, so with defaults off only a
        // different domain is written.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.articleReaderAssetsDomain != "assets.example") {
            composite.encodeStringElement(descriptor, 3, value.articleReaderAssetsDomain)
        }
        // Example: with defaults off, a max image tile count of 6 is left out and 7 is written;
        // index 5 does the same with 2.
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.dorlaNorMaxImageTiles != 6) {
            composite.encodeIntElement(descriptor, 4, value.dorlaNorMaxImageTiles)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.dorlaNorMaxTextTiles != 2) {
            composite.encodeIntElement(descriptor, 5, value.dorlaNorMaxTextTiles)
        }
        // Indices 6 and 7 are compared with true, so with defaults off they are written only when
        // false; every other boolean is compared with false and written only when true.
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.dorlaNorShowLead != true) {
            composite.encodeBooleanElement(descriptor, 6, value.dorlaNorShowLead)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.dorlaNorShowReadingTime != true) {
            composite.encodeBooleanElement(descriptor, 7, value.dorlaNorShowReadingTime)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.dorlaNorAvailable != false) {
            composite.encodeBooleanElement(descriptor, 8, value.dorlaNorAvailable)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.authViewUrl != "") {
            composite.encodeStringElement(descriptor, 9, value.authViewUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.feedbackEmail != "") {
            composite.encodeStringElement(descriptor, 10, value.feedbackEmail)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 11) || value.forceBasicAuthLogout != false) {
            composite.encodeBooleanElement(descriptor, 11, value.forceBasicAuthLogout)
        }
        // The index 12 web link is written with WebLinkSerializer, the same serializer used to
        // decode it.
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.imprintUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 12, WebLinkSerializer, value.imprintUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.liveContentUrl != "") {
            composite.encodeStringElement(descriptor, 13, value.liveContentUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 14) || value.liveContentUserAgentSuffix != "") {
            composite.encodeStringElement(descriptor, 14, value.liveContentUserAgentSuffix)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 15) || value.liveContentHideOpenExternal != false) {
            composite.encodeBooleanElement(descriptor, 15, value.liveContentHideOpenExternal)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 16) || value.liveContentShareUrlReplacement != null) {
            composite.encodeNullableSerializableElement(descriptor, 16, UrlReplacementSerializer, value.liveContentShareUrlReplacement)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.loginAvailable != false) {
            composite.encodeBooleanElement(descriptor, 17, value.loginAvailable)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 18) || value.menuArchiveCategoryKey != "") {
            composite.encodeStringElement(descriptor, 18, value.menuArchiveCategoryKey)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 19) || value.menuShowsSubscriptions != false) {
            composite.encodeBooleanElement(descriptor, 19, value.menuShowsSubscriptions)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 20) || value.webLinksMenu != null) {
            composite.encodeNullableSerializableElement(descriptor, 20, WebLinkMenuItemSerializer, value.webLinksMenu)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 21) || value.newsTickerUrl != "") {
            composite.encodeStringElement(descriptor, 21, value.newsTickerUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 22) || value.offlineImprintUrl != "") {
            composite.encodeStringElement(descriptor, 22, value.offlineImprintUrl)
        }
        // Indices 23 to 31 follow the same null rule with WebLinkSerializer, each at its own
        // descriptor index.
        if (composite.shouldEncodeElementDefault(descriptor, 23) || value.privacyStatementMpsUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 23, WebLinkSerializer, value.privacyStatementMpsUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 24) || value.privacyStatementUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 24, WebLinkSerializer, value.privacyStatementUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 25) || value.aboUserWebsiteUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 25, WebLinkSerializer, value.aboUserWebsiteUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 26) || value.termsAndConditionsUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 26, WebLinkSerializer, value.termsAndConditionsUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 27) || value.loginPasswordResetUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 27, WebLinkSerializer, value.loginPasswordResetUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 28) || value.loginRegisterUserUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 28, WebLinkSerializer, value.loginRegisterUserUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 29) || value.publisherTestAboUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 29, WebLinkSerializer, value.publisherTestAboUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 30) || value.publisherManageLoginUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 30, WebLinkSerializer, value.publisherManageLoginUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 31) || value.accessibilityInfoUrl != null) {
            composite.encodeNullableSerializableElement(descriptor, 31, WebLinkSerializer, value.accessibilityInfoUrl)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 32) || value.newsIapSubscriptions != null) {
            // The subscription list is compared with null, not with an empty list, so an empty
            // list is still written.
            composite.encodeNullableSerializableElement(descriptor, 32, NewsIapSubscriptionListSerializer, value.newsIapSubscriptions)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 33) || value.regionsAvailable != false) {
            composite.encodeBooleanElement(descriptor, 33, value.regionsAvailable)
        }
        if (composite.shouldEncodeElementDefault(descriptor, 34) || value.loginOnFirstAppStart != false) {
            composite.encodeBooleanElement(descriptor, 34, value.loginOnFirstAppStart)
        }
        // Index 35 is a plain string compared like the other string elements, so it shares their
        // omission rule.
        if (composite.shouldEncodeElementDefault(descriptor, 35) || value.widgetVideoServicePlayerUrl != "") {
            composite.encodeStringElement(descriptor, 35, value.widgetVideoServicePlayerUrl)
        }
        // Same null rule as index 32: an empty logo list is written, and only null is skipped.
        if (composite.shouldEncodeElementDefault(descriptor, 36) || value.publisherLogos != null) {
            composite.encodeNullableSerializableElement(descriptor, 36, PublisherLogoSerializer, value.publisherLogos)
        }

        // Closes the structure after all 37 checks have run in index order.
        composite.endStructure(descriptor)
    }
}
