/*
 * Pairs a pointer value with a mutable page count.
 */
package at.apa.pdfiumandroid.util

data class PageCount(
    val pagePtr: Long,
    var count: Int
)
