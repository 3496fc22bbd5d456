/*
 * Serializable ad row with type, url, position index and height, all required, extending
 * AdRowBase.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class CalvitraAdRow constructor(
        val type: String,
        val url: String,
        val index: Int,
        val height: Int) : AdRowBase() {
    companion object
}
