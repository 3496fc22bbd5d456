package app.livecontent

import app.model2.ClientSettings

/**
 * The suffix the live-content WebView appends to its user agent ([ClientSettings.liveContentUserAgentSuffix]),
 * under the name the live-content page reads it by. Empty means "not configured".
 */
val ClientSettings.customUserAgentString: String
    get() = liveContentUserAgentSuffix
