package app.fenlatro

import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.core.content.edit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.issues2.AssetsHelper
import app.issues2.ClientSettingsHelper
import app.data.DataManager
import app.util3.DateUtil
import app.issues2.AppPreferences
import app.model2.IssueResponse as Issue
import app.model2.FenlaTroAdBanner
import app.model2.DashboardIssueRequest
import app.model2.DashboardIssueRequestCriteria
import app.model2.ShelfIssuesRequest
import app.model2.ShelfIssuesRequestCriteria
import issue.config.IssueConfig
import issue.config.IssueIconType
import issue.config.IssueUiState
import logging.AppLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FenlaTroViewModel constructor(
    private val context: Context,
    val repository: DataManager,
    private val dateFormatter: DateUtil,
    val preferences: AppPreferences,
    assets: AssetsHelper,
    clientSettings: ClientSettingsHelper
) : ViewModel() {
    
    private val _uiState: MutableStateFlow<FenlaTroUiState>
    val uiState: StateFlow<FenlaTroUiState>
    private val gridConfig: IssueConfig  
    private val _events = MutableSharedFlow<Any>()
    val events: SharedFlow<Any> = _events.asSharedFlow()

    /** The side-effect flow under the name the coroutines emit into. */
    val pagingState: MutableSharedFlow<Any>
        get() = _events

    /** The side effects the fragment collects: [events]. */
    val sideEffects: SharedFlow<Any>
        get() = events
    var loadJob: Job? = null
    var refreshJob: Job? = null
    val issueItems = mutableStateListOf<IssueUiState>()
    val loadedIssues = mutableListOf<Issue>()
    private val pageSize = 15
    private var currentRowConfigId = -1
    private var fromDashboard = false
    var pendingIssueId: String = ""
    var selectedIssueId: String = ""

    /** The issue tiles shown ([issueItems]); the reload replaces them. */
    val issues: MutableList<IssueUiState>
        get() = issueItems

    /** The mutable ui state, for the reload task's compare-and-set updates. */
    val uiStateFlow: MutableStateFlow<FenlaTroUiState>
        get() = _uiState

    companion object {
        /** Fetches one page of issues ([fetchIssuePage]) for the reload task. */
        suspend fun loadIssues(viewModel: FenlaTroViewModel, page: Int, direction: String): Any =
            viewModel.fetchIssuePage(page, direction)

        /** Builds the tiles of the given issues ([buildIssueItems]) for the reload task. */
        suspend fun toIssueItems(viewModel: FenlaTroViewModel, issues: List<Issue>, startIndex: Int): List<IssueUiState> =
            viewModel.buildIssueItems(issues, startIndex)
    }
    
    init {
        val clientSettingsData = clientSettings.settings.items
        // Uses the first FenlaTroAdBanner in the settings; null when the settings or the banner
        // are missing.
        val adBanner = clientSettingsData?.filterIsInstance<FenlaTroAdBanner>()?.firstOrNull()
        _uiState = MutableStateFlow(FenlaTroUiState(adBanner = adBanner, isOffline = false, isLoading = false, isRefreshing = false, currentPage = 0, hasNext = true))
        uiState = _uiState.asStateFlow()
        
        val gridWidth = context.resources.getInteger(at.apa.pdfwlclient.straubing_tagblatt.R.integer.issues_gridview_fixed_width)
        val highlightFirstRow = assets.getBoolean("FENLATRO_HIGHLIGHT_FIRST_ROW", "false")
        val isDebug = preferences.isDeveloperMode()
        val showIssueDebugInfo = preferences.isIssueDebugInfoEnabled()
        val showIssueFileName = assets.getBoolean("CALVITRA_FENLATRO_SHOW_ISSUENAME", "false")
        gridConfig = IssueConfig(
            gridWidth,
            highlightFirstRow,
            showIssueDebugInfo,
            isDebug,
            showIssueFileName
        )
    }
    
    suspend fun buildIssueItems(issues: List<Issue>, startIndex: Int): List<IssueUiState> {
        val items = issues.mapIndexed { index, issue ->
            val calculatedWidth = gridConfig.fixedWidthDp
            val width = calculatedWidth.toFloat()
            val thumbHeight = issue.thumbHeight.toFloat()
            val thumbWidth = issue.thumbWidth.toFloat()
            // The ratio is the long side over the short side, so it is never below 1 and works for
            // portrait and landscape alike.
            val aspectRatio = if (issue.thumbHeight > issue.thumbWidth) {
                thumbHeight / thumbWidth
            } else {
                thumbWidth / thumbHeight
            }
            
            var finalWidth = width
            var finalHeight: Float
            
            // With a fixed width, the width is kept and the height follows the ratio. For width
            // 150: thumb 300x400 gives ratio 1.333 and height 200; thumb 400x300 gives height
            // 112.5, stored as 112.
            if (calculatedWidth != -1) {
                finalHeight = if (issue.thumbHeight > issue.thumbWidth) {
                    width * aspectRatio
                } else {
                    width / aspectRatio
                }
            } else {
                finalHeight = width
                finalWidth = if (issue.thumbHeight > issue.thumbWidth) {
                    width / aspectRatio
                } else {
                    width * aspectRatio
                }
            }
            
            // The hero factor applies only to the very first issue of the first page. Items from
            // later pages keep startIndex above 0 and are never scaled.
            if (index == 0 && startIndex == 0 && gridConfig.showHeroIssue) {
                val heroFactor = context.resources.getFloat(at.apa.pdfwlclient.straubing_tagblatt.R.dimen.fenlatro_heroissue_issue_factor)
                finalWidth *= heroFactor
                finalHeight *= heroFactor
            }
            
            val formattedIssueDate = dateFormatter.formatShortDate(issue.issueDate)
            // An issue on the phone takes precedence over purchase state and is marked LocalSingle.
            val issueState = repository.settingsRepository.isIssueAvailable(issue.issueId)
            val issueIconType = when {
                issueState -> IssueIconType.LocalSingle
                issue.isAlreadyPurchased -> IssueIconType.CloudOwned
                else -> IssueIconType.CloudNotOwned
            }
            
            IssueUiState(
                widthDp = finalWidth.toInt(),
                heightDp = finalHeight.toInt(),
                issueId = issue.issueId,
                issueDate = formattedIssueDate,
                issueName = issue.issueName,
                hasSubIssues = issue.hasSubIssues,
                thumbnailUrl = issue.firstPageThumbUrl,
                banderoleUrl = issue.banderoleUrl ?: "",
                isActive = issue.isActive,
                showCenterSpinner = false,
                downloadState = issueIconType,
                paused = true,
                progress = 0f
            )

        }
        return items
    }
    
    /**
     * fromDashboard selects a dashboard request (type 5) over a shelf request (type 7). Both
     * requests use currentRowConfigId as their id and pageSize 15.
     */
    suspend fun fetchIssuePage(page: Int, direction: String): Any {
        return if (fromDashboard) {
            val dashboardRequest = DashboardIssueRequestCriteria(
                widgetConfigId = currentRowConfigId,
                dateTo = direction
            )
            val request = DashboardIssueRequest(
                page = page, 
                size = pageSize,
                criteria = dashboardRequest
            )
            repository.getIssuesSaved(request)
        } else {
            val shelfRequest = ShelfIssuesRequestCriteria(
                calvitraRowConfigId = currentRowConfigId,
                dateTo = direction
            )
            val request = ShelfIssuesRequest(
                page = page, 
                size = pageSize,
                criteria = shelfRequest
            )
            repository.getShelfIssues(request)
        }
    }
    
    fun refreshIfStale() {
        val isEmptyIssues = issueItems.isEmpty()
        // 900000 ms is 15 minutes. A missing key reads as 0, so the first call always passes this
        // check.
        val hasTimePassedAfter15Minutes = System.currentTimeMillis() - preferences.prefs.getLong("LAST_CHECK_REST_FENLATRO", 0L) > 900000
        
        if (isEmptyIssues || hasTimePassedAfter15Minutes) {
            val currentTime = System.currentTimeMillis()
            // The timestamp is stored before the load starts. A failed load is not retried by this
            // method until the list is empty or another 15 minutes pass.
            preferences.prefs.edit { 
                putLong("LAST_CHECK_REST_FENLATRO", currentTime)
            }
            AppLog.logger.log("FenlaTroViewModel -> issueUiState is empty or 15 minutes passed -> loadNewIssues")
            loadNewIssues(isOfflineMode = false)
        } else {
            return
        }
    }
    
    fun findLoadedIssue(issueId: String): Issue {
        // Throws NoSuchElementException when no loaded issue has this id.
        return loadedIssues.first { issue -> 
            issue.issueId == issueId
        }
    }
    
    /**
     * Returns null instead of throwing when the id is absent.
     */
    fun findIssueItem(issueId: String): IssueUiState? {
        return issueItems.find { it.issueId == issueId }
    }
    
    fun loadMinIssueDate(rowConfigId: Int, isFromDashboard: Boolean, forceRefresh: Boolean) {
        AppLog.logger.log("FenlaTroViewModel -> getMinIssueDate (rowConfigId=$rowConfigId, isFromDashboard=$isFromDashboard)")
        viewModelScope.launch {
            MinIssueDateFetchCoroutine(isFromDashboard, this@FenlaTroViewModel, rowConfigId, forceRefresh)()
        }
    }
    
    fun loadNewIssues(isOfflineMode: Boolean) {
        AppLog.logger.log("FenlaTroViewModel -> loadNewIssues")
        // isRefreshing takes the isOfflineMode flag and is set before the load starts.
        _uiState.update { it.copy(isLoading = true, isRefreshing = isOfflineMode) }
        viewModelScope.launch {
            ReloadFirstIssuePageTask(this@FenlaTroViewModel)()
        }
    }
    
    /**
     * Returns false when the sync data or its count is null. Otherwise it needs a positive count
     * and a non-empty pendingIssueId.
     */
    suspend fun hasMoreIssues(): Boolean {
        val syncPendingData = repository.settingsRepository.syncPending()
        val issueCount = syncPendingData?.issueCount
        return if (issueCount != null) {
            issueCount > 0 && pendingIssueId.isNotEmpty()
        } else {
            false
        }
    }
    
    /**
     * The argument is written to isOffline. A reload runs only when the state switches from
     * offline to online.
     */
    fun updateRefreshing(isRefreshing: Boolean) {
        val currentState = _uiState.value
        val wasOffline = currentState.isOffline
        _uiState.update { it.copy(isOffline = isRefreshing) }
        
        if (!isRefreshing && wasOffline) {
            // The minimum issue date is reloaded only when no pendingIssueId is known yet.
            if (pendingIssueId.isEmpty()) {
                loadMinIssueDate(currentRowConfigId, fromDashboard, false)
            }
            refreshIfStale()
        }
    }

    /** The shelf row (or dashboard widget) whose issues are shown ([currentRowConfigId]). */
    var rowConfigId: Int
        get() = currentRowConfigId
        set(value) { currentRowConfigId = value }

    /** Whether the shelf was opened from the dashboard, so saved issues are listed ([fromDashboard]). */
    var isOpenedFromDashboard: Boolean
        get() = fromDashboard
        set(value) { fromDashboard = value }

    /** The date the issues are filtered to, empty for none; the date picker opens on it. */
    val selectedDate: String
        get() = selectedIssueId

    /** The oldest issue date once loaded, empty before; the date picker allows no earlier date. */
    val minDate: String
        get() = pendingIssueId

    /**
     * Prepares the shelf for [rowConfigId]: loads the oldest issue date (the picker opens once it
     * is known when [openDatePicker] is set) and the issues when none are shown or they are
     * older than 15 minutes.
     */
    fun loadUiState(rowConfigId: Int, isOpenedFromDashboard: Boolean, openDatePicker: Boolean) {
        this.rowConfigId = rowConfigId
        this.isOpenedFromDashboard = isOpenedFromDashboard
        loadMinIssueDate(rowConfigId, isOpenedFromDashboard, openDatePicker)
        refreshIfStale()
    }

    /** Shows the archive date picker guidance once, when the archive is published periodically. */
    suspend fun updateUserGuidance() {
        FenlaTroLaunchCoroutine(0, this)()
    }

    /** A date was picked: the issues are loaded again up to [date]. */
    fun onDateSelected(date: String) {
        AppLog.logger.log("FenlaTroViewModel -> onArchiveDateSet: $date")
        selectedIssueId = date
        loadNewIssues(isOfflineMode = false)
    }

    /** The picker's reset: the date filter is dropped and the newest issues are loaded again. */
    fun onDatePickerDismissed() {
        AppLog.logger.log("FenlaTroViewModel -> onDatePickerDismissed")
        selectedIssueId = ""
        loadNewIssues(isOfflineMode = false)
    }

    /** The shelf's grid configuration ([gridConfig]): tile width, hero issue, admin and developer flags. */
    val issueConfig: IssueConfig
        get() = gridConfig

    /**
     * Loads [page] of the issues (with the current date filter) and appends it to the shown tiles;
     * the ui state then carries the page and whether the server has further pages.
     */
    suspend fun loadPage(page: Int) {
        AppLog.logger.log("FenlaTroViewModel -> loadMoreIssues page: $page")
        _uiState.update { it.copy(isLoading = true) }
        val result = fetchIssuePage(page, selectedIssueId)
        if (result is app.bookmark.SuccessResult<*>) {
            val response = result.data as app.model2.ShelfIssuesResponse
            issueItems.addAll(buildIssueItems(response.issueResponse, issueItems.size))
            loadedIssues.addAll(response.issueResponse)
            val totalPages = response.shelfPage?.totalPages
            val hasNext = if (totalPages != null) page + 1 < totalPages else response.issueResponse.isNotEmpty()
            _uiState.update { it.copy(isLoading = false, currentPage = page, hasNext = hasNext) }
        } else {
            if (result is app.bookmark.ErrorResult<*>) {
                AppLog.logger.error(result.error, "FenlaTroViewModel -> loadMoreIssues error: ${result.error.message}")
            }
            _uiState.update { it.copy(isLoading = false) }
        }
    }
}
