/*
 * Each call returns one of three values read from the wrapped DorlaNorActivity, and the integer
 * fixed at construction picks which one.
 */
package app.dorlanor

import at.apa.pdfwlclient.ui.dorlanor.DorlaNorActivity

/**
 * Supplies one of three values of the activity, chosen by [kind].
 */
class DorlaNorActivityLambda(private val artilcleTilesActivity: DorlaNorActivity, private val kind: Int) : (() -> Any?) {

    override fun invoke(): Any? {
        // Any kind other than 0 or 1, negatives included, returns defaultViewModelCreationExtras.
        return when (kind) {
            0 -> {
                artilcleTilesActivity.defaultViewModelProviderFactory
            }
            1 -> {
                artilcleTilesActivity.viewModelStore
            }
            else -> {
                artilcleTilesActivity.defaultViewModelCreationExtras
            }
        }
    }
}
