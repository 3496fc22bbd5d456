package app.errors

/**
 * One finished item download: the item, the number of bytes its response announced (-1 when
 * unknown) and the HTTP status code.
 */
class Download(
    @JvmField val item: LoadableItem,
    @JvmField val bytes: Long,
    @JvmField val code: Int,
)
