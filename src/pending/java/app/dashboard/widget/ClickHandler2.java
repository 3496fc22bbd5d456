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

import androidx.lifecycle.ViewModelKt;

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

import kotlinx.coroutines.BuildersKt;

import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Player;

import androidx.media3.common.util.Util;

/**
 * One listener class serves many unrelated views. The type picks the branch, and target must be
 * the class that branch casts to, or the click throws ClassCastException.
 */
public final class ClickHandler2 implements View.OnClickListener {
    public final int type;
    public final Object target;

    public ClickHandler2(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        // Reused as a 0/1 flag by the password toggle and the date picker branches.
        int state = 0;
        Object target = this.target;
        switch (type) {
            case 0: {
                WidgetViewWebView webView = (WidgetViewWebView) target;
                int flags = WidgetViewWebView.DEFAULT_FLAGS;
                // Offline clicks show a long toast and never start privacy initialization.
                if (!webView.isOnline) {
                    Toast.makeText(webView.getContext(), R.string.privacy_no_internet_connection, 1).show();
                    return;
                }
                PrivacyManager privacyManager = webView.getPrivacyManager();
                Context context = webView.getContext().getApplicationContext();
                // Throws if there is no application context, before initialize is reached.
                context.getClass();
                ComposeLambdaDispatch onSuccess = new ComposeLambdaDispatch(4, webView);
                // Mode 1 of WebViewCallback logs the failure together with this widget's id.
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
                // Does nothing when the activity has no bottom sheet behavior.
                if (behavior != null) {
                    behavior.K(4);
                    return;
                }
                return;
            }
            case 5: {
                RegionsFragment regionsFragment = (RegionsFragment) target;
                // The screen can only be closed after a region is selected. Otherwise the user is
                // told to pick one.
                if (regionsFragment.selectedRegion != null) {
                    regionsFragment.requireActivity().finish();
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
                ((androidx.appcompat.app.AlertDialog) target).dismiss();
                return;
            case 10: {
                LocationActivity locationActivity = (LocationActivity) target;
                int initialValue = LocationActivity.INITIAL_VALUE;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package name is a literal, so it must match the application id or settings
                // opens for a different app.
                intent.setData(Uri.fromParts("package", "at.apa.pdfwlclient.straubing_tagblatt", null));
                // 268435456 is 0x10000000, FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(268435456);
                locationActivity.startActivity(intent);
                return;
            }
            case 11:
                ((Activity) target).finishAffinity();
                // System.exit never returns. The throw only stops the compiler treating this case
                // as falling through into case 12.
                System.exit(0);
                throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");
            case 12: {
                com.google.android.material.textfield.ClearTextEndIconDelegate clearDelegate = (com.google.android.material.textfield.ClearTextEndIconDelegate) target;
                EditText editText = clearDelegate.i;
                // Does nothing when no edit text is attached. p() is not called either.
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
                com.google.android.material.textfield.PasswordToggleEndIconDelegate passwordDelegate = (com.google.android.material.textfield.PasswordToggleEndIconDelegate) target;
                if (passwordDelegate.f != null) {
                    // The cursor position is read before the transformation method is swapped and
                    // put back afterwards. This keeps the cursor where it was when visibility is
                    // toggled. -1 means no selection and is not restored.
                    int selectionEnd = passwordDelegate.f.getSelectionEnd();
                    TextView textView = passwordDelegate.f;
                    // state 1 means the text is currently masked, so the mask is removed.
                    // Otherwise masking is applied.
                    if (textView != null && textView.getTransformationMethod() instanceof PasswordTransformationMethod) {
                        state = 1;
                    }
                    if (state != 0) {
                        passwordDelegate.f.setTransformationMethod(null);
                    } else {
                        passwordDelegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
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
                bindingHolder.getClass();
                String talvazo = String.valueOf(((TextInputEditText) bindingHolder.codeInput).getText());
                // Only an empty string is rejected. Whitespace-only input is still submitted.
                if (talvazo.length() == 0) {
                    talvaZoFragment.B0().e(new ShowSnackBar(R.string.talvazo_invalidinput));
                    return;
                }
                // Loading is shown before the coroutine is launched on the view model's scope.
                talvaZoFragment.setLoading(true);
                SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) talvaZoFragment.viewModel.getValue();
                BuildersKt.launch(ViewModelKt.getViewModelScope(subscriptionViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MultiStepCoroutine(subscriptionViewModel, talvazo, null));
                return;
            }
            case 16: {
                androidx.media3.ui.PlayerControlView controlView = (androidx.media3.ui.PlayerControlView) target;
                controlView.updateIsFullscreen(!controlView.isFullscreen);
                return;
            }
            case 17: {
                androidx.media3.ui.PlayerControlView controlView = ((androidx.media3.ui.PlayerControlView.TrackSelectionAdapter) target).g;
                Player player = controlView.player;
                if (player != null && player.isCommandAvailable(29)) {
                    TrackSelectionParameters parameters = controlView.player.getTrackSelectionParameters();
                    Player currentPlayer = controlView.player;
                    int ignored = Util.SDK_INT;
                    currentPlayer.setTrackSelectionParameters(parameters.buildUpon().d(1).l(1).b());
                    androidx.media3.ui.PlayerControlView.SettingsAdapter settingsAdapter = controlView.settingsAdapter;
                    String auto = controlView.getResources().getString(R.string.exo_track_selection_auto);
                    ((String[]) settingsAdapter.f)[1] = auto;
                    controlView.settingsWindow.dismiss();
                    return;
                }
                return;
            }
            case 18: {
                androidx.media3.ui.PlayerControlView.SettingViewHolder optionsAdapter = (androidx.media3.ui.PlayerControlView.SettingViewHolder) target;
                androidx.media3.ui.PlayerControlView controlView = optionsAdapter.x;
                int position = optionsAdapter.b();
                View anchor = controlView.settingsButton;
                // Positions 0 and 1 open their sub-menu anchored at S. Any other position only
                // closes the popup.
                if (position == 0) {
                    le.d_2 firstAdapter = controlView.playbackSpeedAdapter;
                    // Throws if the anchor is null rather than passing null on.
                    anchor.getClass();
                    controlView.displaySettingsWindow(firstAdapter, anchor);
                    return;
                } else if (position == 1) {
                    androidx.media3.ui.PlayerControlView.TrackSelectionAdapter tracksAdapter = controlView.audioTrackSelectionAdapter;
                    anchor.getClass();
                    controlView.displaySettingsWindow(tracksAdapter, anchor);
                    return;
                } else {
                    controlView.settingsWindow.dismiss();
                    return;
                }
            }
            case 19: {
                androidx.media3.ui.PlayerControlView controlView = ((androidx.media3.ui.PlayerControlView.TrackSelectionAdapter) target).g;
                Player player = controlView.player;
                if (player != null && player.isCommandAvailable(29)) {
                    TrackSelectionParameters parameters = controlView.player.getTrackSelectionParameters();
                    controlView.player.setTrackSelectionParameters(parameters.buildUpon().d(3).g().i().k().b());
                    controlView.settingsWindow.dismiss();
                    return;
                }
                return;
            }
            case 20: {
                androidx.media3.ui.PlayerControlViewLayoutManager helper = (androidx.media3.ui.PlayerControlViewLayoutManager) target;
                // Runs on every click. An animation starts only for the overflow show and hide
                // buttons.
                helper.resetHideCallbacks();
                if (view.getId() == R.id.exo_overflow_show) {
                    helper.overflowShowAnimator.start();
                    return;
                } else if (view.getId() == R.id.exo_overflow_hide) {
                    helper.overflowHideAnimator.start();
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
                com.google.android.material.datepicker.MaterialDatePicker datePicker = (com.google.android.material.datepicker.MaterialDatePicker) target;
                // Enabled state is refreshed before the mode flips.
                datePicker.f1.setEnabled(datePicker.H0().d());
                datePicker.d1.toggle();
                // S0 flips between 0 and 1. 1 becomes 0, and any other value becomes 1.
                if (datePicker.S0 != 1) {
                    state = 1;
                }
                datePicker.S0 = state;
                View toggleButton = datePicker.d1;
                String description;
                // The description names the mode the button will switch to next.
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
