/*
 * Wraps one FenlaTroActivity provider as a no-argument function, chosen by methodIndex.
 */
package app.fenlatro

import at.apa.pdfwlclient.ui.compose.fenlatro.FenlaTroActivity

class FenlaTroActivityCallback(private val activity: FenlaTroActivity, private val methodIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Indexes other than 0 and 1 return the shelf config.
        when (methodIndex) {
            0 -> return activity.provideViewModelFactory()
            1 -> return activity.provideIssueLoader()
            else -> return activity.provideShelfConfig()
        }
    }
}
