@file:JvmName("VoucherRedemption")

package app.data

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import at.apa.pdfwlclient.ui.authentification.webauth.AuthActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Redeems the voucher [voucherCode] of a voucher deep link: off the main thread the auth view URL
 * that redeems it is built (UrlHelper.getVoucherAuthUrlWithCode: the auth view URL with the
 * voucher code and the app's parameters), then on the main thread the web auth view opens with
 * it, like [AuthViewController.openAuthViewForUrl] does for a given URL; its result goes to
 * [launcher].
 */
fun AuthViewController.redeemVoucher(activity: Activity, launcher: ActivityResultLauncher<Intent>, voucherCode: String) {
    CoroutineScope(Dispatchers.IO).launch {
        val authUrl = authClient.getVoucherAuthUrlWithCode(voucherCode)
        withContext(Dispatchers.Main) {
            launcher.launch(AuthActivity.createIntent(activity, authUrl, null, null))
        }
    }
}
