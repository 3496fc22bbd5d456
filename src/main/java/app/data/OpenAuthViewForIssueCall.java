/*
 * Captures one issue request for the auth view so it can run at once or wait until a logout
 * finishes. Invoking it logs every field and starts the auth flow. It gives the controller an
 * OpenNativeAuthForIssueAction as the first action and an AuthEntryCallback as the second, and the
 * coroutine started by launchAuthFlow chooses between native auth and the dialog-or-web path.
 */
package app.data;

import kotlin.Unit;
import app.issue.AboErrorWrapper;
import kotlin.jvm.functions.Function0;

public final class OpenAuthViewForIssueCall implements Function0 {
    public final AuthViewController controller;
    public final androidx.fragment.app.Fragment fragment;
    public final androidx.activity.result.ActivityResultLauncher intent;
    public final String tag;
    public final String issueId;
    public final String mutationName;
    public final String mutationShortcut;
    public final String newsItemId;
    public final String formattedDate;
    public final String thumbnail;
    public final AboErrorWrapper aboErrorWrapper;

    public OpenAuthViewForIssueCall(AuthViewController controller, androidx.fragment.app.Fragment fragment, androidx.activity.result.ActivityResultLauncher intent, String tag, String issueId, String mutationName, String mutationShortcut, String newsItemId, String formattedDate, String thumbnail, AboErrorWrapper aboErrorWrapper) {
        this.controller = controller;
        this.fragment = fragment;
        this.intent = intent;
        this.tag = tag;
        this.issueId = issueId;
        this.mutationName = mutationName;
        this.mutationShortcut = mutationShortcut;
        this.newsItemId = newsItemId;
        this.formattedDate = formattedDate;
        this.thumbnail = thumbnail;
        this.aboErrorWrapper = aboErrorWrapper;
    }

    @Override
    public final Object invoke() {
        timber.log.Timber.Forest.d("openAuthViewForIssue(fragment: " + this.fragment + ", tag: " + this.tag + ", issueId: " + this.issueId + ", mutationName: " + this.mutationName + ", mutationShortcut: " + this.mutationShortcut + ", newsItemId=" + this.newsItemId + ", formattedDate: " + this.formattedDate + ", thumbnail: " + this.thumbnail + ", aboErrorWrapper: " + this.aboErrorWrapper + ")");
        // OpenNativeAuthForIssueAction takes formattedDate before newsItemId, the reverse of this class's constructor
        // order.
        OpenNativeAuthForIssueAction appState = new OpenNativeAuthForIssueAction(this.intent, this.fragment, this.aboErrorWrapper, this.issueId, this.mutationName, this.mutationShortcut, this.formattedDate, this.newsItemId, this.thumbnail);
        AuthViewController authViewController = this.controller;
        // AuthEntryCallback receives neither tag, mutationName nor thumbnail. Only the native
        // action gets mutationName and thumbnail.
        authViewController.launchAuthFlow(appState, new AuthEntryCallback(authViewController, this.fragment, this.mutationShortcut, this.formattedDate, this.intent, this.aboErrorWrapper, this.issueId, this.newsItemId));
        return Unit.INSTANCE;
    }
}
