/*
 * Hosts a Compose DorlaNorScreen driven by a DorlaNorViewModel. onCreate injects fields through
 * ActivityInjector after BaseActivity has built its component and reads the issue and news item
 * ids from the intent. It then starts three separate viewModelScope coroutines that add the issue,
 * load the latest issue and load the tiles. Connectivity callbacks flip the view model's
 * loadingState, and onResume sends a statistics event and recomputes the error state. A user
 * guidance sheet is shown while a preference flag is still unset.
 */
package at.apa.pdfwlclient.ui.dorlanor

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.base2.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import bb.StatsEvent
import app.settings2.UserGuidanceDialogFragment
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import app.settings2.UserGuidanceType
import helpers.Messages
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.privacy2.PrivacyManager
import timber.log.Timber
import app.statistics3.StatisticsManager
import app.statistics3.StatsEvent as TrackingEvent
import app.dorlanor.ActivityInjector
import app.dorlanor.DorlaNorViewModel
import app.util3.AppUtils
import app.util3.isErrorState
import app.util3.isFallbackErrorState
import app.util3.UrlHelper

@AndroidEntryPoint
class DorlaNorActivity : BaseActivity(), dagger.hilt.internal.GeneratedComponentManager<Any> {
    val viewModel: DorlaNorViewModel by viewModels()
    /**
     * Stays empty unless the intent carries BUNDLE_ISSUE_ID; the empty id is then passed to
     * addIssue and loadIssueTiles.
     */
    var issueId: String = ""

    /**
     * Registered while the activity is being constructed, because registerForActivityResult must
     * be called before the activity is started; the callback does nothing with the result.
     */
    val launcher =
        registerForActivityResult(
            StartActivityForResult(),
        ) { _ ->
        }

    // for stats
    @Inject
    lateinit var statsManager: StatisticsManager

    @Inject
    lateinit var helper: UrlHelper

    @Inject
    lateinit var binding: PrivacyManager

    /** Set by [ActivityInjector] (kind 0) once the injected fields above are assigned. */
    @JvmField
    var injected: Boolean = false

    /** The component the injected fields come from: the one BaseActivity builds in onCreate. */
    override fun generatedComponent(): Any = activityComponent

    /** View models come from the DI graph's factory (Hilt's HiltViewModelFactory). */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)

    override fun onInternetConnected() {
        super.onInternetConnected()

        // Writes only when the value differs, so a repeated connect event leaves loadingState as
        // it is.
        with(viewModel.loadingState) {
            if (!value) {
                value = true
            }
        }
    }

    override fun onNoInternetConnection() {
        super.onNoInternetConnection()

        with(viewModel.loadingState) {
            if (value) {
                value = false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity component exists only from here on, so the fields are injected now.
        ActivityInjector(this, 0).onContextAvailable(this)

        val issueId = intent.getStringExtra("BUNDLE_ISSUE_ID")
        if (issueId != null) {
            this.issueId = issueId
        }
        // A missing news item id becomes an empty string, while a missing issue id leaves the
        // field at its default.
        val newsItemId = intent.getStringExtra("BUNDLE_NEWSITEM_ID") ?: ""

        // Phone mode is the inverse of the isTablet resource flag and is passed to loadIssueTiles.
        val isPhone = !resources.getBoolean(R.bool.isTablet)

        val currentIssueId = this.issueId

        // Each call runs in its own coroutine, so loadLatestIssue and loadIssueTiles are started
        // without waiting for addIssue to finish.
        viewModel.viewModelScope.launch {
            viewModel.addIssue(currentIssueId)
        }

        viewModel.viewModelScope.launch {
            viewModel.loadLatestIssue()
        }

        Timber.Forest.d(
            "ArticleTilesViewModel -> loadIssue issueId: $currentIssueId, newsItemId: $newsItemId, isPhone: $isPhone",
        )
        viewModel.viewModelScope.launch {
            viewModel.loadIssueTiles(currentIssueId, isPhone, newsItemId)
        }

        setContent {
            DorlaNorScreen(viewModel = viewModel)
        }

        // Show usage guidelines for first time users
        val prefsViewModel = viewModel.preferences
        // The flag defaults to true, so the sheet appears when the key has never been written; the
        // flag is set to false before the sheet is shown.
        if (prefsViewModel.prefs.getBoolean("USERGUIDANCE_SHOW_DORLANOR_HELP", true)) {
            Messages.putBoolean(prefsViewModel.prefs, "USERGUIDANCE_SHOW_DORLANOR_HELP", false)
            val sheet =
                UserGuidanceDialogFragment.newInstance(
                    UserGuidanceType.USERGUIDANCE_DORLANOR_HELP,
                    0,
                    0L,
                )
            sheet.showBottomSheet(supportFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()

        // stats
        val statsEvent =
            TrackingEvent().apply {
                type = StatsEvent.DorlaNor
            }
        statsManager.sendEvent(statsEvent)

        with(viewModel) {
            // Recomputed on every resume and true if either AppUtils check reports an error for
            // the context.
            errorState.value =
                AppUtils.isErrorState(context) || AppUtils.isFallbackErrorState(context)
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
