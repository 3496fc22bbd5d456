package app.model2

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

/**
 * Decodes an ad entry by its "type" field. A missing or unknown type decodes to
 * [UnknownAdContent], so new ad types do not break the settings.
 */
object AdContentSerializer : JsonContentPolymorphicSerializer<AdRowBase>(AdRowBase::class) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<AdRowBase> {
        val type = (element.jsonObject["type"] as? JsonPrimitive)?.content
        return when (type) {
            "fenlatro_ad_banner" -> FenlaTroAdBanner.serializer()
            "dorlanor_ad_page" -> DorlaNorAdPage.serializer()
            "dashboard_ad_webview" -> DashboardAdWebView.serializer()
            "dorlanor_ad_webview" -> DorlaNorAdWebView.serializer()
            "calvitra_ad_row" -> CalvitraAdRow.serializer()
            "articlereader_ad_content" -> ArticleReaderAdContent.serializer()
            else -> UnknownAdContent.serializer()
        }
    }
}
