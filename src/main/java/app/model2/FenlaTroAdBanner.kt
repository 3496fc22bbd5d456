/*
 * Serializable ad row for a banner given by type, URL, width and height.
 */
package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class FenlaTroAdBanner(
    @JvmField
    val type : String,
    @JvmField
    val url : String,
    @JvmField
    val width : Int,
    @JvmField
    val height : Int) : AdRowBase()
