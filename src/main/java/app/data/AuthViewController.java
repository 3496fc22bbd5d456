/*
 * Starts sign-in for an activity, an item, an issue or a given URL, as either a native auth intent
 * or a web auth view, and sends the results to an ActivityResultLauncher. Item and activity
 * requests each build a pair of actions and pass both to launchAuthFlow, which runs
 * AuthFlowCoroutine on the main dispatcher. URL requests go straight to OpenAuthViewForUrlTask on
 * the IO dispatcher. An issue request after an invalid subscription is first stored in
 * savedOpenAuthViewCall. It runs at once unless the static ongoingOauth2Logout flag is set, and
 * runSavedOpenAuthViewCall later runs the stored call and clears both.
 */
package app.data;


import android.app.Activity;


import app.gi.NativeAuthIntents;

import app.issues2.ClientSettingsHelper;

import app.issue.AboErrorWrapper;
import kotlin.jvm.functions.Function1;

import app.util3.UrlHelper;

public final class AuthViewController {
    /**
     * Static, so every controller shares it. While it is true, issue requests are held instead of
     * run, and runSavedOpenAuthViewCall sets it back to false.
     */
    public static boolean ongoingOauth2Logout;
    /**
     * Holds at most one pending issue request, so a newer request replaces an older one that has
     * not run yet.
     */
    public OpenAuthViewForIssueCall savedOpenAuthViewCall;
    public final ClientSettingsHelper newsRepository;
    public final UrlHelper authClient;
    public final AppRepository authStore;

    public AuthViewController(ClientSettingsHelper clientSettingsHelper, UrlHelper urlHelper, AppRepository appRepository) {
        this.newsRepository = clientSettingsHelper;
        this.authClient = urlHelper;
        this.authStore = appRepository;
    }

    /**
     * Static and independent of any controller state: builds the native auth intent with null for
     * every leading argument and true as the final flag, then launches it.
     */
    public static void openNativeAuthView(androidx.appcompat.app.AppCompatActivity activity, androidx.activity.result.ActivityResultLauncher resultCallback) {
        resultCallback.launch(NativeAuthIntents.createIntent(activity, null, null, null, null, null, null, null, null, null, true));
    }

    /**
     * Both actions go to AuthFlowCoroutine unchanged, and the choice of which one runs is made
     * there. Each call creates a new scope, so nothing here cancels an earlier flow.
     */
    public final void launchAuthFlow(Function1 firstAction, Function1 secondAction) {
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AuthFlowCoroutine(this, firstAction, secondAction));
    }

    public final void openAuthViewForIssueAfterInvalidAbo(androidx.fragment.app.Fragment fragment, androidx.activity.result.ActivityResultLauncher resultCallback, String tag, String issueId, String mutationName, String mutationShortcut, String newsItemId, String formattedDate, String thumbnail, AboErrorWrapper aboErrorWrapper) {
        // Saved before the flag check so that runSavedOpenAuthViewCall finds the same object
        // whether it runs now or after the logout finishes.
        this.savedOpenAuthViewCall = new OpenAuthViewForIssueCall(this, fragment, resultCallback, tag, issueId, mutationName, mutationShortcut, newsItemId, formattedDate, thumbnail, aboErrorWrapper);
        timber.log.Timber.Forest appLog = timber.log.Timber.Forest;
        appLog.d("openAuthViewForIssueAfterInvalidAboException -> ongoingOauth2Logout=" + ongoingOauth2Logout);
        if (ongoingOauth2Logout) {
            appLog.d("openAuthViewForIssueAfterInvalidAboException -> There is still an ongoing OAuth2 session logout. Waiting until 'onAppAuthLogoutActivityResult' is called.");
        } else {
            appLog.d("openAuthViewForIssueAfterInvalidAboException -> run callback immediately.");
            runSavedOpenAuthViewCall();
        }
    }

    public final void openAuthViewForIssue(androidx.appcompat.app.AppCompatActivity activity, androidx.activity.result.ActivityResultLauncher resultCallback, String tag, String text1, String text2) {
        // The native action comes first and the web action second, matching the parameter order of
        // launchAuthFlow.
        launchAuthFlow(new OpenNativeAuthForItemAction(resultCallback, activity, tag, text1, text2), new OpenAuthViewForItemAction(resultCallback, activity, tag, text1, text2));
    }

    public final void openAuthViewWithActivity(Activity activity, androidx.activity.result.ActivityResultLauncher resultCallback) {
        launchAuthFlow(new OpenNativeAuthAction(resultCallback, activity), new OpenLoginAction(resultCallback, activity, this));
    }

    /** Opens the login (the auth view) from the activity; its result goes to resultCallback. */
    public final void showLogin(Activity activity, androidx.activity.result.ActivityResultLauncher resultCallback) {
        openAuthViewWithActivity(activity, resultCallback);
    }

    public final void openAuthViewForUrl(Activity activity, androidx.activity.result.ActivityResultLauncher resultCallback, String url) {
        // Uses the IO dispatcher, unlike launchAuthFlow, which uses the main dispatcher.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.scheduling.DefaultIoScheduler.INSTANCE), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OpenAuthViewForUrlTask(this, url, resultCallback, activity));
    }

    public final void runSavedOpenAuthViewCall() {
        timber.log.Timber.Forest appLog = timber.log.Timber.Forest;
        appLog.d("runCallbackAfterAppAuthLogout -> OAuth2 session logout finished - proceeding with auth view opening");
        OpenAuthViewForIssueCall openAuthViewForIssueCall = this.savedOpenAuthViewCall;
        if (openAuthViewForIssueCall != null) {
            openAuthViewForIssueCall.invoke();
        } else {
            appLog.w("runCallbackAfterAppAuthLogout -> savedOpenAuthViewCall is null");
        }
        // The field is cleared and the flag reset even when nothing was saved, so a later call
        // never replays this request.
        this.savedOpenAuthViewCall = null;
        ongoingOauth2Logout = false;
    }
}
