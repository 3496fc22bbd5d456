/*
 * Activity-side half of issue opening: it closes the issue bottom sheet, turns an activity result
 * into a new open request on the IssueOpener behind the download repository, shows the
 * device-limit dialog and reports open errors to the user. Every method works on the single
 * Activity given at construction. The result handler passes this instance to openIssue2 together
 * with the request. The device-limit dialog wires its two buttons to the two
 * RetrofitExceptionAction callbacks it is given.
 */
package app.issue;

import android.app.Activity;
import android.content.Intent;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import java.util.Iterator;

import app.base2.BaseActivity;
import v8.Assertions;
import app.common.ActionBarHelper;
import app.issue.bottomsheet.IssueBottomSheetFragment;
import app.login.DialogClickHandler;
import app.offline.OfflineInfoBottomSheetFragment;
import app.util3.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class IssueOpener2 {
    public final Activity activity;
    public final DownloadRepository controller;

    public IssueOpener2(Activity activity, DownloadRepository downloadRepository) {
        // activity.getClass() throws NullPointerException at once for a null activity;
        // downloadRepository gets no such check.
        activity.getClass();
        this.activity = activity;
        this.controller = downloadRepository;
    }

    /**
     * Dismisses at most one IssueBottomSheetFragment found under the tag, looking first in the
     * activity's own fragment manager and then in the child manager of each added fragment, in
     * list order.
     */
    public final void closeIssueBottomSheet2() {
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.d("IssueOpen: closeIssueBottomSheet()");
        Activity activity = this.activity;
        // Only activities of type androidx.appcompat.app.AppCompatActivity are searched, and for any other activity this method does
        // nothing.
        androidx.appcompat.app.AppCompatActivity compatActivity = activity instanceof androidx.appcompat.app.AppCompatActivity ? (androidx.appcompat.app.AppCompatActivity) activity : null;
        if (compatActivity != null) {
            androidx.fragment.app.FragmentManager fragmentManager = compatActivity.getSupportFragmentManager();
            androidx.fragment.app.Fragment bottomSheet = fragmentManager.findFragmentByTag("IssueBottomSheetFragment_FLAG");
            // A fragment under the tag that is not an IssueBottomSheetFragment is treated the same
            // as no fragment at all.
            if (bottomSheet == null || !(bottomSheet instanceof IssueBottomSheetFragment)) {
                // Not attached to the activity, so look for it among the added fragments' children
                Iterable fragments = compatActivity.getSupportFragmentManager().getFragments();
                fragments.getClass();
                Iterator it = fragments.iterator();
                while (it.hasNext()) {
                    androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) it.next();
                    // Fragments that are not added are skipped with a warning, so their child
                    // managers are never searched.
                    if (!fragment.isAdded()) {
                        timber.log.Timber.Forest.w("IssueOpen: closeIssueBottomSheet(): do not call, fragment is not added!");
                    } else {
                        androidx.fragment.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                        androidx.fragment.app.Fragment childBottomSheet = childFragmentManager.findFragmentByTag("IssueBottomSheetFragment_FLAG");
                        if (childBottomSheet != null && (childBottomSheet instanceof IssueBottomSheetFragment)) {
                            timber.log.Timber.Forest.d("IssueOpen: closeIssueBottomSheet() via fragment/childFragmentManager");
                            ((IssueBottomSheetFragment) childBottomSheet).dismiss();
                            return;
                        }
                    }
                }
                // No sheet was found in the activity or any child manager, so nothing is
                // dismissed.
                return;
            }
            logger.d("IssueOpen: closeIssueBottomSheet() via activity/supportFragmentManager");
            ((IssueBottomSheetFragment) bottomSheet).dismiss();
        }
    }

    /**
     * Reopens an issue when a launched screen returns with code 3081, 3085 or 3080 and an intent
     * holding BUNDLE_ISSUE_ID; every other result completes at once with Unit. For code 3080 with
     * issue id "A" and no news item, openIssue2 gets "A" and IssueOpenMetaData(false, null, null,
     * null, null, null, null).
     */
    public final Object handleOnActivityResultForIssueOpening2(androidx.activity.result.ActivityResult activityResult, kotlin.coroutines.Continuation continuation) {
        String stringExtra;
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.d("handleOnActivityResultForIssueOpening(" + activityResult.getResultCode() + "," + activityResult.getData());
        int i = activityResult.getResultCode();
        // Any other code, RESULT_OK (-1) included, ends here without opening anything.
        if (i != 3081 && i != 3085 && i != 3080) {
            return Unit.INSTANCE;
        }
        Intent intent = activityResult.getData();
        // A missing intent or a missing issue id is not treated as an error; the call simply
        // returns Unit.
        if (intent == null || (stringExtra = intent.getStringExtra("BUNDLE_ISSUE_ID")) == null) {
            return Unit.INSTANCE;
        }
        String stringExtra2 = intent.getStringExtra("BUNDLE_NEWSITEM_ID");
        // The controller is cast to IssueOpener, so a DownloadRepository of any other type fails
        // here with ClassCastException.
        Object result = ((IssueOpener) this.controller).openIssue2(stringExtra, new IssueOpenMetaData(false, stringExtra2, null, null, null, null, null), this, null, continuation);
        // COROUTINE_SUSPENDED is passed through so the caller suspends as well; any finished
        // result of openIssue2 is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    /**
     * Shows a cancelable dialog about too many devices; OK runs the first action through a
     * DialogClickHandler of kind 4 and No runs the second through kind 5. Closing it with back or
     * an outside touch runs neither, since no cancel listener is set.
     */
    public final void showDeviceLimitDialog2(RetrofitExceptionAction retrofitExceptionAction, RetrofitExceptionAction retrofitExceptionAction2) {
        timber.log.Timber.Forest.d("IssueOpen: showDeviceLimitDialog()");
        Activity activity = this.activity;
        androidx.appcompat.app.AlertDialog.Builder dialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        String string = activity.getString(R.string.error_subscriptionusedontoomanydevices);
        dialogBuilder.setMessage(string);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setPositiveButton(R.string.ok, new DialogClickHandler(4, retrofitExceptionAction)).setNegativeButton(R.string.no, new DialogClickHandler(5, retrofitExceptionAction2)).create().show();
    }

    /**
     * Maps an error value to feedback: DeviceLimitError shows the offline info bottom sheet,
     * IssueUnavailableError the not-available text from resources, OtherError its own message
     * text, and any other type reaches Assertions.fail.
     */
    public final void showErrorMessage2(ActionBarHelper actionBarHelper) {
        timber.log.Timber.Forest.d("IssueOpen: showErrorMessage(error: " + actionBarHelper + ")");
        boolean isDeviceLimit = actionBarHelper instanceof DeviceLimitError;
        Activity activity = this.activity;
        if (isDeviceLimit) {
            // Only this branch casts the activity to BaseActivity, so a device-limit error needs a
            // BaseActivity host while the other branches accept any Activity.
            androidx.fragment.app.FragmentManager fragmentManager = ((BaseActivity) activity).getSupportFragmentManager();
            fragmentManager.getClass();
            new OfflineInfoBottomSheetFragment().showBottomSheet(fragmentManager);
            return;
        }
        if (actionBarHelper instanceof IssueUnavailableError) {
            AppUtils.forResource(activity, R.string.error_issuenotavailable).show();
        } else if (!(actionBarHelper instanceof OtherError)) {
            Assertions.fail();
        } else {
            AppUtils.forText(activity, ((OtherError) actionBarHelper).message).show();
        }
    }
}
