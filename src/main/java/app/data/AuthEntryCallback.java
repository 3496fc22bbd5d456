package app.data;
import kotlin.Unit;



import app.issue.AboErrorWrapper;
import kotlin.jvm.functions.Function1;

import app.settings2.UserGuidanceDialogFragment;
import app.settings2.UserGuidanceType;

/**
 * Invoked once the auth flow reports back. It picks between a dialog and the web auth view based on
 * whether the client settings hold an auth view URL.
 */
public final class AuthEntryCallback implements Function1 {
    public final AuthViewController controller;
    public final androidx.fragment.app.Fragment fragment;
    public final String mutationShortcut;
    public final String formattedDate;
    public final androidx.activity.result.ActivityResultLauncher intent;
    public final AboErrorWrapper aboErrorWrapper;
    public final String issueId;
    public final String newsItemId;

    public AuthEntryCallback(AuthViewController controller, androidx.fragment.app.Fragment fragment, String mutationShortcut, String formattedDate, androidx.activity.result.ActivityResultLauncher intent, AboErrorWrapper aboErrorWrapper, String issueId, String newsItemId) {
        this.controller = controller;
        this.fragment = fragment;
        this.mutationShortcut = mutationShortcut;
        this.formattedDate = formattedDate;
        this.intent = intent;
        this.aboErrorWrapper = aboErrorWrapper;
        this.issueId = issueId;
        this.newsItemId = newsItemId;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        AuthViewController authViewController = this.controller;
        int length = authViewController.newsRepository.getSettings().getAuthViewUrl().length();
        androidx.fragment.app.Fragment baseFragment = this.fragment;
        // No auth view URL shows the not-authorized bottom sheet. Otherwise OpenIssueAuthViewTask
        // opens the web auth view with the captured request fields instead.
        if (length == 0) {
            UserGuidanceDialogFragment dialog = UserGuidanceDialogFragment.Companion.newInstance(UserGuidanceType.USERGUIDANCE_SHOW_NOTAUTHORIZED, 0, 0L);
            androidx.fragment.app.FragmentManager fragmentManager = baseFragment.requireActivity().getSupportFragmentManager();
            dialog.showBottomSheet(fragmentManager);
        } else {
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.scheduling.DefaultIoScheduler.INSTANCE), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenIssueAuthViewTask(authViewController, this.mutationShortcut, this.formattedDate, this.intent, baseFragment, this.aboErrorWrapper, this.issueId, this.newsItemId));
        }
        return Unit.INSTANCE;
    }
}
