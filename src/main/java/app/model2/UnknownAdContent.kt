package app.model2

import kotlinx.serialization.Serializable

/**
 * An ad entry whose "type" the app does not know; it is decoded to this so that new ad types do
 * not break the settings, and is otherwise ignored.
 */
@Serializable
data class UnknownAdContent(
    val type: String = "",
) : AdRowBase()
