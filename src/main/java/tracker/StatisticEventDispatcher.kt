package tracker

import app.config.EndpointConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import trackerlog.StatsLog

/**
 * Sends the queued events to the statistics backend: in bundles of at most 100, each posted as a
 * JSON list to the endpoint's /api/events/saveAll with the endpoint's API key. A bundle is dropped
 * from the queue only once the backend accepted it; a failure stops the run, and the next run
 * starts again with that bundle.
 */
class StatisticEventDispatcher(
    private val endpointConfig: EndpointConfig,
    private val repository: StatisticEventRepository,
) {
    private val client = OkHttpClient()

    suspend fun dispatchStatisticEventsToBackend() {
        while (true) {
            val bundle = repository.nextEventBundle(BUNDLE_SIZE) ?: return
            val (lastId, events) = bundle
            val body = StatisticEventRepository.json
                .encodeToString(StatisticEventRepository.bundleSerializer, events)
                .toRequestBody("application/json".toMediaType())
            val request = Request.Builder()
                .url(endpointConfig.apiBaseUrl + "/api/events/saveAll")
                .header("x-api-key", endpointConfig.apiKey)
                .post(body)
                .build()
            val sent = try {
                withContext(Dispatchers.IO) {
                    client.newCall(request).execute().use { it.isSuccessful }
                }
            } catch (e: Exception) {
                StatsLog.log(TAG, "dispatchStatisticEventsToBackend() failed: $e")
                false
            }
            if (!sent) {
                StatsLog.log(TAG, "dispatchStatisticEventsToBackend() - ${events.size} events not sent, kept for the next run")
                return
            }
            StatsLog.log(TAG, "dispatchStatisticEventsToBackend() - ${events.size} events sent")
            repository.deleteEventsUpTo(lastId)
        }
    }

    private companion object {
        const val TAG = "ApaStatisticsTracker"
        const val BUNDLE_SIZE = 100L
    }
}
