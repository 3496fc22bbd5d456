/*
 * Keeps the context, runner and scheduler it is built with, plus an empty pending map owned by
 * each instance; TAG is computed once, when the class loads.
 */
package app.work;

import java.util.HashMap;

import app.base.LogTags;
import app.base.WorkScheduler;
import app.runner.WorkRunner;

public final class DelayedWorkTracker {

    public static final String TAG = LogTags.tag("DelayedWorkTracker");

    public final Context context;
    public final WorkRunner runner;
    public final WorkScheduler scheduler;
    public final HashMap pending;

    public DelayedWorkTracker(Context context, WorkRunner runner, WorkScheduler scheduler) {
        this.context = context;
        this.runner = runner;
        this.scheduler = scheduler;
        this.pending = new HashMap();
    }
}
