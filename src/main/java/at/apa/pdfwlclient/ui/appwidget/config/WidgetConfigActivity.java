/*
 * Configuration screen shown while a home-screen widget is being set up: onCreate fills the
 * injected fields from the app component, inflates the layout and checks that every required child
 * view exists before showing it. The result is set to cancelled up front, the widget id is read
 * from the launching intent, and an invalid id ends the activity at once. With a valid id, the
 * cancel button gets its click listener and a task that receives the view binding is launched on
 * the activity's lifecycle scope. A missing view leads to a single failure report naming it.
 */
package at.apa.pdfwlclient.ui.appwidget.config;

import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.os.Bundle;
import databinding.ActivityAppwidgetConfigBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import app.base2.BaseActivity;
import app.coroutines2.CoroutineLauncher;
import app.data.AuthViewController;
import app.di.AppComponent2;
import errors.ErrorReporter;
import app.issues2.ClientSettingsHelper;
import app.issues2.LoginManager;
import logging.AppLog;
import app.reader.NewsWidgetUpdater;
import app.util3.AppUiHelper;
import app.util3.DateUtil;
import app.util3.UrlHelper;

import androidx.viewbinding.ViewBindings;

/**
 * This activity is used to configure the Widget.
 */
public final class WidgetConfigActivity extends BaseActivity {

    /**
     * Assigned from the app component in onCreate and null until then, so nothing may use them
     * earlier.
     */
    public UrlHelper settingsStore;
    public ClientSettingsHelper widgetRepository;
    public NewsWidgetUpdater feedLoader;

    public static final int initialResult = RESULT_CANCELED;

    /**
     * Id of the widget being configured, taken from the launching intent's extras; it holds
     * INVALID_APPWIDGET_ID when none was supplied.
     */
    public int appWidgetId;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 appComponent = getActivityComponent().appComponent;
        dateUtil = (DateUtil) appComponent.dateUtilProvider.get();
        loginHelper = (LoginManager) appComponent.loginManagerProvider.get();
        authViewManager = (AuthViewController) appComponent.authViewControllerProvider.get();
        viewUtil = (AppUiHelper) appComponent.appUiHelperProvider.get();
        this.widgetRepository = (ClientSettingsHelper) appComponent.clientSettingsHelperProvider.get();
        this.settingsStore = (UrlHelper) appComponent.urlHelperProvider.get();
        this.feedLoader = (NewsWidgetUpdater) appComponent.newsWidgetUpdaterProvider.get();

        View view = getLayoutInflater().inflate(R.layout.activity_appwidget_config, null, false);
        // missingId is advanced just before each lookup, so a failed check still names the absent
        // view; for example, a missing btn_cancel leaves it at R.id.btn_cancel.
        int missingId = R.id.activity_title;
        if ((TextView) ViewBindings.findChildViewById(view, R.id.activity_title) != null) {
            missingId = R.id.app_fresh_install_text;
            TextView freshInstallText = (TextView) ViewBindings.findChildViewById(view, R.id.app_fresh_install_text);
            if (freshInstallText != null) {
                // The layout root is cast to ConstraintLayout, so the inflated layout must have
                // one as its root.
                ConstraintLayout rootLayout = (ConstraintLayout) view;
                missingId = R.id.btn_cancel;
                Button btnCancel = (Button) ViewBindings.findChildViewById(view, R.id.btn_cancel);
                if (btnCancel != null) {
                    missingId = R.id.channels_rv;
                    RecyclerView channelsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.channels_rv);
                    if (channelsList != null) {
                        missingId = R.id.loading_channels;
                        ProgressBar loadingChannels = (ProgressBar) ViewBindings.findChildViewById(view, R.id.loading_channels);
                        if (loadingChannels != null) {
                            ActivityAppwidgetConfigBinding binding = ActivityAppwidgetConfigBinding.bind(rootLayout);
                            setContentView(rootLayout);

                            applyStatusBarStyle(null, rootLayout, null, null);

                            // A configuration activity that ends with RESULT_CANCELED makes the
                            // widget host drop the new widget, so setting it first covers
                            // finish(), the back button and any other early exit.
                            setResult(RESULT_CANCELED);

                            Intent intent = getIntent();
                            Bundle extras = intent != null ? intent.getExtras() : null;
                            // Missing extras and a missing key both yield the invalid app widget
                            // id, and both lead to finish().
                            this.appWidgetId = extras != null ? extras.getInt("appWidgetId", AppWidgetManager.INVALID_APPWIDGET_ID) : AppWidgetManager.INVALID_APPWIDGET_ID;
                            if (this.appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
                                AppLog.logger.log("WidgetConfigActivity -> appWidgetId is invalid, close activity");
                                finish();
                            } else {
                                btnCancel.setOnClickListener(new CancelWidgetConfigClickListener(this));

                                LoadWidgetChannelsTask task = new LoadWidgetChannelsTask(this, binding);
                                // Launching in lifecycleScope ties the task to this activity,
                                // because that scope is cancelled when the activity is destroyed.
                                CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this), null, null, task, 3);
                            }
                            return;
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups above returned null; getResourceName turns the
        // stored id into its resource name for the message.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

}
