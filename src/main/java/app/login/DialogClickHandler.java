/*
 * Runs one of several actions when any dialog button is clicked, choosing the action by the
 * integer id fixed at construction. The target is cast to the type that id expects, so a
 * mismatched id and target pair throws ClassCastException only at click time, not when the handler
 * is built.
 */
package app.login;

import android.content.DialogInterface;

import app.actions.Action0;
import app.issue.IssueLocalUpdateAction;
import app.issue.RetrofitExceptionAction;
import app.main2.BaseIssueFragment;
import app.tasks.IssueOpenRetryAction;

import at.apa.pdfwlclient.ui.main.MainActivity;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

    public final int actionId;

    public final Object target;

    public DialogClickHandler(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is never read, so every button of the dialog triggers the same
        // action.
        switch (actionId) {
            case 0: {
                OAuthLoginFragment fragmentRef = (OAuthLoginFragment) target;
                // Id 0 does not act inline: it hands the dialog and the fragment to the fragment's
                // executor as a task and returns at once.
                fragmentRef.executor.submit(new CancelAndLeaveLoginTask(dialog, fragmentRef));
                break;
            }
            // Ids 1 through 8 only invoke the target; pairs such as 3 and 6, 4 and 5, and 7 and 8
            // cast to the same type and behave the same.
            case 1: {
                ((Action0) target).invoke();
                break;
            }
            case 2: {
                ((IssueLocalUpdateAction) target).invoke();
                break;
            }
            case 3: {
                ((IssueOpenRetryAction) target).invoke();
                break;
            }
            case 4: {
                ((RetrofitExceptionAction) target).invoke();
                break;
            }
            case 5: {
                ((RetrofitExceptionAction) target).invoke();
                break;
            }
            case 6: {
                ((IssueOpenRetryAction) target).invoke();
                break;
            }
            case 7: {
                ((kotlin.jvm.functions.Function0) target).invoke();
                break;
            }
            case 8: {
                ((kotlin.jvm.functions.Function0) target).invoke();
                break;
            }
            // Any other id, including negatives, treats the target as a BaseIssueFragment. The
            // dialog is dismissed first, and navigation happens only when the host activity is a
            // MainActivity; any other host just sees the dialog close.
            default: {
                BaseIssueFragment fragmentRef = (BaseIssueFragment) target;
                dialog.dismiss();
                androidx.appcompat.app.AppCompatActivity owner = fragmentRef.requireHostActivity();
                MainActivity main = null;
                if (owner instanceof MainActivity) {
                    main = (MainActivity) owner;
                }
                if (main != null) {
                    main.navigateToLiveContent(null, null);
                }
                break;
            }
        }
    }
}
