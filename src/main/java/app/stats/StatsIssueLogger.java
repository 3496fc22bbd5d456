/*
 * Turns issue-download statistics events into deferred background jobs. The four events in
 * getFilteredEvents each arrive through their own callback and all funnel into logIssueEvent. That
 * method maps the event to a type name, packs the name and the issue ID into WorkManager input
 * data, and enqueues a StatsEventWorker that waits 30 seconds and needs a network connection. The
 * provider is fixed to TrackingProvider.MpsServer.
 */
package app.stats;

import at.apa.pdfwlclient.data.workmanager.StatsEventWorker;

import app.issues2.AppPreferences;
import app.issues2.AssetsHelper;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import app.util3.AppUtils;

import androidx.work.OneTimeWorkRequest;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest.Builder;

import androidx.work.impl.WorkManagerImpl;

import bb.StatsEvent;
import bb.StatsEventHandler;
import bb.StatsWrapper;
import bb.TrackingProvider;

import androidx.work.impl.utils.NetworkRequestCompat;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public final class StatsIssueLogger extends StatsEventHandler {

    /**
     * Queue that receives every request built in logIssueEvent.
     */
    public final WorkManagerImpl workManager;
    public final TrackingProvider server;

    public StatsIssueLogger(AssetsHelper assetsHelper, AppPreferences appPreferences, WorkManagerImpl workerContext) {
        this.workManager = workerContext;
        this.server = TrackingProvider.MpsServer;
    }

    /**
     * For callers holding the WorkManager as WorkManager.getInstance hands it out; that instance
     * is always a WorkManagerImpl.
     */
    public StatsIssueLogger(AssetsHelper assetsHelper, AppPreferences appPreferences, androidx.work.WorkManager workManager) {
        this(assetsHelper, appPreferences, (WorkManagerImpl) workManager);
    }

    @Override
    public Set<StatsEvent> getFilteredEvents() {
        // Events this handler accepts. Each one maps to a type name in logIssueEvent.
        return ArraysKt.toSet(new StatsEvent[] {
            StatsEvent.IssueDownloadBegins,
            StatsEvent.IssueDownloadEnds,
            StatsEvent.IssueBackgroundDownloadBegins,
            StatsEvent.IssueBackgroundDownloadEnds
        });
    }

    @Override
    public StatsEventHandler getFallbackHandler() {
        // Names this same instance as the fallback handler.
        return this;
    }

    @Override
    public TrackingProvider getProvider() {
        return server;
    }

    @Override
    public void onIssueBackgroundDownloadBegins(StatsWrapper wrapper) {
        logIssueEvent(wrapper);
    }

    @Override
    public void onIssueBackgroundDownloadEnds(StatsWrapper wrapper) {
        logIssueEvent(wrapper);
    }

    @Override
    public void onIssueDownloadBegins(StatsWrapper wrapper) {
        logIssueEvent(wrapper);
    }

    @Override
    public void onIssueDownloadEnds(StatsWrapper wrapper) {
        logIssueEvent(wrapper);
    }

    public void logIssueEvent(StatsWrapper wrapper) {
        // Stays null for any event outside the four cases, and then nothing is scheduled.
        String eventTypeName = null;
        switch (wrapper.event) {
            case IssueDownloadBegins:
                eventTypeName = "ISSUE_DOWNLOAD_BEGIN";
                break;
            case IssueDownloadEnds:
                eventTypeName = "ISSUE_DOWNLOAD_END";
                break;
            case IssueBackgroundDownloadBegins:
                eventTypeName = "ISSUE_BG_DOWNLOAD_BEGIN";
                break;
            case IssueBackgroundDownloadEnds:
                eventTypeName = "ISSUE_BG_DOWNLOAD_END";
                break;
        }
        if (eventTypeName != null) {
            // Example: issue 42 with IssueDownloadEnds gives
            // StatsEventWorker_42_ISSUE_DOWNLOAD_END. The same string is used as unique work name,
            // tag and log key.
            String workName = "StatsEventWorker_" + wrapper.issueId + "_" + eventTypeName;
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            AppUtils.logDebug(logger, "Stats -> " + server.name() + " -> logIssueDownloadStatus with worker (work: " + workName + ") for " + wrapper.event);
            String jobId = "StatsEventWorker_" + wrapper.issueId + "_" + eventTypeName;
            logger.d("StatsEventWorker - scheduleJob=" + jobId);
            // The worker receives eventType and issueId as its input values.
            LinkedHashMap<String, Object> values = new LinkedHashMap<>();
            values.put("eventType", eventTypeName);
            values.put("issueId", wrapper.issueId);
            Data inputData = new Data(values);
            // The returned bytes are discarded. Serializing here makes WorkManager throw before
            // anything is queued if the values exceed its data size limit.
            Data.toByteArrayInternalV1(inputData);
            Object intrinsics = NetworkRequestCompat.Companion;
            Object noConstraints = androidx.work.Constraints.NONE;
            // Only run while a network connection is available
            androidx.work.Constraints constraints = new androidx.work.Constraints(new NetworkRequestCompat(null), NetworkType.CONNECTED, false, false, false, false, -1L, -1L, CollectionsKt.toSet(new LinkedHashSet<>()));
            Builder oneTimeRequestBuilder = new Builder(StatsEventWorker.class);
            oneTimeRequestBuilder.addTag(jobId);
            Builder oneTimeRequestBuilder2 = (Builder) oneTimeRequestBuilder.setConstraints(constraints);
            oneTimeRequestBuilder2.setInputData(inputData);
            // Each request starts no sooner than 30 seconds after it is queued. With REPLACE
            // below, a repeated event for the same issue and type within that window restarts the
            // wait.
            Builder builder = (Builder) oneTimeRequestBuilder2.setInitialDelay(30L, java.util.concurrent.TimeUnit.SECONDS);
            OneTimeWorkRequest workRequest = (OneTimeWorkRequest) builder.build();
            // One unique job per issue and event type; a newer one replaces a pending one
            workManager.enqueueUniqueWork(workName, androidx.work.ExistingWorkPolicy.REPLACE, workRequest);
        }
    }
}
