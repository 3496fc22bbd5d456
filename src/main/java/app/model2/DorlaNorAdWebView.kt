package app.model2

import kotlinx.serialization.Serializable

/**
 * All four properties lack defaults; decoding input without any of them fails.
 */
@Serializable
data class DorlaNorAdWebView(
    val type: String,
    val url: String,
    val index: Int,
    val height: Int
) : AdRowBase() {
}
