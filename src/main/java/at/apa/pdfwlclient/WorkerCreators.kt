package at.apa.pdfwlclient

import android.content.Context
import androidx.hilt.work.WorkerAssistedFactory
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.di.AppComponent2
import at.apa.pdfwlclient.data.workmanager.BackgroundPushWorker
import at.apa.pdfwlclient.data.workmanager.DeleteIssuesWorker
import at.apa.pdfwlclient.data.workmanager.IssueDownloadWorker
import at.apa.pdfwlclient.data.workmanager.PostDsgvoPermissionWorker
import at.apa.pdfwlclient.data.workmanager.StartAutomaticDeletionWorker
import at.apa.pdfwlclient.data.workmanager.StatsEventWorker
import at.apa.pdfwlclient.ui.appwidget.AppWidgetWorker
import dagger.internal.InstanceFactory
import javax.inject.Provider

/**
 * The assisted factory of one worker class, as Hilt has it for each of the app's workers:
 * WorkManager passes the context and the worker parameters, [build] adds the worker's other
 * constructor arguments from the application component.
 */
class WorkerCreator<T : ListenableWorker>(
    private val build: (Context, WorkerParameters) -> T
) : WorkerAssistedFactory<T> {

    override fun create(context: Context, params: WorkerParameters): T = build(context, params)
}

/** A [WorkerCreator] in the provider form HiltWorkerFactory's map holds. */
private fun creator(
    build: (Context, WorkerParameters) -> ListenableWorker
): Provider<WorkerAssistedFactory<out ListenableWorker>> =
    InstanceFactory.create<WorkerAssistedFactory<out ListenableWorker>>(WorkerCreator(build))

// The creators APAWlApp puts into the worker factory, one per worker class. Each worker's
// dependencies are taken from the component when WorkManager creates the worker.

val AppComponent2.appWidgetWorkerCreator: Provider<WorkerAssistedFactory<out ListenableWorker>>
    get() = creator { context, params -> AppWidgetWorker(context, params, newsWidgetUpdaterProvider.get()) }

val AppComponent2.backgroundPushWorkerCreator: Provider<WorkerAssistedFactory<out ListenableWorker>>
    get() = creator { context, params ->
        BackgroundPushWorker(context, params, issueOpenerProvider.get(), dataManagerProvider.get())
    }

val AppComponent2.deleteIssuesWorkerCreator: Provider<WorkerAssistedFactory<out ListenableWorker>>
    get() = creator { context, params ->
        DeleteIssuesWorker(context, params, dataManagerProvider.get(), fileHelperProvider.get())
    }

val AppComponent2.issueDownloadWorkerCreator: Provider<WorkerAssistedFactory<out ListenableWorker>>
    get() = creator { context, params -> IssueDownloadWorker(context, params, issueLoaderProvider.get()) }

val AppComponent2.postDsgvoWorkerCreator: Provider<WorkerAssistedFactory<out ListenableWorker>>
    get() = creator { context, params -> PostDsgvoPermissionWorker(context, params, dataManagerProvider.get()) }

val AppComponent2.startDeleteIssuesWorkerCreator: Provider<WorkerAssistedFactory<out ListenableWorker>>
    get() = creator { context, params ->
        StartAutomaticDeletionWorker(
            context, params, dataManagerProvider.get(), appPreferencesProvider.get(), issueLoaderProvider.get()
        )
    }

val AppComponent2.statsEventWorkerCreator: Provider<WorkerAssistedFactory<out ListenableWorker>>
    get() = creator { context, params -> StatsEventWorker(context, params, dataManagerProvider.get()) }
