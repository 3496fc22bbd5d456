/*
 * Plain value record of one ad page, holding both its page index from the server and its index
 * after sorting.
 */
package app.model2

data class PdfAdPage(
    val mpsPageId: String,
    val campaignId: Int,
    val providerId: String,
    val contentTtl: Int,
    val startDate: String,
    val endDate: String,
    val contentType: String,
    val pageIndexFromServer: Int,
    val pageIndexAfterSorting: Int,
    val statsId: String?,
    val url: String
)
