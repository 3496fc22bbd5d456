/*
 * Empty abstract root type for issues; IssueBase extends it without members.
 */
package issue.config;

public abstract class IssueRoot {
}
