package at.apa.pdfwlclient.data.workmanager

import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf

/**
 * Queues one [DeleteIssuesWorker] run that deletes the stored data of the issues [issueIds]
 * (handed over as the worker's "issueIdList" input).
 */
fun WorkManager.deleteIssues(issueIds: List<String>) {
    val request = OneTimeWorkRequestBuilder<DeleteIssuesWorker>()
        .setInputData(workDataOf("issueIdList" to issueIds.toTypedArray()))
        .build()
    enqueue(request)
}
