/*
 * Handles button presses on the splash screen's dialogs; the buttonId fixed at construction picks
 * the action. Id 0 dismisses and retries the device check, 1 opens the Play Store page of the
 * WebView package and closes the screen, 2 and 3 close it, 4 starts a splash coroutine and drops
 * the second dialog, 5 only drops that dialog, and any other id cancels the dialog and removes the
 * task.
 */
package app.splash;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LifecycleOwnerKt;

import at.apa.pdfwlclient.ui.splash.SplashActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {
    public final int buttonId;
    public final SplashActivity activity;

    public SplashDialogClickListener(SplashActivity splashActivity, int buttonId) {
        this.buttonId = buttonId;
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int btn) {
        int i = this.buttonId;
        SplashActivity splashActivity = this.activity;
        switch (i) {
            case 0:
                int i2 = SplashActivity.DEFAULT_FLAG;
                dialogInterface.dismiss();
                // The device check reruns only when both the internet and the server connection
                // flags are set; otherwise the press only dismisses the dialog.
                if (splashActivity.getHasInternetConnection() && splashActivity.getHasServerConnection()) {
                    splashActivity.checkDevice();
                }
                break;
            case 1:
                int i3 = SplashActivity.DEFAULT_FLAG;
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.webview"));
                // Restricting the intent to the Play Store package opens the listing in that app;
                // startActivity throws if no installed activity can handle it.
                intent.setPackage("com.android.vending");
                splashActivity.startActivity(intent);
                splashActivity.finish();
                break;
            case 2:
                int i4 = SplashActivity.DEFAULT_FLAG;
                splashActivity.finish();
                break;
            case 3:
                int i5 = SplashActivity.DEFAULT_FLAG;
                splashActivity.finish();
                break;
            case 4:
                // The coroutine runs in the activity's lifecycle scope, so destroying the activity
                // cancels it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(splashActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashStartCoroutine(splashActivity, 8));
                int i6 = SplashActivity.DEFAULT_FLAG;
                AlertDialog alertDialog = splashActivity.secondDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                // Nulling the field after dismissing marks that no second dialog is showing; case
                // 5 does the same.
                splashActivity.secondDialog = null;
                break;
            case 5:
                int i7 = SplashActivity.DEFAULT_FLAG;
                AlertDialog alertDialog2 = splashActivity.secondDialog;
                if (alertDialog2 != null) {
                    alertDialog2.dismiss();
                }
                splashActivity.secondDialog = null;
                break;
            default:
                // finishAndRemoveTask closes every activity in the task, not only this one, and
                // removes the task.
                dialogInterface.cancel();
                splashActivity.finishAndRemoveTask();
                break;
        }
    }
}
