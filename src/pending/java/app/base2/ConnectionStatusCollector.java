package app.base2;

import kotlin.Unit;
import event.ConnectionState;
import app.event.MaintenanceState;
import app.util3.AppUtils;

/**
 * Kind 0 handles connection changes, and any other kind handles maintenance events. A mismatched
 * event type throws ClassCastException.
 */
public final class ConnectionStatusCollector implements kotlinx.coroutines.flow.FlowCollector {

    public ConnectionStatusCollector(BaseFragment fragment, int _Adapter) {
        kind = _Adapter;
        host = fragment;
    }

    public final BaseFragment host;

    public final int kind;

    @Override
    public Object emit(Object _Obj, kotlin.coroutines.Continuation _CustomViewImpl) {
        var _Type = kind;

        Unit unit = Unit.INSTANCE;
        var _Host = host;
        switch (_Type) {
            case 0: {
                var state = (ConnectionState)_Obj;

                timber.log.Timber.Forest.d("ConnectionState -> " + _Host.describe() + " -> connection state changed - " + state);
                var connected = state.isConnected;
                // host.attached is written before the callback runs, so both callbacks already see
                // the new connection value.
                if ((_Host.attached = connected)) {
                    _Host.onInternetConnected();
                } else {
                    _Host.onNoInternetConnection();
                }

                return unit;
            }
            default: {
                var state = (MaintenanceState) _Obj;
                AppUtils.logDebug(timber.log.Timber.Forest, "Maintenance -> processed by ".concat(_Host.describe()));
                // Both maintenance flags are passed unchanged; the host decides what to do with
                // them.
                _Host.onMaintenanceEvent(state.isMaintenanceActive, state.isRefreshLayoutsAfterBecomingActive);

                return unit;
            }

        }
    }

}
