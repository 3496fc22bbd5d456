package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class WebLink(
    val title : String? = null,
    val url: String,
    val iconUrl: String? = null,
    val openInternal: Boolean = true,
    val showInternalNavigation: Boolean = false
) {

    /**
     * Leaves title and icon null and opens internally without internal navigation.
     */
    constructor(url : String) : this(null, url, null, true, false)
}
