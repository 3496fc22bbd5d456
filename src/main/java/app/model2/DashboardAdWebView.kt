/*
 * Serializable ad row with a web view's type, URL and key.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class DashboardAdWebView(
    val type: String,
    val url: String,
    val key: String,
) : AdRowBase()
