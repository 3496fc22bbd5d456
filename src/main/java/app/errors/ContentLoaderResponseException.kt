package app.errors

/**
 * The server answered an item download without success (or without a body): [source] is the
 * item that was requested and [errorCode] the HTTP status code.
 */
class ContentLoaderResponseException(
    message: String,
    @JvmField val source: LoadableItem,
    @JvmField val errorCode: Int,
) : Exception(message)
