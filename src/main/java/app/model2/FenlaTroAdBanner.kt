package app.model2

import kotlinx.serialization.Serializable

/**
 * No defaults, so type, url, width and height must all be present.
 */
@Serializable
data class FenlaTroAdBanner(
    val type : String,
    val url : String,
    val width : Int,
    val height : Int) : AdRowBase()
