package app.model2

/**
 * One premium content type as the server lists it in [AboPremiumContentResponse.contentTypes].
 * Callers keep them as text: they are stored in a string set of the preferences and compared with
 * the content type of what is opened.
 */
typealias ContentType = String
