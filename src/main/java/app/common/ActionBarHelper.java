package app.common;

/**
 * Why an issue could not be opened: the base of the errors that IssueOpener2.showErrorMessage2
 * turns into a bottom sheet or a message (device limit, issue not available, other text).
 */
public abstract class ActionBarHelper {
}
