/*
 * Callback for the buttons of the device-limit dialog, chosen by kind: kind 0 launches a
 * PrefetchCoroutine for the IssueOpener in a scope on Dispatchers.IO, and every other kind logs
 * the user out locally and clears the pending open request. The exception message is used only in
 * the log lines.
 */
package app.issue;

import app.support.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RetrofitExceptionAction implements Function0 {
    public final IssueOpener controller;
    public final String exceptionMessage;
    public final int kind;

    public RetrofitExceptionAction(String str, IssueOpener issueOpener, int i) {
        this.kind = i;
        this.exceptionMessage = str;
        this.controller = issueOpener;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        IssueOpener issueOpener = this.controller;
        String str = this.exceptionMessage;
        // Only 0 is matched explicitly; 1, -1 or any other value takes the cancel path in the
        // default branch.
        switch (i) {
            case 0:
                timber.log.Timber.Forest.d(StringUtils.concat("IssueOpen -> handleRetrofitException(", str, ") - Ensure device limit selected in dialog"));
                kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                // The launch does not wait: invoke returns Unit at once, and the scope is built
                // fresh for each call and not kept, so nothing here can cancel the coroutine
                // later.
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PrefetchCoroutine(issueOpener, null, 0));
                return unit;
            default:
                timber.log.Timber.Forest.d(StringUtils.concat("IssueOpen -> handleRetrofitException(", str, ") - Ensure device limit dialog canceled"));
                // Both flags passed to logoutUserLocally are false.
                issueOpener.loginManager.logoutUserLocally(false, false);
                // The request that ran into the limit is dropped.
                issueOpener.pendingOpenRequest.set(null);
                return unit;
        }
    }
}
