/*
 * A NewsfeedClickEvents subtype whose only state is one url string, so data-class equality
 * compares just that url.
 */
package app.dorlanor

data class OnAdClick(val url: String) : NewsfeedClickEvents()
