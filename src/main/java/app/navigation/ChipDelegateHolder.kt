package app.navigation

/**
 * Marks a screen that handles the general events itself: [app.main2.BaseIssueFragment] does not
 * subscribe its presenter to "GeneralEvent" for such a screen (nor for issue lists, live content
 * and news ticker items). No screen in the tree implements it yet.
 */
interface ChipDelegateHolder
