/*
 * Loads the live-content channel list for an attached LiveContentFragment and reports the result
 * back to it. The loading indicator is shown first, the list is fetched on the IO dispatcher from
 * the live-content URL in the client settings, and the outcome is then either shown on the
 * fragment or turned into an error message.
 */
package app.livecontent

import at.apa.pdfwlclient.straubing_tagblatt.R
import app.dashboard.SuspendTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.issues2.ClientSettingsHelper
import app.ui.BasePresenter
import app.bookmark.ErrorResult
import app.bookmark.SuccessResult
import timber.log.Timber
import app.util3.UrlHelper

class LiveContentPresenter constructor(
    private val settings: ClientSettingsHelper,
    private val repository: UrlHelper
) : BasePresenter<LiveContentFragment>() {

    suspend fun loadLiveContent() {
        Timber.Forest.d("LiveContent -> parseLiveContent()")
        checkViewAttached()

        (view as LiveContentFragment?)?.showLoading()

        val url: String = settings.clientSettings.liveContentUrl
        // The loader runs off the main thread; the function resumes on the caller's context after
        // withContext returns.
        val result = withContext(Dispatchers.IO) { LiveContentChannelLoader(url, repository).run() }

        // The view is read again after the suspension; the safe calls skip the UI updates if it is
        // null by then.
        when (result) {
            is SuccessResult -> {
                Timber.Forest.d("LiveContent -> Loading live content successful")
                (view as LiveContentFragment?)?.showLiveContent(result.data)
                (view as LiveContentFragment?)?.hideLoading()
            }
            is ErrorResult -> {
                Timber.Forest.e(result.exception, "LiveContent -> Loading live content failed")
                (view as LiveContentFragment?)?.hideLoading()
                (view as LiveContentFragment?)?.showError(R.string.livecontent_update_not_possible_toastmessage)
            }
        }
    }
}
