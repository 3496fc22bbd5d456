/*
 * Base view model that holds the repository and one shared event stream: stateFlow is the writable
 * side and eventFlow its read-only view. postEvent launches PostEventCoroutine in the view model
 * scope so that callers need not suspend.
 */
package app.issues;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModel;

import app.data.DataManager;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public class StateViewModel extends ViewModel {

    public final DataManager repository;

    public final SharedFlow eventFlow;
    public final MutableSharedFlow stateFlow;
    public boolean loaded;

    public StateViewModel(DataManager repository) {
        super();
        this.repository = repository;
        // No replay and no extra buffer with SUSPEND: an emit waits for every current subscriber,
        // and an event sent while nobody collects is dropped.
        this.stateFlow = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.eventFlow = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.stateFlow);
    }

    public final void postEvent(AppEvent event) {
        BuildersKt.launch(
                ViewModelKt.getViewModelScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new PostEventCoroutine(this, event)
        );
    }
}
