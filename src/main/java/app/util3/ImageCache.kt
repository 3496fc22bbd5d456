package app.util3

import android.webkit.URLUtil
import android.widget.ImageView
import app.bookmark.ApiServicePair
import app.data.DataManager
import app.data.DbTaskCoroutine
import app.data.SaveImageCacheCoroutine
import app.data.runWithDispatcher
import app.newsticker.NewsTickerAdapter
import coil3.SingletonImageLoader
import callbacks.TransportRuntime
import coil3.memory.MemoryCache
import coil3.request.target
import coil3.request.ImageRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import network.HeaderRequestTask
import widget.model.CacheObject
import java.util.Date
import kotlin.math.abs

/**
 * Loads images through the image loader and refreshes cached images whose source has changed
 */
class ImageCache (sectionsApplicationContext: ApiServicePair, appModule: DateUtil, val repository: DataManager) {

    /**
     * Disk and memory cache keys are the hashCode of the URL joined with a last-modified time, so
     * a new server date yields a new key.
     */
    companion object {

        /**
         * Load an image with the image loader, from its cache if it is already cached, else caching it
         *
         * @param imageView [ImageView]
         * @param url [String]
         * @param cacheKey [String]: by this key the image loader caches/retrieves the images
         * @param fallback [NewsTickerAdapter]: onImageLoadFailed
         */
        fun loadImage(imageView: ImageView, url: String, cacheKey: String?, fallback: NewsTickerAdapter) {
            AppLog.debug("ImageCache -> loadImage: cacheKey=$cacheKey, url=$url")

            val imageLoader = SingletonImageLoader.get(imageView.context)

            val builderImage = ImageRequest.Builder(imageView.context).apply {
                data(url)
                target(imageView) // load the result into the view
                // With no cacheKey, the loader's default keys are used.
                if (cacheKey != null) {
                    memoryCacheKey(cacheKey) // the memory cache key to use
                    diskCacheKey(cacheKey)
                }
                listener(TransportRuntime(url, fallback, imageView))
            }

            // Call the image loader -> the image is also cached with the key cacheKey
            imageLoader.enqueue(builderImage.build())
        }
    }

    /**
     * Try to refresh a cached image
     *
     * @param imageView [ImageView]
     * @param imageUrl [String]
     * @param checkDate [Long]: the stored last-modified time, or -1 if there is none
     * @param fallback [NewsTickerAdapter]
     */
    suspend fun refreshCachedImage(imageView: ImageView, imageUrl: String, checkDate: Long, fallback: NewsTickerAdapter) {
        // header request to find out when the image was last modified
        val lastModified = (withContext(Dispatchers.IO, HeaderRequestTask(imageUrl)) as Number).toLong()

        // A result of 0 means no usable last-modified time, so nothing is stored and no old key is
        // evicted.
        if (lastModified == 0L) {
            logInfo(AppLog, "ImageCache -> getLastModifiedViaHttpHeaderRequest returned 0")

            // fall back to cache loading:
            loadImage(imageView, imageUrl, null, fallback)
        } else {
            // Add/Update to DataManager
            repository.settingsRepository.runWithDispatcher(
                SaveImageCacheCoroutine(
                    imageUrl,
                    lastModified,
                    repository.settingsRepository,
                    null
                )
            )

            // Old entries are evicted only when a stored date exists (-1 means none) and the
            // server date is strictly later. For example, stored 1000 and server 2000 evicts the
            // key built from 1000.
            if (checkDate != -1L && Date(lastModified).after(Date(checkDate))) {
                // This rebuilds the key used when the image was cached under the old date.
                val imageCacheKey = "$imageUrl$checkDate".hashCode().toString()

                // Remove from disk cache
                val diskCache = SingletonImageLoader.get(imageView.context).diskCache
                if (diskCache != null) {
                    // Disk entries are looked up by the 64-character SHA-256 hex digest of the
                    // cache key.
                    // The entry map is changed only under the cache lock. A closed cache throws an
                    // IllegalStateException that is not caught here.
                    diskCache.remove(imageCacheKey)
                }

                // Remove from memory cache
                val memoryCache = SingletonImageLoader.get(imageView.context).memoryCache
                // The memory key uses the same string with an empty extras map.
                memoryCache?.remove(MemoryCache.Key(imageCacheKey, emptyMap()))

                logDebug(AppLog, "ImageCache -> headRequest lastModified newer than db-date (remove old cache keys): ${Date(lastModified)}, url: $imageUrl")
            } else {
                logDebug(AppLog, "ImageCache -> headRequest lastModified: ${Date(lastModified)}, url: $imageUrl")
            }

            // load the image with caching
            loadImage(imageView, imageUrl, "$imageUrl$lastModified".hashCode().toString(), fallback)
        }
    }

    /**
     * Main load image method which handles the cache mechanism
     *
     * @param imageView [ImageView]
     * @param imageUrl [String]
     * @param fallback [NewsTickerAdapter]
     */
    suspend fun loadImageWithCache(imageView: ImageView, imageUrl: String, fallback: NewsTickerAdapter) {
        // An invalid URL skips both the database and the network and reports the failure at once.
        if(!URLUtil.isValidUrl(imageUrl)) {
            logInfo(AppLog, "ImageCache -> loadImage URL is not valid: $imageUrl")
            fallback.onImageLoadFailed(imageView)
            return
        }

        val cacheImageObject =
            repository.settingsRepository.runWithDispatcher(
                DbTaskCoroutine(repository.settingsRepository, imageUrl, null, 4)
            ) as CacheObject?

        if (cacheImageObject != null) {
            logDebug(AppLog, "ImageCache -> getCacheImageFromImageUrl: $cacheImageObject")

            val dateImageWasStoredInCache = cacheImageObject.lastModified
            val dateNow = cacheImageObject.cachedAt
            val timeFlaskParse = DateUtil.VIENNA_ZONE

            // The check is within 3,600,000 ms of cachedAt in either direction, because of abs.
            // Inside that window the stored key is used without a header request.
            if (abs(Date().time - dateNow) <= (3600 /* s */ * 1000 /* ms */)) { // time frame is less than a hour -> cached time is used
                // retrieve the image from the cache:
                loadImage(imageView, imageUrl, "$imageUrl$dateImageWasStoredInCache".hashCode().toString(), fallback)
            } else { // time frame is more than a hour -> refresh the cached image
                logDebug(AppLog, "ImageCache -> isMoreThan24HoursAgo: $imageUrl")
                refreshCachedImage(imageView, imageUrl, dateImageWasStoredInCache, fallback)
            }
        } else { // no cache entry was found
            logInfo(AppLog, "ImageCache -> getCacheImageFromImageUrl ($imageUrl) returned null")

            // A date of -1 means nothing is evicted; the image is stored and loaded under the
            // server's date.
            refreshCachedImage(imageView, imageUrl, -1L, fallback)
        }
    }
}

/** [AppUtils.logInfo] as a top-level call: `logInfo(tree, message, args)`; inline, so the log tag names ImageCache. */
@Suppress("NOTHING_TO_INLINE")
private inline fun logInfo(tree: timber.log.Timber.Tree, message: String?, vararg args: Any?) = AppUtils.logInfo(tree, message, *args)

/** When the image was cached: the time of the last header request, which SaveImageCacheCoroutine stores with the entry. */
private val CacheObject.cachedAt: Long
    get() = lastHeadRequest
