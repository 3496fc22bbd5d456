package app.data;

import dp.Unit;

import app.gi.UserGuidanceDialogs;

import app.session.SessionTask;

import app.issue.AboErrorWrapper;

import rp.Function1;

import app.settings2.UserGuidanceDialogFragment;
import app.settings2.UserGuidanceType;

/**
 * Invoked once the auth flow reports back. It picks between a dialog and a session task based on
 * whether the stored token is empty.
 */
public final class AuthEntryCallback implements Function1 {
    public final AuthViewController controller;
    public final g5.v_2 fragment;
    public final String mutationShortcut;
    public final String formattedDate;
    public final i.c_2 intent;
    public final AboErrorWrapper aboErrorWrapper;
    public final String issueId;
    public final String newsItemId;

    public AuthEntryCallback(AuthViewController controller, g5.v_2 fragment, String mutationShortcut, String formattedDate, i.c_2 intent, AboErrorWrapper aboErrorWrapper, String issueId, String newsItemId) {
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
        int length = authViewController.newsRepository.settings.token.length();
        g5.v_2 baseFragment = this.fragment;
        // An empty token shows the not-authorized bottom sheet. Any non-empty token launches
        // SessionTask with the captured request fields instead.
        if (length == 0) {
            UserGuidanceDialogFragment dialog = UserGuidanceDialogs.newInstance(UserGuidanceType.USERGUIDANCE_SHOW_NOTAUTHORIZED, 0, 0L);
            g5.n0_2 fragmentManager = baseFragment.u0().L();
            dialog.showBottomSheet(fragmentManager);
        } else {
            cq.d0_2.y(cq.d0_2.c(jq.d_2.v), null, null, new SessionTask(authViewController, this.mutationShortcut, this.formattedDate, this.intent, baseFragment, this.aboErrorWrapper, this.issueId, this.newsItemId, null), 3);
        }
        return Unit.INSTANCE;
    }
}
