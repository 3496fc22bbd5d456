package app.audioui

import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import at.apa.pdfwlclient.data.workmanager.BackgroundPushWorker
import widget.model.PushMessage

/**
 * Hands a background push (an issue to download without showing a notification) to the
 * [BackgroundPushWorker]. The work carries the tag "BackgroundPushWorker", under which the issue
 * loader cancels it, and the input keys the worker reads.
 */
object BackgroundPushScheduler {

    @JvmStatic
    fun enqueue(workManager: WorkManager, message: PushMessage) {
        val inputData = Data.Builder()
            .putString("issueId", message.issueId)
            .putString("pushMessage", message.message)
            .putString("pushType", message.pushType)
            .putString("pushImage", message.imageUrl)
            .build()
        val request = OneTimeWorkRequestBuilder<BackgroundPushWorker>()
            .setInputData(inputData)
            .addTag("BackgroundPushWorker")
            .build()
        workManager.enqueue(request)
    }
}
