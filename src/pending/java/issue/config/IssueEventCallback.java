/*
 * Zero-argument callback that sends one event built from the saved IssueUiState to onEvent:
 * variant 0 a long click, 1 a click, anything else a debug-info request carrying the state's
 * debugInfo. The click events carry a flag that is true only for LocalSingle or LocalBundle icons,
 * so CloudOwned and CloudNotOwned issues report false.
 */
package issue.config;

import lang.Unit;

import functions.Function0;
import functions.Function1;

public final class IssueEventCallback implements Function0 {

    public final int variant;

    public final Function1 onEvent;

    public final IssueUiState state;

    public IssueEventCallback(Function1 function1, IssueUiState issueUiState, int variant) {
        this.variant = variant;
        this.onEvent = function1;
        this.state = issueUiState;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                IssueUiState issueUiState = this.state;
                this.onEvent.invoke(new OnIssueLongClicked(issueUiState.issue, issueUiState.iconType == IssueIconType.LocalSingle || issueUiState.iconType == IssueIconType.LocalBundle));
                break;
            case 1:
                IssueUiState issueUiState2 = this.state;
                this.onEvent.invoke(new OnIssueClicked(issueUiState2.issue, issueUiState2.iconType == IssueIconType.LocalSingle || issueUiState2.iconType == IssueIconType.LocalBundle));
                break;
            default:
                IssueUiState issueUiState3 = this.state;
                // This branch carries no local flag, only the issue and its debug info.
                this.onEvent.invoke(new OnIssueDebugInfoClicked(issueUiState3.issue, issueUiState3.debugInfo));
                break;
        }
        return Unit.INSTANCE;
    }
}
