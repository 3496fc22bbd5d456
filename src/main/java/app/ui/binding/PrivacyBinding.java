/*
 * Binds fragment_privacy_native. bind searches below a given root for twenty-one IDs in a fixed
 * order, keeps every view it finds, and returns a binding only when all of them are present. The
 * views are two buttons, eight SwitchCompat views, eight TextViews whose names pair with the
 * switches, and three further info and settings views. inflate creates the view tree from the
 * layout and passes its root to bind, so both paths apply the same checks. The public constructor
 * instead takes the views as they are given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.apa.pdfwlclient.straubing_tagblatt.R;

/** View binding of layout/fragment_privacy_native.xml, the privacy settings with one switch per service. */
public final class PrivacyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button acceptAll;

    @NonNull
    public final Button privacySettings;

    /**
     * The eight switches and the eight TextViews with the same suffix are separate fields. Nothing
     * in this class links a switch to its label, so the pairing holds only by name.
     */
    @NonNull
    public final SwitchCompat switchPrivacyCrashlytics;

    @NonNull
    public final SwitchCompat switchPrivacyCxense;

    @NonNull
    public final SwitchCompat switchPrivacyEconda;

    @NonNull
    public final SwitchCompat switchPrivacyFirebase;

    @NonNull
    public final SwitchCompat switchPrivacyIvw;

    @NonNull
    public final SwitchCompat switchPrivacyMpsAnalytics;

    @NonNull
    public final SwitchCompat switchPrivacyOewa;

    @NonNull
    public final SwitchCompat switchPrivacyPianoanalytics;

    @NonNull
    public final TextView tvPrivacyCrashlytics;

    @NonNull
    public final TextView tvPrivacyCxense;

    @NonNull
    public final TextView tvPrivacyEconda;

    @NonNull
    public final TextView tvPrivacyFirebase;

    /**
     * Typed LinearLayout despite the tv prefix, like tvPrivacySettings. Code that uses it as a
     * TextView would not compile.
     */
    @NonNull
    public final LinearLayout tvPrivacyInfo;

    @NonNull
    public final TextView tvPrivacyInfoText;

    @NonNull
    public final TextView tvPrivacyIvw;

    @NonNull
    public final TextView tvPrivacyMpsAnalytics;

    @NonNull
    public final TextView tvPrivacyOewa;

    @NonNull
    public final TextView tvPrivacyPianoanalytics;

    @NonNull
    public final LinearLayout tvPrivacySettings;

    /**
     * Takes twenty-two parameters and stores them in the order given. The SwitchCompat arguments
     * all share one type, as do most of the TextView arguments, so two of them passed in the wrong
     * order still compile and leave a field pointing at another service's view. Being public and
     * unchecked, it leaves a caller that builds it directly to supply non-null views.
     */
    public PrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptAll, @NonNull Button privacySettings, @NonNull SwitchCompat switchPrivacyCrashlytics, @NonNull SwitchCompat switchPrivacyCxense, @NonNull SwitchCompat switchPrivacyEconda, @NonNull SwitchCompat switchPrivacyFirebase, @NonNull SwitchCompat switchPrivacyIvw, @NonNull SwitchCompat switchPrivacyMpsAnalytics, @NonNull SwitchCompat switchPrivacyOewa, @NonNull SwitchCompat switchPrivacyPianoanalytics, @NonNull TextView tvPrivacyCrashlytics, @NonNull TextView tvPrivacyCxense, @NonNull TextView tvPrivacyEconda, @NonNull TextView tvPrivacyFirebase, @NonNull LinearLayout tvPrivacyInfo, @NonNull TextView tvPrivacyInfoText, @NonNull TextView tvPrivacyIvw, @NonNull TextView tvPrivacyMpsAnalytics, @NonNull TextView tvPrivacyOewa, @NonNull TextView tvPrivacyPianoanalytics, @NonNull LinearLayout tvPrivacySettings) {
        this.rootView = rootView;
        this.acceptAll = acceptAll;
        this.privacySettings = privacySettings;
        this.switchPrivacyCrashlytics = switchPrivacyCrashlytics;
        this.switchPrivacyCxense = switchPrivacyCxense;
        this.switchPrivacyEconda = switchPrivacyEconda;
        this.switchPrivacyFirebase = switchPrivacyFirebase;
        this.switchPrivacyIvw = switchPrivacyIvw;
        this.switchPrivacyMpsAnalytics = switchPrivacyMpsAnalytics;
        this.switchPrivacyOewa = switchPrivacyOewa;
        this.switchPrivacyPianoanalytics = switchPrivacyPianoanalytics;
        this.tvPrivacyCrashlytics = tvPrivacyCrashlytics;
        this.tvPrivacyCxense = tvPrivacyCxense;
        this.tvPrivacyEconda = tvPrivacyEconda;
        this.tvPrivacyFirebase = tvPrivacyFirebase;
        this.tvPrivacyInfo = tvPrivacyInfo;
        this.tvPrivacyInfoText = tvPrivacyInfoText;
        this.tvPrivacyIvw = tvPrivacyIvw;
        this.tvPrivacyMpsAnalytics = tvPrivacyMpsAnalytics;
        this.tvPrivacyOewa = tvPrivacyOewa;
        this.tvPrivacyPianoanalytics = tvPrivacyPianoanalytics;
        this.tvPrivacySettings = tvPrivacySettings;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent serves only for layout params while inflating. The root is added to it afterwards,
     * and only if attachToParent is true, which then needs a non-null parent. bind runs on the new
     * root either way, so a layout missing one of the IDs fails here.
     */
    @NonNull
    public static PrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_privacy_native, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast of rootView to ConstraintLayout in the return throws ClassCastException if the root
     * is another type, but only after all twenty-one lookups have succeeded.
     */
    @NonNull
    public static PrivacyBinding bind(@NonNull View rootView) {
        int id;
        // Each step assigns id before its lookup. A null result breaks out of the block with id
        // still holding that ID, and the rest are skipped. For example, if switch_privacy_oewa is
        // absent, the two buttons and the first six switches are found, id stays
        // R.id.switch_privacy_oewa, and the message names it.
        missingId: {
            id = R.id.privacy_acceptall;
            Button acceptAll = ViewBindings.findChildViewById(rootView, id);
            if (acceptAll == null) {
                break missingId;
            }

            id = R.id.privacy_settings;
            Button privacySettings = ViewBindings.findChildViewById(rootView, id);
            if (privacySettings == null) {
                break missingId;
            }

            id = R.id.switch_privacy_crashlytics;
            // findChildViewById returns the view cast to the requested type. A view of another
            // class under this ID throws ClassCastException on assignment instead of taking the
            // missing-ID path.
            SwitchCompat switchPrivacyCrashlytics = ViewBindings.findChildViewById(rootView, id);
            if (switchPrivacyCrashlytics == null) {
                break missingId;
            }

            id = R.id.switch_privacy_cxense;
            SwitchCompat switchPrivacyCxense = ViewBindings.findChildViewById(rootView, id);
            if (switchPrivacyCxense == null) {
                break missingId;
            }

            id = R.id.switch_privacy_econda;
            SwitchCompat switchPrivacyEconda = ViewBindings.findChildViewById(rootView, id);
            if (switchPrivacyEconda == null) {
                break missingId;
            }

            id = R.id.switch_privacy_firebase;
            SwitchCompat switchPrivacyFirebase = ViewBindings.findChildViewById(rootView, id);
            if (switchPrivacyFirebase == null) {
                break missingId;
            }

            id = R.id.switch_privacy_ivw;
            SwitchCompat switchPrivacyIvw = ViewBindings.findChildViewById(rootView, id);
            if (switchPrivacyIvw == null) {
                break missingId;
            }

            id = R.id.switch_privacy_mps_analytics;
            SwitchCompat switchPrivacyMpsAnalytics = ViewBindings.findChildViewById(rootView, id);
            if (switchPrivacyMpsAnalytics == null) {
                break missingId;
            }

            id = R.id.switch_privacy_oewa;
            SwitchCompat switchPrivacyOewa = ViewBindings.findChildViewById(rootView, id);
            if (switchPrivacyOewa == null) {
                break missingId;
            }

            id = R.id.switch_privacy_pianoanalytics;
            SwitchCompat switchPrivacyPianoanalytics = ViewBindings.findChildViewById(rootView, id);
            if (switchPrivacyPianoanalytics == null) {
                break missingId;
            }

            id = R.id.tv_privacy_crashlytics;
            TextView tvPrivacyCrashlytics = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyCrashlytics == null) {
                break missingId;
            }

            id = R.id.tv_privacy_cxense;
            TextView tvPrivacyCxense = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyCxense == null) {
                break missingId;
            }

            id = R.id.tv_privacy_econda;
            TextView tvPrivacyEconda = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyEconda == null) {
                break missingId;
            }

            id = R.id.tv_privacy_firebase;
            TextView tvPrivacyFirebase = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyFirebase == null) {
                break missingId;
            }

            // Looked up as a LinearLayout, as is tv_privacy_settings. A TextView under either ID
            // would fail the cast.
            id = R.id.tv_privacy_info;
            LinearLayout tvPrivacyInfo = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyInfo == null) {
                break missingId;
            }

            id = R.id.tv_privacy_info_text;
            TextView tvPrivacyInfoText = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyInfoText == null) {
                break missingId;
            }

            id = R.id.tv_privacy_ivw;
            TextView tvPrivacyIvw = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyIvw == null) {
                break missingId;
            }

            id = R.id.tv_privacy_mps_analytics;
            TextView tvPrivacyMpsAnalytics = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyMpsAnalytics == null) {
                break missingId;
            }

            id = R.id.tv_privacy_oewa;
            TextView tvPrivacyOewa = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyOewa == null) {
                break missingId;
            }

            id = R.id.tv_privacy_pianoanalytics;
            TextView tvPrivacyPianoanalytics = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacyPianoanalytics == null) {
                break missingId;
            }

            id = R.id.tv_privacy_settings;
            LinearLayout tvPrivacySettings = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacySettings == null) {
                break missingId;
            }

            return new PrivacyBinding((ConstraintLayout) rootView, acceptAll, privacySettings, switchPrivacyCrashlytics, switchPrivacyCxense, switchPrivacyEconda, switchPrivacyFirebase, switchPrivacyIvw, switchPrivacyMpsAnalytics, switchPrivacyOewa, switchPrivacyPianoanalytics, tvPrivacyCrashlytics, tvPrivacyCxense, tvPrivacyEconda, tvPrivacyFirebase, tvPrivacyInfo, tvPrivacyInfoText, tvPrivacyIvw, tvPrivacyMpsAnalytics, tvPrivacyOewa, tvPrivacyPianoanalytics, tvPrivacySettings);
        }
        // Reached only by a break. If the ID has no resource entry, getResourceName throws
        // Resources.NotFoundException, which replaces the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
