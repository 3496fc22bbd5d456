/*
 * Host screen for the preference fragment: it inflates its layout, checks that the app bar and
 * fragment container exist, binds the toolbar from the app bar and shows it with an up arrow.
 * Injected helpers are filled only once both views are found. When the intent asks for it, the
 * first fragment in the support fragment manager receives an action built from the
 * automatic-delete category title, run now if the fragment's binding exists or parked in its
 * pendingAction otherwise. The up arrow closes the activity.
 */
package at.apa.pdfwlclient.ui.settings;

import common.AppBarBinding;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import androidx.viewbinding.ViewBindings;

import androidx.appcompat.app.ActionBar;

import app.base2.BaseActivity;

import app.di.AppComponent2;
import app.issues2.LoginManager;
import app.data.AuthViewController;
import app.util3.AppUiHelper;
import app.util3.DateUtil;


import java.util.List;
import java.util.Objects;


import errors.ErrorReporter;

import kotlin.collections.CollectionsKt;

/**
 * The {@link PreferenceFragment} must be held by some activity, therefore this is mainly a host-activity for it.
 *
 * @see PreferenceFragment
 */
public final class PreferenceActivity extends BaseActivity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(R.layout.activity_preferences, null, false);
        // missingId is updated before each lookup so the failure report at the end names whichever
        // view was absent.
        int missingId = R.id.appbar;
        View appbar = ViewBindings.findChildViewById(view, R.id.appbar);
        if (appbar != null) {
            Toolbar toolbar = (Toolbar) AppBarBinding.bind(appbar).toolbar;
            missingId = R.id.preference_fragment;
            if ((FragmentContainerView) ViewBindings.findChildViewById(view, R.id.preference_fragment) != null) {
                LinearLayout rootLayout = (LinearLayout) view;
                AppComponent2 appComponent = getActivityComponent().appComponent;
                dateUtil = (DateUtil) appComponent.dateUtilProvider.get();
                loginHelper = (LoginManager) appComponent.loginManagerProvider.get();
                authViewManager = (AuthViewController) appComponent.authViewControllerProvider.get();
                viewUtil = (AppUiHelper) appComponent.appUiHelperProvider.get();
                setContentView(rootLayout);

                applyStatusBarStyle(toolbar, null, null, null);
                setSupportActionBar(toolbar);


                // getSupportActionBar returns the toolbar installed just above; the null check
                // still guards the up-arrow call.
                if (getSupportActionBar() != null) {
                    ActionBar bar = getSupportActionBar();
                    bar.getClass();
                    bar.setDisplayHomeAsUpEnabled(true);
                }

                // getExtras is null when the intent carries no extras, and getBoolean yields false
                // when the key is absent, so the special path runs only when the flag is
                // explicitly true.
                Bundle bundle = getIntent().getExtras();

                if (bundle != null && bundle.getBoolean("BUNDLE_KEY_COMING_FROM_AUTOMATIC_DELETION_DIALOG")) {
                    // If coming from dialog, our attention should be drawn to automatic deletion settings
                    List<androidx.fragment.app.Fragment> fragmentList = getSupportFragmentManager().getFragments();
                    Objects.requireNonNull(fragmentList);
                    // getOrNull returns null for an empty fragment list, and the instanceof test
                    // then skips the whole block.
                    Object obj = CollectionsKt.getOrNull(fragmentList, 0);

                    if (obj instanceof PreferenceFragment) {
                        PreferenceFragment prefFragment = (PreferenceFragment) obj;
                        String pref = this.getResources().getString(R.string.prefs_category_automatic_delete_title);
                        ScrollToPreferenceAction action = new ScrollToPreferenceAction(prefFragment, pref);
                        // While the fragment's binding is still null the action is stored in
                        // pendingAction instead of being run now.
                        if (prefFragment.binding == null) {
                            prefFragment.pendingAction = action;
                        } else {
                            action.run();
                        }
                    }
                }
                return;
            }
        }
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem its) {
        Objects.requireNonNull(its);
        // The toolbar's up arrow arrives as android.R.id.home; finishing returns to whatever
        // screen started this one.
        if (its.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(its);
    }
}
