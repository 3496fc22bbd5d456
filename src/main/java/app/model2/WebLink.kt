package app.model2

import kotlinx.serialization.Serializable

@Serializable
data class WebLink(
    @JvmField
    val title : String? = null,
    @JvmField
    val url: String,
    @JvmField
    val iconUrl: String? = null,
    val openInternal: Boolean = true,
    @JvmField
    val showInternalNavigation: Boolean = false
) {

    /**
     * Leaves title and icon null and opens internally without internal navigation.
     */
    constructor(url : String) : this(null, url, null, true, false)

    /** Whether the app's URL parameters are appended to [url] before it is opened. */
    val appendUrlParameters: Boolean = false
}
