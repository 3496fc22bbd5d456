/*
 * Orders items by their issue date, newest first, in one of two modes picked by sortKind. NORTH
 * compares Bookmark objects whose issueDate may be absent, and any other kind compares
 * SearchResult dates. Each mode casts both arguments, so a list must hold only the matching type.
 */
package sorting

import app.util3.DateUtil
import search.SearchResult
import widget.model.Bookmark
import java.util.Comparator

class ItemDateComparator : Comparator<Any> {

    @JvmField val sortKind: Int
    @JvmField var dateParser: DateUtil? = null

    /**
     * Leaves dateParser null, so any Bookmark that has an issueDate will fail at parser!! in
     * compare.
     */
    constructor()                                   { sortKind = NORTH }
    constructor(dateParser: DateUtil, sortKind: Int) {
        this.sortKind   = sortKind
        this.dateParser = dateParser
    }
    constructor(dateParser: DateUtil) : this(dateParser, NORTH)

    override fun compare(first: Any, second: Any): Int = when (sortKind) {
        NORTH -> {
            val parser = dateParser
            val firstDate  = (first  as Bookmark).issueDate?.let { parser!!.parseLocalDate(it) }
            val secondDate = (second as Bookmark).issueDate?.let { parser!!.parseLocalDate(it) }
            when {
                // Two absent dates are equal. For example, a Bookmark without a date against one
                // with a date returns -1, so undated items sort first, followed by dates from
                // newest to oldest.
                firstDate == secondDate -> 0
                // The earlier date returns 1 and is placed after the later one, which gives a
                // descending order.
                firstDate != null
                && (secondDate == null || firstDate.isBefore(secondDate)) -> 1
                else -> -1
            }
        }
        else  -> {
            val parser     = dateParser!!
            // The arguments are read in swapped order, so compareTo yields newest first here as
            // well.
            val secondDate = parser.parseLocalDate((first  as SearchResult).issueDate)
            val firstDate  = parser.parseLocalDate((second as SearchResult).issueDate)
            firstDate.compareTo(secondDate)
        }
    }

    private companion object {
        const val NORTH = 0
    }
}
