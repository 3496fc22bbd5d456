/*
 * Keeps the context pair, data manager and file helper, and owns an event flow with a read-only
 * view for collectors.
 */
package slideshow;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharedFlow;

import app.issues.StateViewModel;

import app.data.DataManager;

import app.util3.FileHelper;

import app.bookmark.ApiServicePair;

public final class SlideshowViewModel extends StateViewModel {

    public final ApiServicePair context;

    public final DataManager repository2;

    public final FileHelper issue;
    public final MutableSharedFlow stateFlow2;
    public final SharedFlow stateFlowCollector;

    public SlideshowViewModel(ApiServicePair context, DataManager repository2, FileHelper issue) {
        super(repository2);
        this.context = context;
        this.repository2 = repository2;
        this.issue = issue;
        // No replay and no extra buffer: an emission suspends until current subscribers take it,
        // and one made with no subscribers is lost.
        this.stateFlow2 = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.stateFlowCollector = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.stateFlow2);
    }
}
