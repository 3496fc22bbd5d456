package app.util3

/**
 * Date and time patterns (java.time DateTimeFormatter syntax) the app formats and parses with.
 */
object Constants {
    /** Dates as the server sends them, e.g. 2024-03-01. */
    const val FORMAT_DATE_DEFAULT = "yyyy-MM-dd"

    /** Dates as the app shows them, e.g. 01.03.2024. */
    const val FORMAT_DATE_DISPLAY = "dd.MM.yyyy"

    /** Date and time with offset, e.g. 2024-03-01T06:00:00+01:00. */
    const val FORMAT_ISO_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ssXXX"

    /** Dates written out in full, e.g. Freitag, 1. März 2024. */
    const val FORMAT_DATE_SERVER = "EEEE, d. MMMM yyyy"

    /** Date with time of day, e.g. 01.03.2024 06:00. */
    const val FORMAT_TIME_DISPLAY = "dd.MM.yyyy HH:mm"

    /** The date of a news ticker item that is not from today. */
    const val FORMAT_DATE_NEWSTICKER_DATE = "dd.MM.yyyy"

    /** The time of a news ticker item from today. */
    const val FORMAT_DATE_NEWSTICKER_TIME = "HH:mm"

    /** Dates in API requests. */
    const val FORMAT_DATE_API_DATE = "yyyy-MM-dd"

    /** Times in API requests. */
    const val FORMAT_DATE_API_TIME = "HH:mm:ss"

    /** RSS publication dates, e.g. Fri, 01 Mar 2024 06:00:00 +0100. */
    const val FORMAT_DATE_PUB_DATE = "EEE, dd MMM yyyy HH:mm:ss Z"
}
