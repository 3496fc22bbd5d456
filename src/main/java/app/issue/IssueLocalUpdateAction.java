package app.issue;

import java.util.List;

import app.support.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Update callback for a local issue. It marks the given local issues for deletion, then relaunches
 * the open flow on a new coroutine.
 */
public final class IssueLocalUpdateAction implements Function0 {
    public final String issueId;
    public final List localIssues;
    public final IssueOpenMetaData issueArgs;
    public final kotlin.jvm.functions.Function3 onUpdate;
    public final IssueOpener repository;

    public IssueLocalUpdateAction(String str, List list, IssueOpener issueOpener, IssueOpenMetaData issueOpenMetaData, kotlin.jvm.functions.Function3 onUpdate) {
        this.issueId = str;
        this.localIssues = list;
        this.repository = issueOpener;
        this.issueArgs = issueOpenMetaData;
        this.onUpdate = onUpdate;
    }

    @Override
    public final Object invoke() {
        timber.log.Timber.Forest.d(StringUtils.concat("IssueOpen -> openIssue(", this.issueId, ") - onUpdateLocalIssue()"));
        // With an empty list nothing is marked, but the open flow is still relaunched.
        if (!this.localIssues.isEmpty()) {
            this.repository.markIssuesForDeletion(0L, this.localIssues);
        }
        kotlinx.coroutines.CoroutineDispatcher defaultDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // Launching instead of awaiting makes invoke return Unit at once, before the flow
        // finishes.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MultiStepCoroutine(this.repository, this.issueId, this.issueArgs, this.onUpdate, null, 0));
        return Unit.INSTANCE;
    }
}
