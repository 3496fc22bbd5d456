/*
 * Passes values from a collected flow to a BaseFragment, chosen by kind. Kind 0 treats the value
 * as a ConnectionState, records it in the fragment's attached field and calls the matching
 * connection callback. Any other kind treats it as a MaintenanceState and forwards both of its
 * flags. Both paths return z_2.a.
 */
package app.base2;

import dp.z_2;
import event.ConnectionState;
import app.event.MaintenanceState;
import app.util3.AppUtils;

public final class ConnectionStatusCollector implements fq.i_2 {

    public ConnectionStatusCollector(BaseFragment fragment, int _Adapter) {
        kind = _Adapter;
        host = fragment;
    }

    public final BaseFragment host;

    public final int kind;

    @Override
    public Object c(Object _Obj, hp.c_2 _CustomViewImpl) {
        var _Type = kind;

        z_2 unit = z_2.a;
        var _Host = host;
        switch (_Type) {
            case 0: {
                var state = (ConnectionState)_Obj;

                ss.d_2.a.a("ConnectionState -> " + _Host.describe() + " -> connection state changed - " + state);
                var connected = state.isConnected;
                // attached is assigned before either callback runs, so both callbacks already see
                // the new connection value.
                if ((_Host.attached = connected)) {
                    _Host.onInternetConnected();
                } else {
                    _Host.onNoInternetConnection();
                }

                return unit;
            }
            // Any kind other than 0 lands here, and a value that is not a MaintenanceState throws
            // ClassCastException.
            default: {
                var state = (MaintenanceState) _Obj;
                AppUtils.logDebug(ss.d_2.a, "Maintenance -> processed by ".concat(_Host.describe()));
                _Host.onMaintenanceEvent(state.isMaintenanceActive, state.isRefreshLayoutsAfterBecomingActive);

                return unit;
            }

        }
    }

}
