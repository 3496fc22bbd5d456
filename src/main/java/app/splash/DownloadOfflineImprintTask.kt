/*
 * Downloads a page over HTTP into a file at most once a week, throttled by a timestamp kept in
 * shared preferences. The invoke method compares the stored time of the last download with now,
 * fetches with a new OkHttp client, writes the body as UTF-8 text, and only then stores the new
 * time. Any failure is logged and swallowed, and the timestamp stays unchanged, so the next run
 * tries again.
 */
package app.splash

import app.util3.UrlHelper
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Downloads the offline imprint page from [url] into [file], at most once a week (the time of the
 * last download is kept in the preferences of [urlHelper]).
 */
class DownloadOfflineImprintTask(
    private val urlHelper: UrlHelper,
    private val url: String,
    private val file: File,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val now = System.currentTimeMillis()
        // Reads 0 when nothing is stored yet, so the first run always downloads, because now minus
        // 0 exceeds a week.
        val lastDeviceDownload = urlHelper.preferences.sharedPreferences.getLong("LAST_IMPRINT_DOWNLOAD", 0L)
        // one week in milliseconds
        if (now - lastDeviceDownload < 604800000L) {
            timber.log.Timber.Forest.d("UrlHelper -> offline imprint was already downloaded less than a week ago, do not download")
        } else {
            try {
                val request = Request.Builder().url(url).build()
                val response = OkHttpClient().newCall(request).execute()
                if (!response.isSuccessful) {
                    response.close()
                    // The response is closed before throwing; the catch below logs the status, and
                    // no timestamp is written.
                    throw IOException("Unexpected HTTP status ${response.code}")
                }
                response.body?.use {
                    val fos = FileOutputStream(file)
                    fos.use { stream ->
                        stream.write(it.string().toByteArray(Charsets.UTF_8))
                    }
                    timber.log.Timber.Forest.d("UrlHelper -> imprint page was saved to a file: $file")
                }
                val editor = urlHelper.preferences.sharedPreferences.edit()
                editor.putLong("LAST_IMPRINT_DOWNLOAD", System.currentTimeMillis())
                editor.apply()
            } catch (e: Exception) {
                timber.log.Timber.Forest.e(e, "UrlHelper -> error saving imprint page")
            }
        }
    }
}
