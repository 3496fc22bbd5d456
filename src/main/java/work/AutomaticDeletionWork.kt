package work

import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import at.apa.pdfwlclient.data.workmanager.StartAutomaticDeletionWorker
import java.util.concurrent.TimeUnit

/**
 * The periodic job of the automatic deletion: StartAutomaticDeletionWorker deletes the downloaded
 * issues beyond the number of days the user keeps, so it runs once a day.
 */
object AutomaticDeletionWork {

    fun createRequest(): PeriodicWorkRequest =
        PeriodicWorkRequestBuilder<StartAutomaticDeletionWorker>(1, TimeUnit.DAYS).build()
}
