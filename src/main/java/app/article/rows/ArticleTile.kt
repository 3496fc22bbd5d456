package app.article.rows

import androidx.compose.ui.geometry.Size

/**
 * One article on the article-tiles screen: what a tile shows (title, lead, author, the opinion
 * label, the reading time as a page label, the bookmark state) and the image it loads, with the
 * image's size when known.
 */
data class ArticleTile(
    val id: String,
    val issueId: String,
    val sectionId: String?,
    val title: String,
    val lead: String,
    val author: String?,
    val isOpinion: Boolean,
    val pageLabel: String,
    val isBookmarked: Boolean,
    val imagePath: String?,
    val imageSize: Size?,
)
