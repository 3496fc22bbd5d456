package app.errors

/**
 * A download group together with its queue entries: the ContentGroup row ([entity]) and every
 * LoadableItem whose groupId is that group's id ([items]), as the DAO reads them in one
 * transaction and as the archive mapping builds them from a server response.
 */
data class ContentGroupWithItems(
    val entity: ContentGroup,
    val items: List<LoadableItem>,
) {

    /** The group's issue with its download totals, as the download queue counts them. */
    val issue = DownloadGroupIssue(entity.groupId, entity.totalBytes)
}
