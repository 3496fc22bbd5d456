/*
 * Empty abstract issue type that only extends IssueRoot, adding nothing.
 */
package issue.config;

public abstract class IssueBase extends IssueRoot {
}
