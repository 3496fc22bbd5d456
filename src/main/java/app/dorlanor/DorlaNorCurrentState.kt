package app.dorlanor

/**
 * State of the article-tiles screen: [Initial] until an issue is loaded, then a ReadyState with
 * the groups, chips and pinned groups.
 */
abstract class DorlaNorCurrentState {

    /** Nothing loaded yet. */
    object Initial : DorlaNorCurrentState()
}
