/*
 * Singleton error value that IssueOpener2.showErrorMessage2 answers with the offline info bottom
 * sheet.
 */
package app.issue;

import app.common.ActionBarHelper;

public final class DeviceLimitError extends ActionBarHelper {
    public static final DeviceLimitError INSTANCE = new DeviceLimitError();
}
