package app.dorlanor

/**
 * Actions of the article screen, such as RemoveGroupPinAction and SearchIssueClickAction.
 */
sealed class DorlaNorAction
