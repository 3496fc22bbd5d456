/*
 * Collects two flows for a WidgetView, with kind choosing how each emitted value is handled. Kind
 * 0 takes AppState values and drives the widget's connected or disconnected handler. Any other
 * kind takes DashboardTile events and may trigger a reload. Both branches return Unit without
 * suspending.
 */
package app.dashboard.widget;

import app.event.AppState;
import app.event.DashboardTile;
import app.event.RefreshTile;
import app.util3.AppUtils;

public final class WidgetEventCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final WidgetView widget;

    public WidgetEventCollector(WidgetView widget, int kind) {
        this.kind = kind;
        this.widget = widget;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0: {
                AppState connectionState = (AppState) obj;
                AppUtils.logDebug(timber.log.Timber.Forest, "ConnectionState -> WidgetView (" + widget.getWidget().name + ") -> connection state changed - " + connectionState);
                WidgetView widgetView = widget;
                boolean z = connectionState.isConnected();
                // currentlyConnected is updated before the handler runs, so the handler already
                // sees the new state.
                widgetView.currentlyConnected = z;
                if (z) {
                    widget.onInternetConnected();
                } else {
                    widget.onNoInternetConnection();
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                DashboardTile dashboardTile = (DashboardTile) obj;
                timber.log.Timber.Forest.d("ReloadWidgetEvent -> WidgetView (" + widget.getWidget().name + ") -> collect event: " + dashboardTile);
                // The widget reloads unless the event is a RefreshTile marked restricted, and a
                // widget with alwaysReload reloads even then. For example, a restricted
                // RefreshTile with alwaysReload false causes no reload.
                if ((!(dashboardTile instanceof RefreshTile) || !((RefreshTile) dashboardTile).restricted) || widget.getWidget().alwaysReload) {
                    widget.onReloadWidget();
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
