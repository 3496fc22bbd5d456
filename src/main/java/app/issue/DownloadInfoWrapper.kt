/*
 * Pairs issue details with a flag marking a download started by a background push.
 */
package app.issue

import app.model2.IssueDetailsResponseWrapper

data class DownloadInfoWrapper(
    val issueDetailsResponseWrapper: IssueDetailsResponseWrapper,
    val fromBackgroundPush: Boolean
)
