package app.settings

import android.app.Activity
import android.content.DialogInterface
import app.splash.SplashPresenter

/**
 * The "update" button of the splash screen's expired-client-version dialog: opens the update
 * address (the server's, else the app's default) outside the app, then closes the splash screen.
 * [kind] is the dialog action's number; the splash's update dialog passes 2.
 */
class DialogActionListener(
    private val url: String?,
    private val presenter: SplashPresenter,
    private val activity: Activity,
    val kind: Int,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        presenter.documentDownloader.openExternalUrl(activity, url.orEmpty()) { }
        activity.finish()
    }
}
