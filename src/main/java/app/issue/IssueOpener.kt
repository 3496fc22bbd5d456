package app.issue

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.bookmark.ApiException2
import app.bookmark.BookmarkHelper
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import app.data.AppRepository
import app.data.DataManager
import app.data.DbTaskCoroutine
import app.download.IssueLoader
import app.issue2.Issue
import app.issues2.AppPreferences
import app.issues2.ClientSettingsHelper
import app.issues2.LoginManager
import app.issues2.PreferredReader
import app.model2.IssueDetailsRequestWrapper
import app.model2.IssueDetailsResponseWrapper
import app.model2.IssueResponse
import app.statistics3.StatisticsManager
import app.util3.FileHelper
import at.apa.pdfwlclient.pdfreader.PdfActivity
import at.apa.pdfwlclient.straubing_tagblatt.R
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity
import at.apa.pdfwlclient.ui.dorlanor.DorlaNorActivity
import events.IssueEvents
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import network.NetworkHelper
import timber.log.Timber
import widget.model.Bookmark
import java.io.IOException
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

/**
 * The open-issue flow: an issue that is stored locally and readable opens at once; any other issue
 * has its details requested from the backend, is downloaded when the user may read it, and opens
 * once it is readable ([IssueOpener3] is told by [IssueDownloader]). An unauthorized issue goes to
 * the caller's onUpdate callback (which opens the login for the issue); errors go to the [view] of
 * the activity that asked.
 */
class IssueOpener(
    @JvmField val application: Application,
    @JvmField val issueDownloader: IssueDownloader,
    @JvmField val repository: DataManager,
    @JvmField val settings: AppPreferences,
    @JvmField val clientSettings: ClientSettingsHelper,
    @JvmField val fileHelper: FileHelper,
    @JvmField val loginManager: LoginManager,
    @JvmField val bookmarkHelper: BookmarkHelper,
    @JvmField val networkHelper: NetworkHelper,
    @JvmField val analytics: StatisticsManager,
    @JvmField val issueEvents: IssueEvents,
    @JvmField val issueLoader: IssueLoader
) : DownloadRepository {

    /** An open request that waits for the user's answer to the device-limit dialog. */
    data class PendingOpen(
        val issueId: String,
        val issueArgs: IssueOpenMetaData,
        val onUpdate: ((IssueResponse, AboErrorWrapper, Boolean) -> Unit)?
    )

    /** Screen side (dialogs, messages, reader start) of the activity that asked last. */
    @JvmField
    var view: IssueOpener2? = null

    /** Ids whose download was started and whose readable notice has not arrived yet. */
    @JvmField
    val requestedIssueIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /** Ids (as the backend names them) being downloaded in order to be opened. */
    @JvmField
    val openingIssueIds: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /** The request to repeat once the device limit is ensured; cleared when the user declines. */
    @JvmField
    val pendingOpenRequest: AtomicReference<PendingOpen?> = AtomicReference(null)

    /** True while an issue is being fetched for opening. */
    @JvmField
    val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    /**
     * Starts the reader while a screen that wants the reader's result (3080, 3081, 3085: open
     * another issue) is opening an issue; null otherwise.
     */
    @JvmField
    var readerLauncher: ActivityResultLauncher<Intent>? = null

    val database: AppRepository
        get() = repository.settingsRepository

    override suspend fun downloadAndOpenIssue(
        issue: IssueResponse,
        metadata: IssueOpenMetaData,
        view: IssueOpener2,
        onUpdate: ((IssueResponse, AboErrorWrapper, Boolean) -> Unit)?
    ) {
        Timber.d("IssueOpen -> downloadAndOpenIssue(${issue.issueId})")
        openIssue2(issue.issueId, metadata, view, onUpdate)
    }

    /**
     * Opens [issue] for a screen that is not an activity (a dialog or a fragment): messages and
     * the reader start go to the fragment's activity, and a reader started while this call runs is
     * started through [launcher], so its result comes back to the screen.
     */
    suspend fun openIssue(
        fragment: Fragment,
        issue: IssueResponse,
        issueArgs: IssueOpenMetaData,
        launcher: ActivityResultLauncher<Intent>
    ) {
        readerLauncher = launcher
        try {
            openIssue2(issue.issueId, issueArgs, IssueOpener2(fragment.requireActivity(), this), null)
        } finally {
            readerLauncher = null
        }
    }

    suspend fun openIssue2(
        issueId: String,
        issueArgs: IssueOpenMetaData,
        view: IssueOpener2?,
        onUpdate: ((IssueResponse, AboErrorWrapper, Boolean) -> Unit)?
    ) {
        Timber.d("IssueOpen -> openIssue($issueId, $issueArgs)")
        if (view != null) {
            this.view = view
        }
        // A second tap on an issue that is already on its way is ignored.
        if (!setIssueOpening(issueId, true)) {
            Timber.d("IssueOpen -> openIssue($issueId) - issue is already opening")
            return
        }
        try {
            val isReadable = DbTaskCoroutine(issueId, database, 20).run() as Boolean
            if (isReadable) {
                setIssueOpening(issueId, false)
                if (issueArgs.isBackgroundDownload) {
                    Timber.d("IssueOpen -> openIssue($issueId) - issue is already stored, nothing to download")
                } else {
                    Timber.d("IssueOpen -> openIssue($issueId) - issue is stored locally, open it")
                    openWithContentType2(issueId, issueArgs)
                }
                return
            }
        } catch (e: Throwable) {
            clearOpening(issueId)
            throw e
        }
        fetchAndOpen(issueId, issueArgs, onUpdate)
    }

    /**
     * Fetches the issue from the backend and opens it, whether or not a version of it is stored;
     * the caller has marked the issue as opening.
     */
    suspend fun fetchAndOpen(
        issueId: String,
        issueArgs: IssueOpenMetaData,
        onUpdate: ((IssueResponse, AboErrorWrapper, Boolean) -> Unit)?
    ) {
        try {
            updateLoading(true)
            doIssueDetails2(issueId, issueArgs, onUpdate)
        } catch (e: CancellationException) {
            clearOpening(issueId)
            throw e
        } catch (e: IOException) {
            Timber.w(e, "IssueOpen -> openIssue($issueId) - no connection")
            clearOpening(issueId)
            showError(DeviceLimitError.INSTANCE)
        } catch (e: ApiException2) {
            clearOpening(issueId)
            handleRetrofitException(issueId, issueArgs, onUpdate, repository.appContext.getErrorMessage(e))
        } catch (e: Exception) {
            Timber.e(e, "IssueOpen -> openIssue($issueId) - failed")
            clearOpening(issueId)
            showError(OtherError(e.message ?: application.getString(R.string.error_unknwon)))
        }
    }

    /** Asks the backend for the issue's details and goes on by whether the user may read it. */
    suspend fun doIssueDetails2(
        issueId: String,
        issueArgs: IssueOpenMetaData,
        onUpdate: ((IssueResponse, AboErrorWrapper, Boolean) -> Unit)?
    ) {
        Timber.d("IssueOpen -> doIssueDetails($issueId)")
        val credentials = if (loginManager.hasAboNumber()) loginManager.buildCredentials() else null
        val service = when (val result = repository.remoteApiCall {
            repository.apiService.updateIssueDetails(issueId, IssueDetailsRequestWrapper(credentials))
        }) {
            is SuccessResult -> result.data
            // The call's exception goes on to the caller's error handling.
            is ErrorResult -> throw result.error
        }
        if (service.isAuthorized) {
            onAuthorized2(issueId, issueArgs, service)
        } else {
            onNotAuthorized2(issueId, service, onUpdate)
        }
    }

    suspend fun onAuthorized2(issueId: String, issueArgs: IssueOpenMetaData, service: IssueDetailsResponseWrapper) {
        Timber.d("IssueOpen -> onAuthorized($issueId) - download issue ${service.issue.issueId}")
        startDownload2(issueArgs, issueId, service)
    }

    /**
     * The user may not read the issue. With an OAuth2 login the token is renewed first; when that
     * fails the user has been logged out, which the callback is told.
     */
    suspend fun onNotAuthorized2(
        issueId: String,
        service: IssueDetailsResponseWrapper,
        onUpdate: ((IssueResponse, AboErrorWrapper, Boolean) -> Unit)?
    ) {
        Timber.d("IssueOpen -> onNotAuthorized($issueId) - aboResultCode: ${service.aboResultCode}")
        clearOpening(issueId)
        var isOauth2AutoLogout = false
        if (settings.oauth2AccessToken.isNotEmpty()) {
            try {
                repository.checkOrRenewOAuth2AccessToken(loginManager.buildCredentials(), loginManager)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.w(e, "IssueOpen -> onNotAuthorized($issueId) - OAuth2 token could not be renewed")
                isOauth2AutoLogout = true
            }
        }
        val error = AboErrorWrapper(service.aboResultCode, service.aboCustomerErrorCode, service.aboErrorMessage)
        withContext(Dispatchers.Main) {
            if (onUpdate != null) {
                onUpdate(service.issue, error, isOauth2AutoLogout)
            } else {
                val message = service.aboErrorMessage
                view?.showErrorMessage2(if (message.isNullOrEmpty()) IssueUnavailableError.INSTANCE else OtherError(message))
            }
        }
    }

    /** Hands the issue to the downloader; [IssueOpener3] goes on once it is readable. */
    suspend fun startDownload2(issueArgs: IssueOpenMetaData, issueId: String, service: IssueDetailsResponseWrapper) {
        val downloadId = service.issue.issueId
        Timber.d("IssueOpen -> startDownload($issueId) - downloading $downloadId, background: ${issueArgs.isBackgroundDownload}")
        requestedIssueIds.add(issueId)
        openingIssueIds.add(downloadId)
        if (!issueArgs.isBackgroundDownload) {
            announceDownload()
        }
        issueDownloader.startDownload(
            DownloadInfoWrapper(service, issueArgs.isBackgroundDownload),
            IssueOpener3(issueId, this, service, issueArgs)
        )
    }

    suspend fun onIssueReadable(issue: Issue, issueArgs: IssueOpenMetaData, issueId: String) {
        val readableId = issue.id ?: issueId
        Timber.d("IssueOpen -> onIssueReadable($issueId) - readable issue: $readableId")
        openingIssueIds.remove(readableId)
        setIssueOpening(issueId, false)
        if (readableId != issueId) {
            setIssueOpening(readableId, false)
        }
        updateLoading(false)
        if (issueArgs.isBackgroundDownload) {
            Timber.d("IssueOpen -> onIssueReadable($readableId) - background download, not opened")
            return
        }
        openWithContentType2(readableId, issueArgs)
    }

    suspend fun loadOldBookmarks(issueId: String): List<Bookmark> {
        return DbTaskCoroutine(issueId, database, 2).run() as List<Bookmark>
    }

    /**
     * The backend delivered a newer version of the issue: the bookmarks of the old version are
     * moved to the same articles of the new one before it opens.
     */
    suspend fun changeBookmarksIfIssueIsUpdated(issue: Issue, oldIssueId: String, issueArgs: IssueOpenMetaData) {
        val newIssueId = issue.id ?: oldIssueId
        Timber.d("IssueOpen -> changeBookmarksIfIssueIsUpdated($oldIssueId -> $newIssueId)")
        for (bookmark in loadOldBookmarks(oldIssueId)) {
            val newsItemId = bookmark.newsItemId ?: continue
            DbTaskCoroutine(newsItemId, database, 0).run()
            bookmarkHelper.setBookmarkedFromDatabase(newIssueId, newsItemId)
        }
        onIssueReadable(issue, issueArgs, oldIssueId)
    }

    /**
     * Opens a readable issue in the reader its content and the user's preferred reader call for:
     * HTML-only issues and requested articles in the article reader, the tiles when preferred and
     * present, otherwise the PDF reader.
     */
    suspend fun openWithContentType2(issueId: String, issueArgs: IssueOpenMetaData) {
        val contentType = DbTaskCoroutine(issueId, database, 7).run() as String
        val hasNewsItems = DbTaskCoroutine(issueId, database, 14).run() as Boolean
        val hasDorlaNor = DbTaskCoroutine(issueId, database, 13).run() as Boolean
        val reader = settings.preferredReaderType
        Timber.d("IssueOpen -> openWithContentType($issueId) - contentType: $contentType, reader: $reader, hasNewsItems: $hasNewsItems, hasDorlaNor: $hasDorlaNor")
        settings.setCurrentlyOpenIssueId(issueId)
        withContext(Dispatchers.Main) {
            view?.closeIssueBottomSheet2()
            when {
                contentType == "HTML" -> openArticleReader(issueId, issueArgs, true)
                !issueArgs.newsItemId.isNullOrEmpty() && hasNewsItems -> openArticleReader(issueId, issueArgs, false)
                reader == PreferredReader.DorlaNor && hasDorlaNor -> openDorlaNor(issueId)
                reader == PreferredReader.ArticleReader && hasNewsItems -> openArticleReader(issueId, issueArgs, false)
                else -> openPdfReader(issueId, issueArgs)
            }
        }
    }

    fun openDorlaNor(issueId: String) {
        val activity = currentActivity(issueId) ?: return
        Timber.d("IssueOpen -> openDorlaNor($issueId)")
        val intent = Intent(activity, DorlaNorActivity::class.java)
        intent.putExtra("BUNDLE_ISSUE_ID", issueId)
        startReader(activity, intent)
    }

    /**
     * Marks the given stored issues for deletion after [delaySeconds]; the files go with the next
     * clean-up of marked issues. The returned Job can cancel it.
     */
    fun markIssuesForDeletion(delaySeconds: Long, issueIds: Collection<String>): Job =
        CoroutineScope(Dispatchers.IO).launch {
            delay(delaySeconds * 1000)
            for (issueId in issueIds) {
                Timber.d("IssueOpen -> markIssuesForDeletion($issueId)")
                DbTaskCoroutine(issueId, database, 22).run()
            }
        }

    fun updateLoading(isLoading: Boolean) {
        Timber.d("IssueOpen -> updateLoading($isLoading)")
        loading.value = isLoading
    }

    private fun openArticleReader(issueId: String, issueArgs: IssueOpenMetaData, isHtmlOnly: Boolean) {
        val activity = currentActivity(issueId) ?: return
        Timber.d("IssueOpen -> openArticleReader($issueId, newsItemId: ${issueArgs.newsItemId}, htmlOnly: $isHtmlOnly)")
        val intent = Intent(activity, ArticleReaderActivity::class.java)
        intent.putExtra("BUNDLE_ISSUE_ID", issueId)
        // Asked for no article (no id or an empty one), the reader goes on at the one read last in it.
        intent.putExtra("BUNDLE_NEWSITEM_ID", issueArgs.newsItemId?.ifEmpty { null } ?: settings.getLastClickedArticleId("HTML", issueId))
        intent.putExtra("BUNDLE_IS_HTMLONLY", isHtmlOnly)
        intent.putExtra("BUNDLE_SHOWEPAPERBUTTON", !isHtmlOnly)
        intent.putExtra("BUNDLE_ARTICLE_TILES_MODE", false)
        intent.putExtra("BUNLDE_CALLING_SOURCE", issueArgs.callingSource?.name)
        startReader(activity, intent)
    }

    private fun openPdfReader(issueId: String, issueArgs: IssueOpenMetaData) {
        val activity = currentActivity(issueId) ?: return
        Timber.d("IssueOpen -> openPdfReader($issueId, pageId: ${issueArgs.pageId}, pagePosition: ${issueArgs.pagePosition})")
        val intent = Intent(activity, PdfActivity::class.java)
        intent.putExtra("BUNDLE_ISSUE_ID", issueId)
        // Asked for no page, the reader goes on at the page read last (a page position given wins).
        intent.putExtra("BUNDLE_PAGE_ID", issueArgs.pageId ?: settings.getLastClickedArticleId("PDF", issueId))
        intent.putExtra("BUNDLE_PAGE_POSITION", issueArgs.pagePosition ?: 0)
        startReader(activity, intent)
    }

    private fun startReader(activity: Activity, intent: Intent) {
        val launcher = readerLauncher
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            activity.startActivity(intent)
        }
    }

    private fun currentActivity(issueId: String): Activity? {
        val activity = view?.activity
        if (activity == null) {
            Timber.w("IssueOpen -> open($issueId) - no activity to open the issue from")
        }
        return activity
    }

    /** Tells accessibility services that the download has started. */
    private suspend fun announceDownload() {
        withContext(Dispatchers.Main) {
            val activity = view?.activity
            if (activity != null) {
                val announcement = activity.getString(R.string.accessibility_download_announcement)
                activity.title = announcement
                activity.window.decorView.rootView.accessibilityPaneTitle = announcement
            }
        }
    }

    private suspend fun handleRetrofitException(
        issueId: String,
        issueArgs: IssueOpenMetaData,
        onUpdate: ((IssueResponse, AboErrorWrapper, Boolean) -> Unit)?,
        message: String
    ) {
        Timber.d("IssueOpen -> handleRetrofitException($message)")
        withContext(Dispatchers.Main) {
            val view = view
            when {
                message.contains("forbidden_devicelimit") -> {
                    pendingOpenRequest.set(PendingOpen(issueId, issueArgs, onUpdate))
                    view?.showDeviceLimitDialog2(
                        RetrofitExceptionAction(message, this@IssueOpener, 0),
                        RetrofitExceptionAction(message, this@IssueOpener, 1)
                    )
                }
                message.contains("forbidden_issue") -> view?.showErrorMessage2(IssueUnavailableError.INSTANCE)
                else -> view?.showErrorMessage2(OtherError(message))
            }
        }
    }

    private suspend fun showError(error: app.common.ActionBarHelper) {
        withContext(Dispatchers.Main) {
            view?.showErrorMessage2(error)
        }
    }

    private fun clearOpening(issueId: String) {
        setIssueOpening(issueId, false)
        updateLoading(false)
    }

    companion object {
        private val issuesOpening: MutableSet<String> = Collections.synchronizedSet(HashSet())

        /**
         * Marks an issue as opening (true) or done (false). Returns whether the mark changed, so
         * marking an issue that is already opening gives false.
         */
        @JvmStatic
        fun setIssueOpening(issueId: String, isOpening: Boolean): Boolean =
            if (isOpening) issuesOpening.add(issueId) else issuesOpening.remove(issueId)

        /**
         * The user chose to use the subscription on this device: the device limit is ensured and
         * the request that ran into the limit is made again.
         */
        @JvmStatic
        suspend fun ensureAboDeviceLimit2(opener: IssueOpener) {
            Timber.d("IssueOpen -> ensureAboDeviceLimit()")
            val loginManager = opener.loginManager
            LoginManager.ensureAboDeviceLimit(loginManager, loginManager.buildCredentials())
            val pending = opener.pendingOpenRequest.getAndSet(null) ?: return
            opener.openIssue2(pending.issueId, pending.issueArgs, opener.view, pending.onUpdate)
        }
    }
}
