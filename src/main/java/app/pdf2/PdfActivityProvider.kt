/*
 * Supplies one of the activity's view model inputs on demand: kind 0 gives the factory, 1 the
 * store, and any other value the creation extras.
 */
package app.pdf2

import at.apa.pdfwlclient.pdfreader.PdfActivity

class PdfActivityProvider(private val activity: PdfActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> activity.defaultViewModelProviderFactory
        1 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    }
}
