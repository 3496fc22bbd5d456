/*
 * Runs the subscription screen's loading and code redemption as tasks in viewModelScope, so they
 * are cancelled when the view model is cleared. uiState is the read-only face of the state flow.
 */
package talvazo;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.coroutines2.CoroutineLauncher;
import app.data.DataManager;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharedFlow;
import app.statistics3.StatisticsManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SubscriptionViewModel extends ViewModel {

    public final DataManager repository;
    public final StatisticsManager settings;

    /**
     * Guards startLoading so a second call does not start a second load.
     */
    public final AtomicBoolean started;

    public final MutableSharedFlow state;

    public final SharedFlow uiState;

    public SubscriptionViewModel(DataManager repository, StatisticsManager settings) {
        super();
        this.repository = repository;
        this.settings = settings;
        this.started = new AtomicBoolean(false);
        // No replay and no buffer: a value emitted while nobody collects is lost, and when
        // collectors are present the emitter suspends until each has taken it.
        this.state = SharedFlowKt.MutableSharedFlow(0, 0, kotlinx.coroutines.channels.BufferOverflow.SUSPEND);
        this.uiState = kotlinx.coroutines.flow.FlowKt.asSharedFlow(this.state);
    }

    public final void startLoading() {
        // only the first call starts loading
        if(!this.started.get()) {
            this.started.set(true);
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new LoadVouchersTask(this), 3);
        }
    }

    /**
     * Redeems the entered abo code; the outcome arrives on uiState as OnTalvaZoConsumed or
     * TalvaZoError.
     */
    public final void consumeTalvaZo(String talvaZo) {
        // Each call launches its own task, so two quick calls run two redemptions.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(this), null, null, new ConsumeTalvaZoTask(this, talvaZo), 3);
    }
}
