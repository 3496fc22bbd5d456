/*
 * Data for one widget news row; paywallIcon is a drawable resource id, or null for none.
 */
package app.reader

import androidx.annotation.DrawableRes

data class WidgetNewsItem(
    @JvmField
    val guid: String,
    @JvmField
    val title: String,
    @JvmField
    val category: String,
    @JvmField
    val date: String,
    @JvmField
    @DrawableRes val paywallIcon: Int?
)
