/*
 * Bundles ten separate suspend-lambda bodies into one class, picked by branch, each working on the
 * source object given to the constructor. The bodies read all statistic payload rows or all user
 * property rows and map them to model objects, cancel and drop a backend authorization, stop an
 * issue loader, or return a ConnectionError unchanged. Others set an accessibility title, show
 * loading on two presenters' views, queue a test background push, or call B and possibly E on a
 * wf.d_2 instance. invoke makes a fresh copy with create and runs invokeSuspend once with Unit.
 */
package app.storage;

import android.app.Activity;

import app.accessibility.AccessibilityIssueUpdater;
import app.accessibility.AccessibilityShelfFragment;

import app.dorlanor.RenderStateLambda;
import app.dorlanor.ToolbarMenuLambda;

import app.backend.Authorization;
import app.backend.BackendRepository;

import app.callbacks2.DispatchLambda;
import app.callbacks2.StatisticPayloadDatabase;
import app.callbacks2.UserPropertyDatabase;

import app.database.StatisticPayloadRow;
import app.database.UserPropertyRow;

import app.download.IssueLoader;

import app.valraro.FenlaTroFragment;
import app.valraro.FenlaTroPresenter;

import app.issue.IssueOpener;
import app.issue.IssueOpener2;

import app.logging.Logger;

import app.network.ConnectionError;

import app.statistics2.StatisticPayload;

import app.support.Assertions;

import app.tasks.SwitchLambda;

import userplan.FreeDaysActiveState;
import userplan.LoggedInState;
import app.userplan.RegionState;
import userplan.UserPlanState;

import app.util.AppLog;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.util.dev.NotificationTestActivity;

import java.io.IOException;
import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DatabaseQueryCoroutine extends SuspendLambda implements Function2 {
    /**
     * Selects both the body and the type that source is cast to, 0 to 9 as listed in create; any
     * value above 8 acts as 9.
     */
    public final int branch;
    /**
     * Held untyped and cast per branch, so a source whose type does not match its branch fails
     * with ClassCastException in create or invokeSuspend.
     */
    public final Object source;

    public DatabaseQueryCoroutine(Object obj, Continuation continuation, int branch) {
        super(2, continuation);
        this.branch = branch;
        source = obj;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (branch) {
            case 0:
                return new DatabaseQueryCoroutine((StatisticPayloadRepository) source, continuation, 0);
            case 1:
                return new DatabaseQueryCoroutine((UserPropertyRepository) source, continuation, 1);
            case 2:
                return new DatabaseQueryCoroutine((BackendRepository) source, continuation, 2);
            case 3:
                return new DatabaseQueryCoroutine((IssueLoader) source, continuation, 3);
            case 4:
                return new DatabaseQueryCoroutine((ConnectionError) source, continuation, 4);
            case 5:
                return new DatabaseQueryCoroutine((IssueOpener) source, continuation, 5);
            case 6:
                return new DatabaseQueryCoroutine((FenlaTroPresenter) source, continuation, 6);
            case 7:
                return new DatabaseQueryCoroutine((NotificationTestActivity) source, continuation, 7);
            case 8:
                return new DatabaseQueryCoroutine((wf.d_2) source, continuation, 8);
            default:
                return new DatabaseQueryCoroutine((AccessibilityIssueUpdater) source, continuation, 9);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (branch) {
            case 0:
                return ((DatabaseQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((DatabaseQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                DatabaseQueryCoroutine databaseQueryCoroutine = (DatabaseQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                databaseQueryCoroutine.invokeSuspend(unit);
                return unit;
            case 3:
                DatabaseQueryCoroutine databaseQueryCoroutine2 = (DatabaseQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                databaseQueryCoroutine2.invokeSuspend(unit2);
                return unit2;
            case 4:
                return ((DatabaseQueryCoroutine) create((ConnectionError) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((DatabaseQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((DatabaseQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 7:
                DatabaseQueryCoroutine databaseQueryCoroutine3 = (DatabaseQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
                Unit unit3 = Unit.INSTANCE;
                databaseQueryCoroutine3.invokeSuspend(unit3);
                return unit3;
            case 8:
                return ((DatabaseQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DatabaseQueryCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int branch = this.branch;
        // Stays null for branches 5, 6 and 9 when their view is missing, so those calls return
        // null instead of Unit.
        Unit result = null;
        switch (branch) {
            case 0: {
                ResultKt.throwOnFailure(obj);
                StatisticPayloadDatabase statisticPayloadDatabase = ((StatisticPayloadRepository) source).database;
                RenderStateLambda renderStateLambda = new RenderStateLambda(1);
                // The query text and names go to h9.v_2.b together with a row lambda. Each element
                // of the list from its b() is cast to StatisticPayloadRow below.
                ArrayList list = h9.v_2.b(-1852074612, statisticPayloadDatabase.selectAllQueries, statisticPayloadDatabase.driver, "StatisticPayload.sq", "selectAll",
                        "SELECT * FROM statisticPayloadTable", new SwitchLambda(27, renderStateLambda, statisticPayloadDatabase)).b();
                // Presized to the row count, since collectionSizeOrDefault uses the size of a
                // Collection. Each row maps to one StatisticPayload with id, payload and timestamp
                // in the same order, so an empty table yields an empty list.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                int size = list.size();
                int index = 0;
                while (index < size) {
                    StatisticPayloadRow statisticPayloadRow = (StatisticPayloadRow) list.get(index);
                    index++;
                    arrayList.add(new StatisticPayload(statisticPayloadRow.id, statisticPayloadRow.payload, statisticPayloadRow.timestampInUnixMillis));
                }
                return arrayList;
            }
            case 1: {
                ResultKt.throwOnFailure(obj);
                AppLog.log("UserPropertyDao", "getAllUserProperties()");
                UserPropertyDatabase userPropertyDatabase = ((UserPropertyRepository) source).database;
                ToolbarMenuLambda toolbarMenuLambda = new ToolbarMenuLambda(24);
                ArrayList list2 = h9.v_2.b(-1499545174, userPropertyDatabase.selectAllQueries, userPropertyDatabase.driver, "UserProperty.sq", "selectAll",
                        "SELECT * FROM userPropertyTable", new DispatchLambda(2, toolbarMenuLambda)).b();
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                int size2 = list2.size();
                int index2 = 0;
                while (index2 < size2) {
                    UserPropertyRow userPropertyRow = (UserPropertyRow) list2.get(index2);
                    index2++;
                    String component2 = userPropertyRow.key;
                    String component3 = userPropertyRow.value;
                    // valueOf throws IllegalArgumentException for a key not in UserPropertyKey, so
                    // one unknown row aborts the whole read.
                    int ordinal = UserPropertyKey.valueOf(component2).ordinal();
                    UserPlanState userPlanState;
                    // Ordinals follow declaration order: 0 (region) keeps the raw string, while 1
                    // (free days active) and 2 (logged in) parse booleans. Example: key
                    // MPS_UP_LOGGED_IN with value "TRUE" gives ordinal 2 and LoggedInState(true),
                    // because parseBoolean ignores case; any other text gives false.
                    if (ordinal == 0) {
                        userPlanState = new RegionState(component3);
                    } else if (ordinal != 1) {
                        if (ordinal != 2) {
                            // With three keys the ordinal is always 0 to 2, so this is not
                            // reached. If it were and Assertions.fail returned, the whole result
                            // would be null rather than a partial list.
                            Assertions.fail();
                            return null;
                        } else {
                            userPlanState = new LoggedInState(Boolean.parseBoolean(component3));
                        }
                    } else {
                        userPlanState = new FreeDaysActiveState(Boolean.parseBoolean(component3));
                    }
                    arrayList2.add(userPlanState);
                }
                AppLog.log("UserPropertyDao", "getAllUserProperties() fetched " + arrayList2);
                return arrayList2;
            }
            case 2:
                ResultKt.throwOnFailure(obj);
                BackendRepository backendRepository = (BackendRepository) source;
                Authorization authorization = backendRepository.authorization;
                // Cancels any pending authorization before clearing the field. A null field is
                // left alone, and the repository ends with no authorization either way.
                if (authorization != null) {
                    authorization.cancel();
                }
                backendRepository.authorization = null;
                return Unit.INSTANCE;
            case 3:
                ResultKt.throwOnFailure(obj);
                IssueLoader issueLoader = (IssueLoader) source;
                Logger.INSTANCE.info("download -> IssueLoader -> stop");
                // Only the flag is cleared here; this branch cancels no work itself.
                issueLoader.isRunning = false;
                return Unit.INSTANCE;
            case 4:
                ResultKt.throwOnFailure(obj);
                // Hands the stored ConnectionError back as the lambda's result without touching
                // the database.
                return (ConnectionError) source;
            case 5:
                ResultKt.throwOnFailure(obj);
                IssueOpener2 view = ((IssueOpener) source).view;
                if (view != null) {
                    Activity activity = view.activity;
                    // The same announcement string is set as both the activity title and the
                    // accessibility pane title of the window's root view.
                    String string = activity.getString(R.string.accessibility_download_announcement);
                    activity.setTitle(string);
                    activity.getWindow().getDecorView().getRootView().setAccessibilityPaneTitle(string);
                    result = Unit.INSTANCE;
                }
                return result;
            case 6:
                ResultKt.throwOnFailure(obj);
                // Same pattern as branch 9: loading is shown only if the presenter currently has a
                // view.
                FenlaTroFragment fenlaTroFragment = (FenlaTroFragment) ((FenlaTroPresenter) source).getView();
                if (fenlaTroFragment != null) {
                    fenlaTroFragment.showLoading();
                    result = Unit.INSTANCE;
                }
                return result;
            case 7:
                ResultKt.throwOnFailure(obj);
                NotificationTestActivity notificationTestActivity = (NotificationTestActivity) source;
                // Passes the fixed number string, a label joined with the long test text resource,
                // and a third string to enqueueBackgroundPush.
                notificationTestActivity.enqueueBackgroundPush("2388779", "2388779 Issue Background (no img)" + notificationTestActivity.getString(R.string.testtext_long), "");
                return Unit.INSTANCE;
            case 8:
                ResultKt.throwOnFailure(obj);
                wf.d_2 cache = (wf.d_2) source;
                // Everything below runs while holding the monitor of cache.A. The method returns
                // early unless F is true and G is false.
                synchronized (cache.A) {
                    if (!cache.F || cache.G) {
                        return Unit.INSTANCE;
                    }
                    try {
                        // keeps the IOException catch valid for the compiler
                        if (false) {
                            throw (IOException) null;
                        }
                        // An IOException from B only sets H and does not stop the next step.
                        cache.B();
                    } catch (IOException e) {
                        cache.H = true;
                    }
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        boolean rewriteRequired = true;
                        // E runs only when C is at least 2000: C = 1999 skips it, while C = 2000
                        // calls it.
                        if (cache.C < 2000) {
                            rewriteRequired = false;
                        }
                        if (rewriteRequired) {
                            cache.E();
                        }
                    } catch (IOException e) {
                        cache.I = true;
                        cache.D = new yr.y_2(new yr.c_2());
                    }
                }
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(obj);
                // Shows loading only when the updater currently has a view; otherwise the branch
                // returns null.
                AccessibilityShelfFragment accessibilityShelfFragment = (AccessibilityShelfFragment) ((AccessibilityIssueUpdater) source).getView();
                if (accessibilityShelfFragment != null) {
                    accessibilityShelfFragment.showLoading();
                    result = Unit.INSTANCE;
                }
                return result;
        }
    }
}
