package app.model2

import kotlinx.serialization.Serializable

/**
 * The ad page settings of the DorlaNor reader ("dorlanor_ad_page"): the label shown on ad tiles
 * and whether the first page must be an ad. The no-argument form stands in when the settings
 * have no such entry.
 */
@Serializable
data class DorlaNorAdPage(
    val type: String = "dorlanor_ad_page",
    val adLabel: String = "",
    val firstPageAdRequired: Boolean = false,
) : AdRowBase()
