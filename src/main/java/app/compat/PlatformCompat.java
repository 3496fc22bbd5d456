/*
 * Static helpers that each make one platform call on an object the caller passes in and return
 * that call's result unchanged. They cover broadcast options, a fixed job scheduler namespace, a
 * named surface sync group, broadcasts with an options bundle, and surface view lifecycle.
 */
package app.compat;

import android.app.BroadcastOptions;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.SurfaceView;
import android.window.SurfaceSyncGroup;

public abstract class PlatformCompat {
    public static final BroadcastOptions enableShareIdentity(BroadcastOptions broadcastOptions) {
        return broadcastOptions.setShareIdentityEnabled(true);
    }

    public static final JobScheduler withWorkNamespace(JobScheduler jobScheduler) {
        return jobScheduler.forNamespace("androidx.work.systemjobscheduler");
    }

    public static final SurfaceSyncGroup createSurfaceSyncGroup() {
        return new SurfaceSyncGroup("exo-sync-b-334901521");
    }

    public static final void sendBroadcastWithOptions(Context context, Intent intent, Bundle bundle) {
        // The null receiver permission means no permission is required of receivers; the bundle
        // goes to the platform as the broadcast options.
        context.sendBroadcast(intent, null, bundle);
    }

    public static final void applySurfaceLifecycle(SurfaceView surfaceView) {
        surfaceView.setSurfaceLifecycle(SurfaceView.SURFACE_LIFECYCLE_FOLLOWS_ATTACHMENT);
    }
}
