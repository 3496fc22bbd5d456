/*
 * Singleton error value that showErrorMessage2 reports with the issue-not-available message.
 */
package app.issue;

import app.common.ActionBarHelper;

public final class IssueUnavailableError extends ActionBarHelper {
    public static final IssueUnavailableError INSTANCE = new IssueUnavailableError();
}
