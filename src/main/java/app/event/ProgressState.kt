package app.event

/**
 * Snapshot of the download progress of every tracked issue, keyed by issue id, as
 * [ProgressStateHolder] publishes it. Each snapshot replaces the previous one as a whole.
 */
data class ProgressState(val progressMap: Map<String, DownloadProgress>) {
    /** The same map, under the name the issue lists read. */
    val progresses: Map<String, DownloadProgress> get() = progressMap

    /** The same map, under the name the pdf reader reads. */
    val progressByIssue: Map<String, DownloadProgress> get() = progressMap
}
