package app.data

import logging.AppLog
import widget.model.CacheObject

suspend fun AppRepository.saveImageCacheCoroutine(key : String, md5Hash : Long) {
    // The timestamp is the save time in epoch milliseconds.
    val new = CacheObject(md5Hash, System.currentTimeMillis(), key)

    AppLog.instance.log("ImageCache -> save cacheObject: $new")

    notificationDao.run {
        save(new)
    }
}

/**
 * [saveImageCacheCoroutine] as a block for runWithDispatcher: stores the cache entry of the image
 * [key] with [md5Hash]. The continuation argument is not used.
 */
class SaveImageCacheCoroutine(
    private val key: String,
    private val md5Hash: Long,
    private val repository: AppRepository,
    completion: kotlin.coroutines.Continuation<*>?
) : suspend () -> Unit {

    override suspend fun invoke() {
        repository.saveImageCacheCoroutine(key, md5Hash)
    }
}
