package app.issue

import javax.inject.Inject

/**
 * Injected into [app.main2.BaseIssueFragment] (field issueModelManager). No screen in the tree
 * calls anything on it, so it has no members here; the DI graph does not bind it yet.
 */
class IssueModelManager @Inject constructor()
