/*
 * Sets up edge-to-edge drawing, status bar contrast and orientation before the framework onCreate,
 * then starts an events coroutine in the lifecycle scope. From onStart to onStop it runs four
 * ObserveStatesCoroutine jobs in the view model's scope. It keeps them in stateJobs and cancels
 * them all on stop, so observation is limited to the started period. setContentView caches the
 * no-internet, maintenance and progress views from the given root before handing it to the
 * framework. setupStatusBar chooses a status bar colour from the toolbar's brightness and installs
 * an insets listener on the content view.
 */
package app.issues;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleOwnerKt;

import at.apa.pdfwlclient.straubing_tagblatt.R;
import at.apa.pdfwlclient.ui.slideshow.SlideshowActivity;


import app.util3.AppUiHelper;
import app.util3.AppUtils;
import app.util3.DateUtil;

import app.issues2.LoginManager;

import app.data.AuthViewController;




import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;

import java.util.Objects;

import androidx.core.view.ViewCompat;

/**
 * Base activity: status bar setup, lifecycle logging and the shared
 * no-internet, maintenance and progress views.
 */
public abstract class BaseActivity extends androidx.appcompat.app.AppCompatActivity {

    public boolean isTabletLayout;
    public boolean isVisible;
    public View progressLoading;
    /**
     * Set by setContentView(View); each is null when the layout lacks that id or the view passed
     * in was null.
     */
    public View maintenanceSnack, noInternetSnack;
    public DateUtil dateUtil;

    public StatusBarTint statusBarTint;
    public final RunSavedAuthViewCall backPressedCallback = new RunSavedAuthViewCall(this);
    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * activity reaches STARTED, which registerForActivityResult requires.
     */
    public final androidx.activity.result.ActivityResultLauncher permissionLauncher = (androidx.activity.result.ActivityResultLauncher) registerForActivityResult(new StartActivityForResult(), new AppAuthLogoutResultCallback(this));

    public LoginManager loginHelper;
    public AuthViewController authViewManager;
    public AppUiHelper viewUtil;

    /**
     * Holds the jobs launched in onStart; onStop cancels and clears them so a later onStart does
     * not stack duplicate collectors.
     */
    private final java.util.List<kotlinx.coroutines.Job> stateJobs = new java.util.ArrayList<>();

    // Sets status bar colors
    public static void setupStatusBar(BaseActivity activity, Toolbar toolbar, View viewNavView) {
        int toolbarColor = activity.getColor(R.color.toolbar_background);
        // Weighted brightness in the range 0 to 1. White (255,255,255) gives 1.0 and pure red
        // (255,0,0) gives 0.299. Since 1 - luminance < 0.45 means luminance > 0.55, white keeps
        // its colour and red gets black.
        double luminance = (0.299 * Color.red(toolbarColor) + 0.587 * Color.green(toolbarColor) + 0.114 * Color.blue(toolbarColor)) / 255;

        // Bright toolbars keep their own color, dark ones get black.
        int statusBarColor = (1 - luminance < 0.45) ? toolbarColor : Color.BLACK;

        // requireNonNull throws NullPointerException if the window has no decor view.
        activity.statusBarTint = new StatusBarTint(Objects.requireNonNull(activity.getWindow().getDecorView()), statusBarColor);

        // Set up a listener for insets
        View rootView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        StatusBarInsetsListener listener = new StatusBarInsetsListener(activity, toolbar, viewNavView);

        ViewCompat.setOnApplyWindowInsetsListener(rootView, listener);
    }

    /**
     * Each subclass supplies the view model whose flows onStart observes.
     */
    public abstract app.issues.StateViewModel getViewModel();

    // ---- LIFECYCLE ----

    @Override
    public void onCreate(Bundle bundle) {
        // Edge-to-edge and the contrast setting are applied before super.onCreate, as is the
        // orientation request below.
        androidx.activity.EdgeToEdge.enable(this);

        int toolbarColor = getColor(R.color.toolbar_background);
        AppUtils.applyStatusBarContrast(toolbarColor, getWindow());

        timber.log.Timber.Forest.d("setRequestedOrientationToActivity " + getClass().getSimpleName());
        // Phones are locked to portrait, except in SlideshowActivity; tablets may rotate.
        if (!getResources().getBoolean(R.bool.isTablet) && !(this instanceof SlideshowActivity)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
        }

        super.onCreate(bundle);
        timber.log.Timber.Forest.i("## onCreate " + getClass().getSimpleName());

        // Start work in the activity's lifecycle scope
        kotlinx.coroutines.BuildersKt.launch(
                LifecycleOwnerKt.getLifecycleScope(this),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ActivityEventsCoroutine(this)
        );

    }

    /**
     * Final, so subclasses cannot change which flows are observed or when.
     */
    @Override
    public final void onStart() {
        super.onStart();
        // Four observers are launched with kinds 0, 2, 1 and 3, in that order. They run in the
        // view model's scope, which is not tied to the activity, so onStop must cancel them.
        app.issues.StateViewModel vm = getViewModel();

        // Collect the view model's flows in its scope
        stateJobs.add(kotlinx.coroutines.BuildersKt.launch(
                androidx.lifecycle.ViewModelKt.getViewModelScope(vm),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ObserveStatesCoroutine(vm, null, 0)
        ));
        stateJobs.add(kotlinx.coroutines.BuildersKt.launch(
                androidx.lifecycle.ViewModelKt.getViewModelScope(vm),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ObserveStatesCoroutine(vm, null, 2)
        ));
        stateJobs.add(kotlinx.coroutines.BuildersKt.launch(
                androidx.lifecycle.ViewModelKt.getViewModelScope(vm),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ObserveStatesCoroutine(vm, null, 1)
        ));
        stateJobs.add(kotlinx.coroutines.BuildersKt.launch(
                androidx.lifecycle.ViewModelKt.getViewModelScope(vm),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                new ObserveStatesCoroutine(vm, null, 3)
        ));
        timber.log.Timber.Forest.i("## onStart " + getClass().getSimpleName());
    }

    @Override
    public final void onResume() {
        timber.log.Timber.Forest.i("## onResume " + getClass().getSimpleName());
        // This call to the superclass is critical for lifecycle management.
        super.onResume();
    }

    @Override
    public final void onPause() {
        timber.log.Timber.Forest.i("## onPause " + getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // cancel(null) cancels each job without a specific cause; clearing afterwards leaves the
        // list empty for the next onStart.
        for (kotlinx.coroutines.Job job : stateJobs) {
            job.cancel((java.util.concurrent.CancellationException) null);
        }
        stateJobs.clear();
        timber.log.Timber.Forest.i("## onStop " + getClass().getSimpleName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        timber.log.Timber.Forest.i("## onDestroy " + getClass().getSimpleName());
    }

    @Override
    public void setContentView(View view) {
        // Shared views of the layout, if present
        noInternetSnack = (view != null) ? view.findViewById(R.id.no_internet_snack) : null;
        maintenanceSnack = (view != null) ? view.findViewById(R.id.maintenance_snack) : null;
        progressLoading = (view != null) ? view.findViewById(R.id.progress_loading) : null;

        super.setContentView(view);
    }

}
