/*
 * Routes one View click to one of twenty-three branches, chosen by the type code fixed at
 * construction. The target object is cast to whatever that branch expects, so each instance must
 * pair a code with a matching target. Branches close screens, dismiss dialogs, open the system
 * app-details page, toggle password visibility, validate a code before launching a coroutine, and
 * drive player and date-picker controls. No state is kept beyond the two fields, and each click
 * reads the target's current fields afresh. Type 0 hands a mode-1 WebViewCallback to the privacy
 * manager as its failure callback.
 */
package app.dashboard.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.q0_2;

import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.LocationActivity;
import at.apa.pdfwlclient.ui.appwidget.config.WidgetConfigActivity;
import at.apa.pdfwlclient.ui.main.dashboard.widgets.WidgetViewWebView;
import at.apa.pdfwlclient.ui.slideshow.SlideshowActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputEditText;

import app.tasks.ComposeLambdaDispatch;
import app.privacy2.PrivacyManager;
import app.audio.player.BasePlaylistFragment;
import app.audioplayer.TtsSettingsFragment;
import app.login.OAuthLoginFragment;
import app.region.RegionsFragment;
import app.issue.MultiStepCoroutine;
import app.issues.ShowSnackBar;
import search.SearchFilterSheet;
import slideshow.ButtonHolder;
import talvazo.TalvaZoFragment;
import talvazo.SubscriptionViewModel;

import binding.BindingHolder;

import app.coroutines2.d0_2;

import i6.l1_2;
import i6.w0_2;

import l6.w_2;

public final class ClickHandler2 implements View.OnClickListener {
    /**
     * Selects the switch branch in onClick. Values 0 to 21 have their own cases, and any other
     * value falls to the default branch.
     */
    public final int type;
    /**
     * Receiver for the chosen branch. Its runtime class must match the cast in that branch, or the
     * click throws ClassCastException.
     */
    public final Object target;

    public ClickHandler2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Scratch flag reused by the password-toggle and date-picker branches. It starts at 0 on
        // every click.
        int state = 0;
        Object target = this.target;
        switch (type) {
            case 0: {
                WidgetViewWebView webView = (WidgetViewWebView) target;
                int flags = WidgetViewWebView.DEFAULT_FLAGS;
                // When offline, a long toast is shown and privacy initialisation is skipped
                // entirely.
                if (!webView.isOnline) {
                    Toast.makeText(webView.getContext(), R.string.privacy_no_internet_connection, 1).show();
                    return;
                }
                PrivacyManager privacyManager = webView.getPrivacyManager();
                Context context = webView.getContext().getApplicationContext();
                // getClass() serves only to throw NullPointerException here if the application
                // context is null.
                context.getClass();
                ComposeLambdaDispatch onSuccess = new ComposeLambdaDispatch(4, webView);
                // The dispatch object is passed as the success callback and the mode-1
                // WebViewCallback as the failure callback, which logs the error.
                privacyManager.initialize(context, onSuccess, new WebViewCallback(webView, 1));
                return;
            }
            case 1: {
                BasePlaylistFragment playlistFragment = (BasePlaylistFragment) target;
                int mode = BasePlaylistFragment.DEFAULT_MODE;
                playlistFragment.Q().Q();
                return;
            }
            case 2: {
                TtsSettingsFragment settingsFragment = (TtsSettingsFragment) target;
                int mode = TtsSettingsFragment.DEFAULT_MODE;
                settingsFragment.Q().Q();
                return;
            }
            case 3: {
                OAuthLoginFragment loginFragment = (OAuthLoginFragment) target;
                int flags = OAuthLoginFragment.FLAG_NONE;
                loginFragment.popBackStackOrFinish();
                return;
            }
            case 4: {
                BottomSheetBehavior behavior = ((PdfActivity) target).bottomSheetBehavior;
                // Acts only when the activity already holds a bottom-sheet behavior. A click
                // before that is ignored.
                if (behavior != null) {
                    behavior.K(4);
                    return;
                }
                return;
            }
            case 5: {
                RegionsFragment regionsFragment = (RegionsFragment) target;
                // With a region chosen, the host activity finishes. Otherwise d() receives the
                // region-needed message and the screen stays open.
                if (regionsFragment.selectedRegion != null) {
                    regionsFragment.u0().finish();
                    return;
                } else {
                    regionsFragment.d(R.string.region_selection_needed);
                    return;
                }
            }
            case 6: {
                SearchFilterSheet filterSheet = (SearchFilterSheet) target;
                int index = SearchFilterSheet.DEFAULT_INDEX;
                filterSheet.B0();
                return;
            }
            case 7:
                ((ButtonHolder) target).imageLoader.invoke();
                return;
            case 8: {
                SlideshowActivity slideshowActivity = (SlideshowActivity) target;
                int position = SlideshowActivity.INITIAL_POSITION;
                slideshowActivity.finish();
                return;
            }
            case 9:
                ((l.i_2) target).dismiss();
                return;
            case 10: {
                LocationActivity locationActivity = (LocationActivity) target;
                int initialValue = LocationActivity.INITIAL_VALUE;
                Intent intent = new Intent();
                // Targets the app-details page for a package name hard-coded in the URI, not one
                // read from the context.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", "at.apa.pdfwlclient.straubing_tagblatt", null));
                intent.setFlags(268435456);
                locationActivity.startActivity(intent);
                return;
            }
            case 11:
                ((Activity) target).finishAffinity();
                // The process ends here. The throw that follows only keeps Java's flow rules from
                // letting this case fall through into case 12.
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            case 12: {
                sj.d_2 clearDelegate = (sj.d_2) target;
                EditText editText = clearDelegate.i;
                // If the field is missing, the click does nothing. Otherwise the text is emptied
                // before p() runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    clearDelegate.p();
                    return;
                }
                return;
            }
            case 13:
                ((sj.i_2) target).t();
                return;
            case 14: {
                sj.r_2 passwordDelegate = (sj.r_2) target;
                if (passwordDelegate.f != null) {
                    // The caret position is read before the transformation method is swapped, so
                    // it can be set back afterwards.
                    int selectionEnd = passwordDelegate.f.getSelectionEnd();
                    TextView textView = passwordDelegate.f;
                    // state becomes 1 when the text is currently masked, so the branch below
                    // reveals it. Unmasked text gets masked again.
                    if (textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        state = 1;
                    }
                    if (state != 0) {
                        passwordDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    // getSelectionEnd returns -1 when there is no selection, and that value is not
                    // restored.
                    if (selectionEnd >= 0) {
                        passwordDelegate.f.setSelection(selectionEnd);
                    }
                    passwordDelegate.p();
                    return;
                }
                return;
            }
            case 15: {
                TalvaZoFragment talvaZoFragment = (TalvaZoFragment) target;
                BindingHolder bindingHolder = talvaZoFragment.binding;
                // Throws NullPointerException early if the binding is already null.
                bindingHolder.getClass();
                String talvazo = String.valueOf(((TextInputEditText) bindingHolder.codeInput).getText());
                // An empty code shows the invalid-input snack bar and starts nothing. Otherwise
                // loading is switched on first, then the entered text and the view model are
                // handed to a MultiStepCoroutine.
                if (talvazo.length() == 0) {
                    talvaZoFragment.B0().e(new ShowSnackBar(R.string.talvazo_invalidinput));
                    return;
                }
                talvaZoFragment.setLoading(true);
                SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) talvaZoFragment.viewModel.getValue();
                d0_2.y(q0_2.i(subscriptionViewModel), null, null, new MultiStepCoroutine(subscriptionViewModel, talvazo, null), 3);
                return;
            }
            case 16: {
                u8.l_2 controlView = (u8.l_2) target;
                // Passes the inverse of the current E0 flag, so repeated clicks alternate the
                // argument between true and false.
                controlView.k(!controlView.E0);
                return;
            }
            case 17: {
                u8.l_2 controlView = ((u8.d_2) target).g;
                w0_2 player = controlView.C0;
                // Nothing happens unless a player is attached and O0(29) returns true.
                if (player != null && player.O0(29)) {
                    l1_2 parameters = controlView.C0.y0();
                    w0_2 currentPlayer = controlView.C0;
                    int ignored = w_2.a;
                    // New parameters are derived from the player's current ones via
                    // a().d(1).l(1).b() and handed back through K0.
                    currentPlayer.K0(parameters.a().d(1).l(1).b());
                    me.j_2 settingsAdapter = controlView.y;
                    // Slot 1 of the adapter's f array receives the localised auto label before
                    // popup D is dismissed.
                    String auto = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    ((String[]) settingsAdapter.f)[1] = auto;
                    controlView.D.dismiss();
                    return;
                }
                return;
            }
            case 18: {
                u8.h_2 optionsAdapter = (u8.h_2) target;
                u8.l_2 controlView = optionsAdapter.x;
                int position = optionsAdapter.b();
                View anchor = controlView.S;
                // The adapter position picks the action: 0 shows adapter z and 1 shows adapter B,
                // both anchored to S. Any other position only dismisses D.
                if (position == 0) {
                    le.d_2 firstAdapter = controlView.z;
                    anchor.getClass();
                    controlView.d(firstAdapter, anchor);
                    return;
                } else if (position == 1) {
                    u8.d_2 tracksAdapter = controlView.B;
                    anchor.getClass();
                    controlView.d(tracksAdapter, anchor);
                    return;
                } else {
                    controlView.D.dismiss();
                    return;
                }
            }
            case 19: {
                u8.l_2 controlView = ((u8.d_2) target).g;
                w0_2 player = controlView.C0;
                // Same guard as type 17, but the new parameters come from d(3) followed by g, i
                // and k, and no label is updated.
                if (player != null && player.O0(29)) {
                    l1_2 parameters = controlView.C0.y0();
                    controlView.C0.K0(parameters.a().d(3).g().i().k().b());
                    controlView.D.dismiss();
                    return;
                }
                return;
            }
            case 20: {
                u8.q_2 helper = (u8.q_2) target;
                // g() runs for every view. Only the two overflow buttons go on to start q or r;
                // any other id stops after g().
                helper.g();
                if (view.getId() == R.id.exo_overflow_show) {
                    helper.q.start();
                    return;
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    helper.r.start();
                    return;
                } else {
                    return;
                }
            }
            case 21: {
                WidgetConfigActivity widgetConfigActivity = (WidgetConfigActivity) target;
                int result = WidgetConfigActivity.initialResult;
                widgetConfigActivity.finish();
                return;
            }
            default: {
                yi.n_2 datePicker = (yi.n_2) target;
                // Enables f1 according to H0().d(), flips d1, then toggles S0. Any value other
                // than 1 becomes 1 and 1 becomes 0, so 0 goes to 1 and returns to 0 on the next
                // click.
                datePicker.f1.setEnabled(datePicker.H0().d());
                datePicker.d1.toggle();
                if (datePicker.S0 != 1) {
                    state = 1;
                }
                datePicker.S0 = state;
                View toggleButton = datePicker.d1;
                String description;
                // The content description names the mode a further tap would switch to: calendar
                // input when the new state is 1, text input otherwise.
                if (state == 1) {
                    description = toggleButton.getContext().getString(R.string.mtrl_picker_toggle_to_calendar_input_mode);
                } else {
                    description = toggleButton.getContext().getString(R.string.mtrl_picker_toggle_to_text_input_mode);
                }
                datePicker.d1.setContentDescription(description);
                datePicker.M0();
                return;
            }
        }
    }
}
