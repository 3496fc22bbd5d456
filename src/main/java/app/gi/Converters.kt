package app.gi

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId

/**
 * The Room type converters the DAOs call: string lists are stored as one comma-joined string and
 * dates as epoch milliseconds at the start of the day in Vienna. The same members stand in
 * src/pending/java/app/gi/Providers.kt, a class the shrinker merged with library internals.
 */
object Converters {

    /** Dates are stored at midnight in this zone (DateUtil.VIENNA_ZONE), whatever the device zone is. */
    private val VIENNA_ZONE: ZoneId = ZoneId.of("Europe/Vienna")

    /**
     * Null maps to null. splitList reverses this, and an empty string is an empty list, but a value
     * containing a comma comes back as two values.
     */
    @JvmStatic
    fun joinList(list: List<*>?): String? = list?.joinToString(",")

    @JvmStatic
    fun splitList(str: String?): List<String>? = str?.let { if (it.isEmpty()) emptyList() else it.split(",") }

    /** Uses the same zone as toEpochMillis, so a date converted to millis and back stays the same. */
    @JvmStatic
    fun toLocalDate2(l: Long?): LocalDate? = if (l != null) {
        Instant.ofEpochMilli(l).atZone(VIENNA_ZONE).toLocalDate()
    } else {
        null
    }

    @JvmStatic
    fun toEpochMillis(localDate: LocalDate?): Long? =
        localDate?.atStartOfDay(VIENNA_ZONE)?.toInstant()?.toEpochMilli()
}
