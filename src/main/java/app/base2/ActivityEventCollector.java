/*
 * Routes each value from a collected flow to its BaseActivity, using kind to decide what the value
 * is. Kind 1 passes an AppState's connection flags to the activity. Kind 0 handles a
 * NetworkStateEvent and may open SplashActivity. Kind 2 handles a GeneralEvent logout. Kind 3 and
 * any other kind handle a MaintenanceState. emit casts the value to the type its kind expects, so
 * a value of another type throws ClassCastException. Every branch returns Unit.INSTANCE directly
 * without suspending.
 */
package app.base2;

import android.animation.LayoutTransition;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwnerKt;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.splash.SplashActivity;

import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import app.event.AppStateHolder;
import app.event.AppState;
import app.event.GeneralEvent;
import app.event.LogoutNotice;
import app.event.MaintenanceState;
import app.event.NetworkStateEvent;
import app.event.SilentLogoutNotice;
import app.util3.AppUtils;

public final class ActivityEventCollector implements kotlinx.coroutines.flow.FlowCollector {

    /**
     * The caller must pair kind with a flow of the matching event type, because emit casts without
     * checking.
     */
    public ActivityEventCollector(BaseActivity _Activity, int _Adapter) {
        kind     = _Adapter;
        activity = _Activity;
    }

    public final int kind;

    @Override
    public Object emit(Object _Obj, kotlin.coroutines.Continuation _CustomViewImpl) {
        int _Type = kind;

        Unit unit = Unit.INSTANCE;
        switch (_Type) {
            case 1: {
                // Both connection flags are passed on unchanged. The activity decides what to do
                // with them.
                AppState connectionState = (AppState)_Obj;
                timber.log.Timber.Forest.d("ConnectionState -> " + activity.getClass().getSimpleName() + " -> connection state changed - " + connectionState);
                activity.onInternetConnectionChanged(connectionState.isConnected(), connectionState.isServerReachable());
                return unit;
            }
            case 0: {
                NetworkStateEvent stateEvent = (NetworkStateEvent)_Obj;
                timber.log.Timber.Forest.v("AppState -> reset state to null");
                // This clears the shared AppStateHolder state for every NetworkStateEvent. It
                // happens before the foreground check, so background events clear it too.
                AppStateHolder.INSTANCE.getMutableState().setValue(null);
                timber.log.Timber.Forest.v("AppState -> collect: AppState (isForeground=" + stateEvent.isForeground + ") in " + activity.getClass().getSimpleName());
                // SplashActivity starts only when the app is in the foreground and a restart is
                // required, and not from a splash, which is that start itself. The extra marks the
                // start as not fresh.
                if (stateEvent.isForeground && !(activity instanceof SplashActivity)) {
                    // Even in the foreground, SplashActivity opens only when the activity's date
                    // util reports that init calls are due.
                    if (activity.getDateUtil().shouldTriggerInitCalls()) {
                        timber.log.Timber.Forest.d("AppState -> startAppStateEventSubscription -> trigger SplashActivity from " + activity.getClass().getSimpleName());
                        var _Intent = (new Intent(activity, SplashActivity.class));
                        var _Bundle = (new Bundle());
                        _Bundle.putBoolean("BUNDLE_FRESH_APPSTART", false);
                        _Intent.putExtras(_Bundle);
                        activity.startActivity(_Intent);
                    }
                }
                return unit;
            }
            case 2: {
                GeneralEvent _Event = (GeneralEvent) _Obj;
                String _Str2;
                if (_Event instanceof LogoutNotice) {
                    timber.log.Timber.Forest.v("GeneralEvent -> collect: Logout in " + activity.getClass().getSimpleName());
                    var _Scope = (LifecycleOwnerKt.getLifecycleScope(activity));
                    // The sign-out runs in the activity's lifecycle scope, so it is cancelled if
                    // the activity is destroyed. launch returns at once, so the snackbar below
                    // appears before sign-out finishes.
                    BuildersKt.launch(_Scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SignOutFromAppAuthCoroutine(activity));
                    _Str2 = activity.getResources().getString(R.string.message_logout);
                    _Str2.getClass();
                    String _Msg = (_Str2);
                    AppUtils.showSnackbar(activity, _Msg).show();
                } else if (_Event instanceof SilentLogoutNotice) {
                    timber.log.Timber.Forest.v("GeneralEvent -> collect: SilentLogout in " + activity.getClass().getSimpleName());
                    var _Scope = (LifecycleOwnerKt.getLifecycleScope(activity));
                    BuildersKt.launch(_Scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SignOutFromAppAuthCoroutine(activity));
                }
                return unit;
            }
            case 3:
            // Any kind outside 0 to 2 also lands here and treats the value as a MaintenanceState.
            default: {
                MaintenanceState maintenance = (MaintenanceState) _Obj;
                AppUtils.logDebug(timber.log.Timber.Forest, "Maintenance -> processed by " + activity.getClass().getSimpleName());
                boolean active = maintenance.isMaintenanceActive();
                View maintenanceView = activity.maintenanceSnack;
                if (active) {
                    // With a null maintenanceSnack, visibility is left alone. For example,
                    // active=true shows the view and active=false hides it with GONE.
                    if (maintenanceView != null) {
                        maintenanceView.setVisibility(View.VISIBLE);
                    }
                } else if (maintenanceView != null) {
                    maintenanceView.setVisibility(View.GONE);
                }
                // pendingFlag makes the parent get a LayoutTransition only once per activity. It
                // is installed after the first visibility change, so only later show and hide
                // changes go through the transition.
                if (!activity.pendingFlag) {
                    activity.pendingFlag = true;
                    maintenanceView = activity.maintenanceSnack;
                    if (maintenanceView != null && maintenanceView.getParent() instanceof ViewGroup) {
                        var vgParent = maintenanceView.getParent();
                        ((ViewGroup) vgParent).setLayoutTransition(new LayoutTransition());
                    }
                }
                return unit;
            }

        }
    }


    public final BaseActivity activity;
}
