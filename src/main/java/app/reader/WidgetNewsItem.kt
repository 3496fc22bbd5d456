package app.reader

import androidx.annotation.DrawableRes

/**
 * paywallIcon is null when the channel turns that icon type off.
 */
data class WidgetNewsItem(
    val guid: String,
    val title: String,
    val category: String,
    val date: String,
    @DrawableRes val paywallIcon: Int?
)
