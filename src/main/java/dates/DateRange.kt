package dates

import java.time.LocalDate

/** A search period from [start] to [end], both days included. */
data class DateRange(val start: LocalDate, val end: LocalDate)
