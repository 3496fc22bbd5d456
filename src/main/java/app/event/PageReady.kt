/*
 * Issue action reporting that the page with this id is ready.
 */
package app.event

data class PageReady(val pageId: String) : IssueAction()
