/*
 * Parses and formats the dates and times the app exchanges with its server and shows to users, and
 * derives a few date rules from preferences and search settings. Instance formatters are built
 * lazily from Constants patterns with the device locale at first use, and companion helpers do the
 * work that needs no instance state. Day strings are parsed through parseZonedDate, which pins the
 * day to its start in Vienna and falls back to the current time on bad input, and formatting goes
 * through formatLocalDate or formatZonedDateTime, which return an empty string when the formatter
 * cannot render the value. Instance methods add the free-days end stored in preferences, the
 * oldest allowed search date from the repository, and the four-hour check for repeating init
 * calls.
 */
package app.util3

import android.app.Application
import at.apa.pdfwlclient.straubing_tagblatt.R
import app.issues2.AppPreferences
import app.data.AppRepository
import timber.log.Timber
import java.time.DateTimeException
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class DateUtil(
    val application: Application,
    val preferences: AppPreferences,
    val repository: AppRepository,
) {

    /**
     * Built on first access with the locale current at that time; a later locale change does not
     * rebuild it, and the same holds for every lazy formatter here.
     */
    val parseFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(
            Constants.FORMAT_DATE_DEFAULT, Locale.getDefault()
        )
    }

    val displayFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(
            Constants.FORMAT_DATE_DISPLAY, Locale.getDefault()
        )
    }

    /**
     * The formatter of the server's date format, for the callers that ask for it by call: the same
     * formatter as [parseFormatter].
     */
    fun parseFormatter(): DateTimeFormatter = parseFormatter

    /** The app's default date format (yyyy-MM-dd), as the purchase screen asks for it: [parseFormatter]. */
    fun getDateFormat(): DateTimeFormatter = parseFormatter

    /** Parses [dateStr] with [formatter] into the start of that day in Vienna, as [parseZonedDate] does. */
    fun parseDateTime(dateStr: String, formatter: DateTimeFormatter): ZonedDateTime = parseZonedDate(dateStr, formatter)

    val isoFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(
            Constants.FORMAT_ISO_DATE_TIME, Locale.getDefault()
        )
    }

    /**
     * Output format of normalizeDate and formatServerDate.
     */
    private val serverDateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(
            Constants.FORMAT_DATE_SERVER, Locale.getDefault()
        )
    }

    val timeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(
            Constants.FORMAT_TIME_DISPLAY, Locale.getDefault()
        )
    }

    private val newsTickerDateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(
            Constants.FORMAT_DATE_NEWSTICKER_DATE, Locale.getDefault()
        )
    }

    val newsTickerTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(
            Constants.FORMAT_DATE_NEWSTICKER_TIME, Locale.getDefault()
        )
    }

    val apiDateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(
            Constants.FORMAT_DATE_API_DATE, Locale.getDefault()
        )
    }

    private val apiTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(
            Constants.FORMAT_DATE_API_TIME, Locale.getDefault()
        )
    }

    private val pubDateFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(Constants.FORMAT_DATE_PUB_DATE, Locale.getDefault())
    }

    /**
     * Same pattern as isoFormatter but a separate instance; parseIsoDateTime uses this one.
     */
    private val isoDateTimeFormatter: DateTimeFormatter by lazy {
        DateTimeFormatter.ofPattern(
            Constants.FORMAT_ISO_DATE_TIME, Locale.getDefault()
        )
    }

    companion object {
        /**
         * Every parsed day starts in this fixed zone, so the same string yields the same instant
         * whatever the device zone.
         */
        val VIENNA_ZONE: ZoneId = ZoneId.of("Europe/Vienna")

        /**
         * Returns an empty string instead of throwing when the formatter asks for a field the
         * value lacks, such as an hour of a LocalDate, so callers must handle an empty result.
         */
        fun formatLocalDate(localDate: LocalDate, formatter: DateTimeFormatter): String {
            return try {
                formatter.format(localDate)
            } catch (e: DateTimeException) {
                Timber.Forest.d("Error by formatting date:$localDate with formatter:$formatter \nerror: ${e.message}")
                ""
            }
        }

        /**
         * Same contract as formatLocalDate, for a zoned value.
         */
        fun formatZonedDateTime(
            zonedDateTime: ZonedDateTime,
            formatter: DateTimeFormatter,
        ): String {
            return try {
                formatter.format(zonedDateTime)
            } catch (e: DateTimeException) {
                Timber.Forest.d("Error by formatting date:$zonedDateTime with formatter:$formatter \nerror: ${e.message}")
                ""
            }
        }

        /**
         * Example: 3725 s gives 3725 % 60 = 5 s, 3725 / 60 % 60 = 2 min and 3725 / 3600 = 1 h,
         * printed 01:02:05; 125 s stays under an hour and prints 02:05.
         */
        fun formatDuration(durationInSeconds: Long): String {
            val seconds: Long = durationInSeconds % 60
            val minutes: Long = durationInSeconds / 60 % 60
            val hours: Long = durationInSeconds / 3600 % 24

            return if (durationInSeconds >= (60 * 60)) {
                String.format("%02d:%02d:%02d", hours, minutes, seconds)
            } else {
                String.format("%02d:%02d", minutes, seconds)
            }
        }

        /**
         * A null argument, or one at or before now, counts as not in the future; the result is the
         * later of the future ones, or null when neither is. Each check reads the clock
         * separately.
         */
        fun getLatestFutureDateOfTwo(
            zdt1: ZonedDateTime?,
            zdt2: ZonedDateTime?,
        ): ZonedDateTime? {
            val zdt1InFuture = zdt1?.isAfter(ZonedDateTime.now()) ?: false
            val zdt2InFuture2 = zdt2?.isAfter(ZonedDateTime.now()) ?: false

            val newestFutureZdt = when {
                zdt1InFuture && zdt2InFuture2 -> {
                    if (zdt1!!.isAfter(zdt2!!)) zdt1 else zdt2
                }

                zdt1InFuture -> {
                    zdt1
                }

                zdt2InFuture2 -> {
                    zdt2
                }

                else -> {
                    null
                }
            }
            Timber.Forest.logDebug("DateUtil -> getLatestFutureDateOfTwo: zdt1=$zdt1, zdt2=$zdt2 -> zdt1InFuture=$zdt1InFuture, zdt2InFuture2=$zdt2InFuture2, result=$newestFutureZdt")
            return newestFutureZdt
        }

        /**
         * The system-zone step does not move the instant, so the result is the calendar date of
         * the instant in UTC whatever the device zone.
         */
        fun getUTCLocalDateFromMillis(selectedDateInMillis: Long): LocalDate {
            val zdt = ZonedDateTime.ofInstant(
                Instant.ofEpochMilli(selectedDateInMillis),
                ZoneId.systemDefault()
            )

            val localDate = zdt.withZoneSameInstant(ZoneOffset.UTC).toLocalDate()
            Timber.Forest.d("Search -> Filter -> getUTCLocalDateFromMillis localDate=$localDate")
            return localDate
        }

        /** [formatLocalDate] under the name the article reader and the search call it by. */
        fun format(localDate: LocalDate, formatter: DateTimeFormatter): String = formatLocalDate(localDate, formatter)

        /** [formatZonedDateTime] under the name the search calls it by. */
        fun format(zonedDateTime: ZonedDateTime, formatter: DateTimeFormatter): String =
            formatZonedDateTime(zonedDateTime, formatter)

        /** [parseZonedDate] under the name the search calls it by. */
        fun parseDate(dateStr: String, formatter: DateTimeFormatter): ZonedDateTime = parseZonedDate(dateStr, formatter)

        /**
         * On a parse failure this returns the current moment in the system zone, not a start of
         * day, so callers cannot tell bad input from a valid result by its type.
         */
        fun parseZonedDate(dateStr: String, formatter: DateTimeFormatter): ZonedDateTime {
            return try {
                LocalDate.parse(dateStr, formatter).atStartOfDay(VIENNA_ZONE)
            } catch (e: DateTimeParseException) {
                Timber.Forest.w("Error by parsing LocalDate for date: $dateStr, error: ${e.message}")
                ZonedDateTime.now()
            }
        }
    }

    /**
     * Reads a day in the parse format and rewrites it in the server format; an unparseable string
     * becomes today's date.
     */
    fun normalizeDate(dateFromServer: String): String {
        val localDate: LocalDate = try {
            LocalDate.parse(dateFromServer, parseFormatter)
        } catch (e: DateTimeParseException) {
            Timber.Forest.w("Error by parsing LocalDate for date: $dateFromServer, error: ${e.message}")
            LocalDate.now()
        }
        return formatServerDate(localDate)
    }

    /**
     * Null when the preference is missing or empty; otherwise the last second of the stored day in
     * Vienna, start of day 00:00:00 plus 23 h 59 min 59 s giving 23:59:59. A value that fails to
     * parse yields now plus 23:59:59 through parseZonedDate's fallback.
     */
    fun getFreeDaysEnd(): ZonedDateTime? {
        val date = preferences.sharedPreferences.getString("ABO_USER_FREE_DAYS", null)
        return if (!date.isNullOrEmpty()) {
            parseZonedDate(date, parseFormatter)
                .plusHours(23)
                .plusMinutes(59)
                .plusSeconds(59)
        } else null
    }

    fun formatDate(date: LocalDate): String {
        return formatLocalDate(date, parseFormatter)
    }

    /**
     * A date string from the API in the app's default format (yyyy-MM-dd, [parseFormatter]), e.g. a
     * voucher's validFrom/validTo, shown in the display format as [formatShortDate] shows it.
     */
    fun formatDate(date: String): String =
        formatShortDate(parseZonedDate(date, parseFormatter).toLocalDate())

    /**
     * Null when neither the issue date nor the free-days end lies in the future; otherwise the
     * later one has its minutes and seconds removed, so 14:37:12 becomes 14:00:00, and is
     * formatted with timeFormatter.
     */
    fun formatLatestDate(latestIssueDate: Date?): String? {
        val latestDateRaw = latestIssueDate?.toZonedDateTime()
        val latestDate = getLatestFutureDateOfTwo(latestDateRaw, getFreeDaysEnd())

        return latestDate?.let { zdt ->
            val zdtWithoutSecAndMin = zdt.minusMinutes(zdt.minute.toLong()).minusSeconds(zdt.second.toLong())
            formatZonedDateTime(zdtWithoutSecAndMin, timeFormatter)
        }
    }

    fun formatShortDate(date: LocalDate): String {
        return formatLocalDate(date, displayFormatter)
    }

    /**
     * Reads the display format back; a bad string gives today's date through parseZonedDate's
     * fallback.
     */
    fun parseLocalDate(startDateStr: String): LocalDate {
        return parseZonedDate(startDateStr, displayFormatter).toLocalDate()
    }

    fun formatServerDate(date: LocalDate): String {
        return formatLocalDate(date, serverDateFormatter)
    }

    /**
     * Empty input and strings that fail RFC 1123 parsing give null. A time on today's date is
     * shown as the today string with its time, and any other day as the date; the day is compared
     * in the string's own offset against today in the system zone.
     */
    fun getNewsTickerDate(date: String): String? {
        return if (date.isEmpty()) {
            null
        } else {
            try {
                val parsedDate = ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME)
                if (parsedDate.toLocalDate() == LocalDate.now()) application.getString(
                    R.string.newsticker_today, newsTickerTimeFormatter.format(parsedDate)
                )
                else newsTickerDateFormatter.format(parsedDate)
            } catch (exception: DateTimeParseException) {
                Timber.Forest.e("getNewsTickerDate -> parsing exception: $exception")
                null
            }
        }
    }

    /**
     * Headline search goes back headlineSearchDays from today and other search goes back to
     * oldestSearchDate, with missing settings falling back to today. A positive period other than
     * 999999 then moves the date forward if needed: an oldest date 400 days back with a 30-day
     * period becomes 30 days back, while a period of 0, below 0 or 999999 leaves it unchanged.
     */
    suspend fun getOldestSearchDate(isHeadline: Boolean): LocalDate {
        val searchSettings = repository.getSearchSettings()
        var oldestDate = if (isHeadline) {
            searchSettings?.headlineSearchDays?.let {
                LocalDate.now().minusDays(it.toLong())
            } ?: LocalDate.now()
        } else {
            searchSettings?.oldestSearchDate ?: LocalDate.now()
        }

        val periodInDays = searchSettings?.searchPeriodInDays ?: 0

        if (periodInDays > 0 && periodInDays != 999999) {
            val theoreticalDate = LocalDate.now().minusDays(periodInDays.toLong())
            if (theoreticalDate.isAfter(oldestDate)) {
                oldestDate = theoreticalDate
            }
        }
        Timber.Forest.d("DateUtil -> getOldestPossibleSearchDate: $oldestDate")
        return oldestDate
    }

    /**
     * Tries the ISO pattern first, then a pattern with milliseconds and a numeric offset such as
     * +0100; if both fail, the second DateTimeParseException reaches the caller. The result is
     * moved to the system zone.
     */
    fun parseIsoDateTime(dateTime: String): ZonedDateTime {
        return try {
            ZonedDateTime.parse(
                dateTime, isoDateTimeFormatter
            ).withZoneSameInstant(ZoneId.systemDefault())
        } catch (e: DateTimeParseException) {
            ZonedDateTime.parse(
                dateTime, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            ).withZoneSameInstant(ZoneId.systemDefault())
        }
    }

    /**
     * A missing LAST_START_APP reads as 0, so the difference spans the whole epoch and the result
     * is true. 14400000 ms is 4 h, and abs also gives true when the stored time lies more than
     * four hours ahead of the clock; a last start 5 h ago gives 18000000 > 14400000, so true.
     */
    fun shouldTriggerInitCalls(): Boolean {
        val lastStartTime = preferences.sharedPreferences.getLong("LAST_START_APP", 0L)
        val diff = Date().time - lastStartTime

        // difInSeconds and the hms string only feed the log line; hours there are taken modulo 24.
        val difInSeconds = diff / 1000 % 60
        val hms = String.format(
            "%02d:%02d:%02d",
            diff / (1000 * 3600) % 24,
            diff / (1000 * 60) % 60,
            difInSeconds,
        )

        // The init calls are repeated once 240 minutes have passed since the last app start
        val shouldDo = abs(Date().time - lastStartTime) > 14400000L
        Timber.Forest.i("AppState -> shouldAppTriggerInitCallsAgain = $shouldDo -> Last app-start was $hms ago-> Interval for calls is set to 240")
        return shouldDo
    }
}
