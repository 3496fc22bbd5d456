package app.stats;

import at.apa.pdfwlclient.data.workmanager.StatsEventWorker;

import app.issues2.AppPreferences;
import app.issues2.AssetsHelper;

import ep.l_2;
import ep.m;

import logging.LogHelper;

import na.a0_2;
import na.h_2;
import na.x_2;
import na.z_2;

import oa.s_2;

import bb.StatsEvent;
import bb.StatsEventHandler;
import bb.StatsWrapper;
import bb.TrackingProvider;

import wa.e_2;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Turns the four issue download events into one-off StatsEventWorker jobs. Any other event
 * reaching logIssueEvent schedules nothing.
 */
public final class StatsIssueLogger extends StatsEventHandler {

    public final s_2 workManager;
    public final TrackingProvider server;

    public StatsIssueLogger(AssetsHelper assetsHelper, AppPreferences appPreferences, s_2 workerContext) {
        this.workManager = workerContext;
        this.server = TrackingProvider.MpsServer;
    }

    @Override
    public Set<StatsEvent> getHandledEvents() {
        // These four events must match the cases in logIssueEvent. An event listed here without a
        // case there is received but dropped.
        return l_2.t0(new StatsEvent[] {
            StatsEvent.IssueDownloadBegins,
            StatsEvent.IssueDownloadEnds,
            StatsEvent.IssueBackgroundDownloadBegins,
            StatsEvent.IssueBackgroundDownloadEnds
        });
    }

    @Override
    public StatsEventHandler getFallbackHandler() {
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
        // This stays null for any event without a case below, and the null check then skips
        // scheduling.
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
            // Example: id 42 with IssueDownloadEnds gives
            // "StatsEventWorker_42_ISSUE_DOWNLOAD_END". Begin and end of the same issue therefore
            // get separate names.
            String workName = "StatsEventWorker_" + wrapper.id + "_" + eventTypeName;
            ss.b_2 logger = ss.d_2.a;
            LogHelper.log(logger, "Stats -> " + server.name() + " -> logIssueDownloadStatus with worker (work: " + workName + ") for " + wrapper.event);
            // Built the same way as workName, so the value added to the builder always equals the
            // unique-work name.
            String jobId = "StatsEventWorker_" + wrapper.id + "_" + eventTypeName;
            logger.a("StatsEventWorker - scheduleJob=" + jobId);
            LinkedHashMap<String, Object> values = new LinkedHashMap<>();
            values.put("eventType", eventTypeName);
            values.put("issueId", wrapper.id);
            // The worker input holds only the type name and the issue id, under the keys
            // "eventType" and "issueId".
            h_2 inputData = new h_2(values);
            qk.b_2.B(inputData);
            Object intrinsics = e_2.b;
            Object noConstraints = na.e_2.j;
            // Only run while a network connection is available
            na.e_2 constraints = new na.e_2(new e_2(null), x_2.CONNECTED, false, false, false, false, -1L, -1L, m.K0(new LinkedHashSet<>()));
            z_2 oneTimeRequestBuilder = new z_2(StatsEventWorker.class);
            oneTimeRequestBuilder.d.add(jobId);
            z_2 oneTimeRequestBuilder2 = (z_2) oneTimeRequestBuilder.e(constraints);
            oneTimeRequestBuilder2.c.e = inputData;
            z_2 builder = (z_2) oneTimeRequestBuilder2.d(30L);
            a0_2 workRequest = (a0_2) builder.a();
            // One unique job per issue and event type; a newer one replaces a pending one
            workManager.d(workName, na.m.REPLACE, workRequest);
        }
    }
}
