/*
 * Five tab constants; their ordinals follow declaration order, from PDFReader at 0 to
 * TopArticleWidget at 4.
 */
package app.issue;

public enum NavigationTab {
    PDFReader,
    DorlaNor,
    Bookmark,
    Search,
    TopArticleWidget
}
