/*
 * Closes the splash activity whenever a dialog this listener is registered on gets cancelled;
 * buttonId is stored, but both branches act the same.
 */
package app.splash;

import android.content.DialogInterface;

import at.apa.pdfwlclient.ui.splash.SplashActivity;

public final class SplashCancelListener implements DialogInterface.OnCancelListener {
    public final int buttonId;
    public final SplashActivity activity;

    public SplashCancelListener(SplashActivity splashActivity, int buttonId) {
        this.buttonId = buttonId;
        this.activity = splashActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // Id 0 and every other id lead to the same finish call, so no id keeps the activity open.
        switch (this.buttonId) {
            case 0:
                int i = SplashActivity.DEFAULT_FLAG;
                this.activity.finish();
                break;
            default:
                int i2 = SplashActivity.DEFAULT_FLAG;
                this.activity.finish();
                break;
        }
    }
}
