/*
 * Runs one of thirteen numbered callback actions or, for any other id, a file download, chosen by
 * the id given at construction. Each branch casts payload, target and extra to the types that
 * branch needs, so the caller must pair every id with matching arguments or the cast throws
 * ClassCastException. Most branches act on a presenter's view (dialogs, search filters, progress,
 * snackbars) or do blocking I/O (imprint page, file download, JSON stream decoding), then return
 * Unit. Branches 3, 4 and 9 and the download branch can instead hand back a value or null, which
 * callers may rely on.
 */
package app.dorlanor

import analytics.TrackingData
import analytics.TrackingEvent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import at.apa.pdfwlclient.straubing_tagblatt.R
import widget.model.Bookmark
import bookmarks.BookmarkPresenter
import clicks.ActivityClickListener
import debuginfo.DebugInfoPresenter
import app.event.EventBus
import events.IssueActiveStatusChangedEvent
import helpers.UiHelper
import app.util3.UrlHelper
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import issuedialog.IssueDialogFragment
import issuedialog.OpenSource
import issues.Issue
import issues.IssueActiveStatus
import launchers.LaunchTask
import mappers.LabelMapper
import network.ConnectionException
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.BufferedSink
import okio.buffer
import okio.sink
import results.ApiException
import results.Failure
import results.FileDownloader
import results.ResultState
import results.Success
import search.SearchFilter
import search.SearchHit
import search.SearchPresenter
import shelf.ShelfPresenter
import app.splash.SplashPresenter
import state.StateHolder
import app.dorsaria.DorsariaDialog
import tracking.TrackingManager
import voucher.VoucherHandler
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeToSequence

/**
 * The three untyped values have no fixed role; their meaning and required type depend entirely on
 * id, and extra may stay null only for branches that never read it.
 */
class SuspendActionTask(
    private val id: Int,
    private var payload: Any?,
    private val target: Any?,
    private val extra: Any? = null
) {
    /**
     * The result depends on the branch: Unit for most ids, the original ResultState for id 3, the
     * hideProgress result for id 4, a lazy decoding sequence for id 9, and null from the download
     * branch when the response has no body.
     */
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    suspend fun run(scope: CoroutineScope): Any? {
        // Any id outside 0 to 12, negative ones included, falls through to the download branch at
        // the end.
        when (id) {
            0 -> {
                val loginResult = payload as LoginResult
                // A null token launches nothing, yet Unit is still returned, so the caller cannot
                // tell whether a launch happened.
                loginResult.token?.let {
                    (target as CoroutineScope).launch(
                        block = LaunchTask(loginResult, it, extra as StateHolder, null, 1)
                    )
                }
                return Unit
            }
            1 -> {
                val presenter = payload as BookmarkPresenter
                // When the view is gone, no dialog is built and the later hideProgress call is
                // skipped by the same null check.
                presenter.getView()?.let {
                    val issue = target as Issue
                    val page = extra as Bookmark
                    val doc = IssueDialogFragment.newInstance(OpenSource.BOOKMARK, issue, page.title, null, page.articleId, -1)
                    doc.showIn(it.requireActivity().supportFragmentManager)
                }
                // Progress is hidden only after the dialog has been handed to the fragment
                // manager.
                presenter.getView()?.hideProgress()
                return Unit
            }
            2 -> {
                val event = payload as VoucherHandler
                // If the reference or what it holds is null, the error callback is skipped, but
                // the following call still runs with the same Throwable.
                event.activityReference?.get()?.onVoucherError(event.voucherCode, target as String)
                ss.d_2.a.e(extra as Throwable, "AuthActivity -> consumeVoucher error")
                return Unit
            }
            3 -> {
                val result = payload as ResultState
                val refreshCallback = target as SearchPresenter
                val item = extra as SearchHit
                // Success and Failure are tested separately; a result that is neither leaves the
                // progress indicator visible and is still returned.
                if (result is Success) {
                    val backendIssue = result.data as Issue
                    ss.d_2.a.a("Search -> getIssueFromBackendById: $backendIssue")
                    refreshCallback.getView()?.let {
                        // Highlight markers are stripped case-sensitively, so "<hl>Rat</hl>haus"
                        // becomes "Rathaus", while "<HL>" would stay in the title.
                        val title = item.highlightedTitle.replace("<hl>", "", false).replace("</hl>", "", false)
                        IssueDialogFragment.newInstance(
                            OpenSource.SEARCH,
                            backendIssue,
                            title,
                            null,
                            item.articleId,
                            -1
                        ).showIn(it.supportFragmentManager)
                    }
                    refreshCallback.getView()?.hideProgress()
                }
                result.takeIf { it is Failure }?.let {
                    val t = (it as Failure).exception
                    ss.d_2.a.e(t, "Search -> Error while getIssueFromBackendById")
                    refreshCallback.getView()?.hideProgress()
                }
                // The unchanged ResultState is returned so the caller can inspect it too.
                return result
            }
            4 -> {
                val refreshCallback = payload as SearchPresenter
                refreshCallback.getView()?.let {
                    // This generic cast is unchecked, so the list elements are never type-checked
                    // here.
                    val regions = target as List<Nothing>
                    val defaults = extra as SearchFilter
                    val minDate = defaults.archiveStart
                    ss.d_2.a.a("Search -> onRegionsAndDefaultValuesLoaded, semanticSearchActive=${it.semanticSearchActive}")
                    it.defaultFilter = defaults
                    // Copying publications into a new ArrayList means changes to the current
                    // filter's list leave the default filter's list unchanged.
                    it.currentFilter = SearchFilter(
                        defaults.archiveStart,
                        defaults.region,
                        defaults.fromDate,
                        defaults.toDate,
                        ArrayList(defaults.publications),
                        defaults.sortOrder
                    )
                    it.regions = regions
                    val binding = it.binding
                    // Both branches set the same seven views and differ only in the string, color
                    // and drawable resources, chosen by the semantic-search flag.
                    if (it.semanticSearchActive) {
                        binding.searchView.queryHint = it.getString(R.string.search_hint_shelf_archive_ki)
                        binding.semanticSearchLabel.setTextColor(it.getColor(R.color.search_semantic_button_text_active))
                        binding.semanticSearchIcon.setColorFilter(it.getColor(R.color.search_semantic_button_icon_active))
                        binding.semanticSearchButton.setBackgroundResource(R.drawable.button_semanticsearch_active)
                        binding.noContentHeader.text = it.getString(R.string.search_nocontent_header_ki)
                        // The archive start date is formatted into the first paragraph, so the
                        // empty state tells the user how far back the archive goes.
                        binding.noContentFirstParagraph.text = it.getString(R.string.search_nocontent_firstparagraph_archive_ki, it.getDateHelper().formatDate(minDate))
                        binding.noContentSecondParagraph.text = it.getString(R.string.search_nocontent_secondparagraph_archive_ki)
                    } else {
                        binding.searchView.queryHint = it.getString(R.string.search_hint_shelf_archive)
                        binding.semanticSearchLabel.setTextColor(it.getColor(R.color.search_semantic_button_text_inactive))
                        binding.semanticSearchIcon.setColorFilter(it.getColor(R.color.search_semantic_button_icon_inactive))
                        binding.semanticSearchButton.setBackgroundResource(R.drawable.button_semanticsearch_inactive)
                        binding.noContentHeader.text = it.getString(R.string.search_nocontent_header)
                        binding.noContentFirstParagraph.text = it.getString(R.string.search_nocontent_firstparagraph_archive, it.getDateHelper().formatDate(minDate))
                        binding.noContentSecondParagraph.text = it.getString(R.string.search_nocontent_secondparagraph_archive)
                    }
                    // The no-content layout is shown in both modes, before any query has produced
                    // results.
                    binding.noContentLayout.visibility = View.VISIBLE
                    val currentQuery = it.pendingQuery
                    // A query that arrived before the filters loaded is replayed here, and the
                    // true flag submits it as well as filling the field.
                    if (currentQuery != null) {
                        binding.searchView.setQuery(currentQuery, true)
                    }
                }
                // This yields null when the view no longer exists, otherwise whatever hideProgress
                // returns.
                return refreshCallback.getView()?.hideProgress()
            }
            5 -> {
                val preferences = payload as MutablePreferences
                // Writes extra under the given key in the preferences being edited; both casts are
                // unchecked against the key's real type.
                preferences[target as Preferences.Key<Long?>] = extra as Long?
                return Unit
            }
            6 -> {
                val presenter = payload as TrackingManager
                val listener = target as TrackingEvent
                val issue = extra as Issue
                val shareData = TrackingData(listener)
                shareData.issueId = issue.id
                shareData.issueDate = presenter.settings.dateHelper.formatIssueDate(issue.date)
                val feed = issue.publication
                shareData.publicationName = feed.name
                shareData.publicationId = feed.id
                // A null category list leaves categories null; otherwise each category is mapped
                // by the label mapper and joined with the default ", " separator.
                shareData.categories = issue.categories?.joinToString(transform = LabelMapper(27))
                // Each tracker is sent the data only when its config is allowed or marked
                // essential; a null tracker map sends nothing.
                presenter.trackers?.entries?.forEach { entry ->
                    val tracker = entry.value
                    val shouldNotify =
                        presenter.isAllowed(tracker.config) || tracker.config.essential
                    if (shouldNotify) {
                        tracker.track(shareData)
                    }
                }
                return Unit
            }
            7 -> {
                val result = payload as ResultState
                val controller = target as DebugInfoPresenter
                val tileType = extra as String
                if (result is Success) {
                    // The new status is copied onto the selected issue, when one is set, so the
                    // view's cached issue matches the backend.
                    val backendIssue = result.data as IssueActiveStatus
                    controller.getView()?.let {
                        val active = backendIssue.active
                        val modifiedIssue = it.selectedIssue
                        if (modifiedIssue != null) {
                            modifiedIssue.active = active
                        }
                        it.updateActiveState(active)
                        // Full alpha and enabled state restore the toggle button, which is
                        // expected to have been disabled while the request ran.
                        it.binding.toggleActiveButton.alpha = 1.0f
                        it.binding.toggleActiveButton.isEnabled = true
                    }
                    controller.getView()?.hideProgress()
                    // The event is posted even when the view is gone, so other listeners still
                    // learn the new status for this tile type.
                    EventBus.post(IssueActiveStatusChangedEvent(tileType, backendIssue.active))
                }
                // On failure the button is re-enabled too, so the user can retry after seeing the
                // error snackbar.
                result.takeIf { it is Failure }?.let {
                    val t = (it as Failure).exception
                    ss.d_2.a.e(t, "toggleIssueActiveStatus Error")
                    controller.getView()?.let {
                        UiHelper.snackbar(it, "toggleIssueActiveStatus Error: $t").show()
                    }
                    controller.getView()?.let {
                        it.binding.toggleActiveButton.alpha = 1.0f
                        it.binding.toggleActiveButton.isEnabled = true
                    }
                    controller.getView()?.hideProgress()
                }
                return Unit
            }
            8 -> {
                val msg = target as Throwable
                // Three outcomes: a network error opens the shelf; otherwise a first start, or a
                // true flag in extra, shows an error and stops loading; anything else opens the
                // shelf anyway. For example, a non-network error with INITIAL_APP_START_COMPLETED
                // true and the flag false reaches the last branch. The cast also requires the
                // Throwable to be an ApiException.
                if (SplashPresenter.isNetworkError(msg as ApiException)) {
                    (payload as SplashPresenter).getView()?.openShelf()
                } else if (!(payload as SplashPresenter).preferences.sharedPreferences.getBoolean("INITIAL_APP_START_COMPLETED", false) ||
                    (extra as Ref.BooleanRef).element
                ) {
                    (payload as SplashPresenter).getView()?.let {
                        val text = it.getString(R.string.error_device_patch)
                        // The snackbar stays until the user acts on it, with a close action bound
                        // to the current view.
                        UiHelper.snackbar(it, text).setAction(R.string.close, ActivityClickListener(11, it)).show()
                        it.stopLoading()
                    }
                } else {
                    ss.d_2.a.b(msg, "Patch device call failed. Still go to shelf because it is not first start")
                    (payload as SplashPresenter).getView()?.openShelf()
                }
                return Unit
            }
            9 -> {
                val responseChannel = payload as ByteReadChannel
                // The returned sequence is lazy and reads from this stream as it is iterated, so
                // the channel must stay open until the caller has consumed it.
                val inputStream = responseChannel.toInputStream()
                val elementTypeInfo = th.a_2.c(target as TypeInfo)
                val json = extra as Json
                val serializer = th.a_2.L(json.serializersModule, elementTypeInfo) as KSerializer<Any?>
                // Detects whether the body is a JSON array or whitespace-separated values
                return json.decodeToSequence(inputStream, serializer, DecodeSequenceMode.AUTO_DETECT)
            }
            10 -> {
                val url = payload as String
                // An invalid URL starts no activity and never calls the callback in extra.
                if (URLUtil.isValidUrl(url)) {
                    ss.d_2.a.a("UrlHelper -> openExternalUrl -> url: $url")
                    val webpage: Uri = Uri.parse(url)
                    val openUrlIntent = Intent(Intent.ACTION_VIEW, webpage)
                    // FLAG_ACTIVITY_NEW_TASK
                    openUrlIntent.flags = 268435456
                    (target as Context).startActivity(openUrlIntent)
                    (extra as (String) -> Any?).invoke(url)
                } else {
                    ss.d_2.a.k("UrlHelper -> openExternalUrl: url not valid: $url")
                }
                return Unit
            }
            11 -> {
                // Throttles the download to once a week; with no stored time the default 0 makes
                // the difference huge, so it downloads, while a download 3 days ago (259200000 ms)
                // is skipped.
                val now = System.currentTimeMillis()
                val deviceSettings = payload as UrlHelper
                val lastDeviceDownload = deviceSettings.preferences.sharedPreferences.getLong("LAST_IMPRINT_DOWNLOAD", 0L)
                // one week in milliseconds
                if (now - lastDeviceDownload < 604800000L) {
                    ss.d_2.a.a("UrlHelper -> offline imprint was already downloaded less than a week ago, do not download")
                } else {
                    try {
                        val request = Request.Builder().url(target as String).build()
                        // execute blocks the calling thread until the response arrives.
                        val response = OkHttpClient().newCall(request).execute()
                        if (!response.isSuccessful) {
                            response.close()
                            // Throwing sends control to the catch below, so the timestamp is not
                            // updated and the next call tries again.
                            throw IOException("imprint page response not successful: ${response.code}")
                        }
                        // A null body writes no file, yet the timestamp below is still stored.
                        response.body?.use {
                            val file = extra as File
                            val fos = FileOutputStream(file)
                            // FileOutputStream truncates the file, and string() reads the whole
                            // page into memory before it is written as UTF-8.
                            fos.use { stream ->
                                stream.write(it.string().toByteArray(Charsets.UTF_8))
                            }
                            ss.d_2.a.a("UrlHelper -> imprint page was saved to a file: $file")
                        }
                        val editor = deviceSettings.preferences.sharedPreferences.edit()
                        editor.putLong("LAST_IMPRINT_DOWNLOAD", System.currentTimeMillis())
                        editor.apply()
                    } catch (e: Exception) {
                        ss.d_2.a.e(e, "UrlHelper -> error saving imprint page")
                    }
                }
                return Unit
            }
            12 -> {
                // Unchecked cast; a list of other element types passes here and only fails later.
                val subissues = payload as List<Issue>
                UiHelper.logLong(ss.d_2.a, "getSubIssues onNext: $subissues")
                val subissuePresenter = target as ShelfPresenter
                subissuePresenter.getView()?.let {
                    val mainIssue = extra as Issue
                    val fragmentManager = it.childFragmentManager
                    // The tag check keeps repeated sub-issue callbacks from stacking a second
                    // dialog on the child fragment manager.
                    if (fragmentManager.findFragmentByTag("DorsariaDialog") != null) {
                        ss.d_2.a.k("onGetSubIssues-> initDialogFragment: DorsariaDialog already added, do not open second dialog.")
                    } else {
                        val fragment = DorsariaDialog()
                        val args = Bundle().apply {
                            putParcelable("EXTRA_MAINISSUE", mainIssue)
                            putParcelableArrayList("EXTRA_SUBISSUELIST", ArrayList(subissues))
                        }
                        fragment.arguments = args
                        fragment.show(fragmentManager, "DorsariaDialog")
                    }
                }
                // Progress is hidden whether or not a dialog was opened.
                subissuePresenter.getView()?.hideProgress()
                return Unit
            }
            else -> {
                val url = payload as String
                val file = target as File
                ss.d_2.a.a("downloadFile from $url to $file")
                var response: Response? = null
                var sink: BufferedSink? = null
                try {
                    val request = Request.Builder().url(URL(url)).build()
                    response = (extra as FileDownloader).client.execute(request)
                    // Returning inside try still runs the finally block, so the response is closed
                    // and the target file is never created.
                    if (!response.isSuccessful) {
                        ss.d_2.a.k("response not successful: ${response.code}")
                        return Unit
                    }
                    // A missing body returns null, the only path that tells the caller the
                    // download produced nothing.
                    val responseBody = response.body ?: return null
                    // The false flag overwrites any earlier file contents rather than appending.
                    sink = FileOutputStream(file, false).sink().buffer()
                    sink.writeAll(responseBody.source())
                    sink.close()
                    return Unit
                } catch (e: ConnectionException) {
                    ss.d_2.a.e(e, "download failed: ${e.message}")
                    // The file is deleted only once the sink exists, so a failure before opening
                    // it leaves any earlier file in place.
                    if (sink != null) file.delete()
                } catch (e: IOException) {
                    ss.d_2.a.e(e, "download failed: ${e.message}")
                    if (sink != null) file.delete()
                } finally {
                    // The sink may already be closed on the success path; this close covers the
                    // failure paths, and other exception types propagate after it runs.
                    if (sink != null) {
                        try {
                            sink.close()
                        } catch (e: IOException) {
                            ss.d_2.a.c(e)
                        }
                    }
                    response?.close()
                }
                return Unit
            }
        }
    }
}
