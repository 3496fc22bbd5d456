package navigation

/**
 * What the PDF reader's navigation shows; calvitra.RecyclerScrollListener follows the outline
 * scroll position only while it shows the pages.
 */
enum class NavigationHelper {
    PAGES,

    /** The user moves the ressort list (app.navigation.RecyclerTouchListener). */
    RESSORTS
}
