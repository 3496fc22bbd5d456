package app.issues;

import androidx.lifecycle.q0_2;
import androidx.lifecycle.w0_2;

import app.continuation.IssueDownloadTask;
import app.data.DataManager;

import app.coroutines2.d0_2;

import fq.n0_2;
import fq.s0;
import fq.t0_2;

public class StateViewModel extends w0_2 {

    public final DataManager repository;

    public final n0_2 eventFlow;
    public final s0 stateFlow;
    public boolean loaded;

    public StateViewModel(DataManager repository) {
        super();
        this.repository = repository;
        this.stateFlow = t0_2.a(7);
        this.eventFlow = new n0_2(this.stateFlow);
    }

    /**
     * Hands the event and this view model to an IssueDownloadTask. A null event is not rejected
     * here.
     */
    public final void postEvent(AppEvent event) {
        d0_2.y(
                q0_2.i(this),
                null,
                null,
                new IssueDownloadTask(this, event, null, 11),
                3
        );
    }
}
