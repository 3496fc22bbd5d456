/*
 * Serializable ad row extending AdRowBase, with required type, url, index and height.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class DorlaNorAdWebView(
    @JvmField
    val type: String,
    @JvmField
    val url: String,
    @JvmField
    val index: Int,
    @JvmField
    val height: Int
) : AdRowBase() {
}
