/*
 * Sets up a screen for one accessibility issue. onCreate first fills its dependencies from the
 * activity and app components. It then inflates the layout and looks up each required view by
 * hand. Next it reads the issue id from the intent, attaches the presenter, shows the progress bar
 * and starts the fetch in a coroutine. If a required view is missing, onCreate reports an error
 * and stops. If the id is missing, it reports a warning and stops. Each onResume sends a
 * statistics event, and the Up arrow closes the screen.
 */
package at.apa.pdfwlclient.ui.main.accessibility

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.views.TintedProgressBar
import app.base2.BaseActivity
import binding.ViewBindingHolder
import databinding.ActivityClientSettingsTestBinding
import app.di.AppComponent
import errors.ErrorReporter
import kotlinx.coroutines.launch
import logging.AppLog
import androidx.viewbinding.ViewBindings as ViewLookup
import app.accessibility.AccessibilityIssuePresenter
import app.statistics3.StatisticsManager
import app.statistics3.StatsEvent

class AccessibilityIssueActivity : BaseActivity() {

    /**
     * Comes from the screen component's provider in onCreate. Reading it before onCreate throws,
     * because it is lateinit.
     */
    lateinit var accessibilityIssuePresenter: AccessibilityIssuePresenter

    lateinit var statsManager: StatisticsManager

    lateinit var binding: ActivityClientSettingsTestBinding
    /**
     * Set only when the intent carries EXTRA_ISSUE_ID. Without it onCreate returns early and this
     * stays uninitialized, so any read would throw UninitializedPropertyAccessException.
     */
    lateinit var issueId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize core injected dependencies
        val component = activityComponent
        val appComponent = component.appComponent
        // These fields are not declared in this class. They are filled from the app component
        // before any view work starts.
        dateUtil = appComponent.dateUtilProvider.get()
        loginHelper = appComponent.loginManagerProvider.get()
        authViewManager = appComponent.authViewControllerProvider.get()
        viewUtil = appComponent.viewUtilProvider.get()
        accessibilityIssuePresenter =
            component.screenComponent.accessibilityIssuePresenterProvider.get() as AccessibilityIssuePresenter
        statsManager = appComponent.statsManagerProvider.get()

        // Inflate the layout and look up all views of the binding
        val inflater = layoutInflater
        // Inflated with no parent, so nothing is attached yet. setContentView adds it to the
        // window further down.
        val views = inflater.inflate(R.layout.activity_accessibility_issue, null, false)
        // missingId moves to the next id before each lookup, so the error names the first view not
        // found. Example: the header is found but progress_loading is not, so the error names
        // progress_loading.
        var missingId = R.id.accessibility_issue_header
        val headerView = ViewLookup.findChildViewById(views, R.id.accessibility_issue_header) as TextView?
        if (headerView != null) {
            missingId = R.id.progress_loading
            val progressBar = ViewLookup.findChildViewById(views, R.id.progress_loading) as TintedProgressBar?
            if (progressBar != null) {
                missingId = R.id.ressortRecyclerview
                val ressortRecyclerView =
                    ViewLookup.findChildViewById(views, R.id.ressortRecyclerview) as RecyclerView?
                if (ressortRecyclerView != null) {
                    missingId = R.id.toolbarContainer
                    val toolbarView = ViewLookup.findChildViewById<View>(views, R.id.toolbarContainer)
                    if (toolbarView != null) {
                        val toolbarContainer = ViewBindingHolder.bind(toolbarView)
                        // The root must be a LinearLayout. Any other root type throws
                        // ClassCastException here.
                        val layout = views as LinearLayout
                        val newBinding = ActivityClientSettingsTestBinding()
                        newBinding.header = headerView
                        newBinding.progressLoading = progressBar
                        newBinding.recyclerView = ressortRecyclerView
                        newBinding.toolbarContainer = toolbarContainer
                        binding = newBinding

                        setContentView(layout)

                        setSupportActionBar(binding.toolbarContainer.primary as Toolbar)

                        // Before doing anything with the ID, check if it was passed
                        intent.getStringExtra("EXTRA_ISSUE_ID")?.let {
                            issueId = it
                        } ?: apply {
                            ErrorReporter.reportWarning("Must pass issue id with key EXTRA_ISSUE_ID to activity.")
                            return
                        }

                        AppLog.debug("Accessibility -> issue id: $issueId")

                        // Sets the action bar again, then enables the Up arrow that
                        // onOptionsItemSelected handles, and clears the title.
                        setSupportActionBar(binding.toolbarContainer.primary as Toolbar)
                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                        supportActionBar?.title = ""

                        // Init presenter & setup UI
                        accessibilityIssuePresenter.attachView(this)

                        binding.progressLoading.visibility = View.VISIBLE
                        binding.recyclerView.visibility = View.GONE

                        // Update list
                        lifecycleScope.launch {
                            accessibilityIssuePresenter.fetchIssueUi(issueId)
                        }
                        // Returning here skips the missing-view error below.
                        return
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        ErrorReporter.reportError("Missing required view with ID: " + views.resources.getResourceName(missingId))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the Up arrow, which closes this activity.
        return if (item.itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()

        // onResume runs on every return to the foreground, so one event is sent per resume, not
        // one per creation.
        val event = StatsEvent()
        event.type = bb.StatsEvent.AccessibilityRessortOverview
        statsManager.sendEvent(event)
    }
}
