/*
 * Runnable whose kind picks a fixed action. Kind 1 posts a ViewTask of kind 2 to every SyncContext
 * in the shared instance registry; the other kinds post nothing.
 */
package app.dispatch;

import collections.ClickListener;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import ui.SyncContext;
import ui.ViewTask;

public final class SchedulerRunnable implements Runnable {
    public final int kind;

    private void placeholder() {
    }

    public SchedulerRunnable(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = AlarmManagerSchedulerBroadcastReceiver.a;
                return;
            case 1:
                ClickListener clickListener = SyncContext.instances;
                // Holding the registry's monitor keeps items and size consistent while each
                // registered context gets its own task posted.
                synchronized (clickListener) {
                    Object[] items = clickListener.items;
                    int size = clickListener.size;
                    for (int index = 0; index < size; index++) {
                        SyncContext syncContext = (SyncContext) items[index];
                        syncContext.post(new ViewTask(syncContext, 2));
                    }
                }
                return;
            default:
                return;
        }
    }
}
