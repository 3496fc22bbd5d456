package widget.model

/**
 * One entry of the image cache as stored in the CacheObject table: the url (the cache key), the
 * content's last-modified value and when the server was last asked about it (epoch milliseconds).
 */
data class CacheObject(
    @JvmField val lastModified: Long,
    @JvmField val lastHeadRequest: Long,
    @JvmField val url: String?,
)
