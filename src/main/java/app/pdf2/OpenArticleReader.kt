/*
 * UI event to open an issue's news item in the article reader.
 */
package app.pdf2

data class OpenArticleReader(
        val newsItemId: String,
        val issueId: String,
) : PdfUiEvent()
