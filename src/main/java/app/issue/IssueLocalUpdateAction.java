package app.issue;

import java.util.List;

import app.support.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Update callback for a local issue. It caches the given local issues, then relaunches the open
 * flow on a new coroutine.
 */
public final class IssueLocalUpdateAction implements Function0 {
    public final String issueId;
    public final List localIssues;
    public final IssueOpenMetaData issueArgs;
    public final rp.q_2 onUpdate;
    public final IssueOpener repository;

    public IssueLocalUpdateAction(String str, List list, IssueOpener issueOpener, IssueOpenMetaData issueOpenMetaData, rp.q_2 onUpdate) {
        this.issueId = str;
        this.localIssues = list;
        this.repository = issueOpener;
        this.issueArgs = issueOpenMetaData;
        this.onUpdate = onUpdate;
    }

    @Override
    public final Object invoke() {
        ss.d_2.a.a(StringUtils.concat("IssueOpen -> openIssue(", this.issueId, ") - onUpdateLocalIssue()"));
        // With an empty list the cache write is skipped, but the open flow is still relaunched.
        if (!this.localIssues.isEmpty()) {
            this.repository.issueCache.saveIssues(0L, this.localIssues);
        }
        jq.e_2 defaultDispatcher = cq.m0_2.a;
        // Launching instead of awaiting makes invoke return Unit at once, before the flow
        // finishes.
        cq.d0_2.y(cq.d0_2.c(hq.n_2.a), null, null, new MultiStepCoroutine(this.repository, this.issueId, this.issueArgs, this.onUpdate, null, 0), 3);
        return Unit.INSTANCE;
    }
}
