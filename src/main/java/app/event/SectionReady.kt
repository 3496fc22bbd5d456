/*
 * Issue action reporting that the section with this id is ready.
 */
package app.event

data class SectionReady(val sectionId: String) : IssueAction()
