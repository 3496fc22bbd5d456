package accessibility.ui

import app.issue2.NewsItem

/**
 * One ressort (section) row of the accessibility issue screen: its title, the numbers of its first
 * and last page ("-" where unknown) and the articles of the section, in reading order.
 */
data class RessortItem(
    val title: String,
    val firstPageNumber: String,
    val lastPageNumber: String,
    val sectionPages: List<NewsItem>
)
