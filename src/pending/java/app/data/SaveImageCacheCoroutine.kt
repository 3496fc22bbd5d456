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
