package app.issues;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import app.continuation.IssueDownloadTask;
import app.data.DataManager;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.ReadonlySharedFlow;
import fq.s0;
import fq.t0_2;

public class StateViewModel extends ViewModel {

    public final DataManager repository;

    public final ReadonlySharedFlow eventFlow;
    public final s0 stateFlow;
    public boolean loaded;

    public StateViewModel(DataManager repository) {
        super();
        this.repository = repository;
        this.stateFlow = t0_2.a(7);
        this.eventFlow = new ReadonlySharedFlow(this.stateFlow);
    }

    /**
     * Hands the event and this view model to an IssueDownloadTask. A null event is not rejected
     * here.
     */
    public final void postEvent(AppEvent event) {
        BuildersKt.launch$default(
                ViewModelKt.getViewModelScope(this),
                null,
                null,
                new IssueDownloadTask(this, event, null, 11),
                3
        );
    }
}
