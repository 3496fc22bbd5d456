/*
 * Dialog dismiss handler that, for kind 0, clears PdfActivity's hasPendingLoad flag and, for any
 * other kind, finishes the SplashActivity. The target is cast per kind, so it must be that
 * activity's instance.
 */
package app.pdf2;

import android.content.DialogInterface;

import app.base2.BaseActivity;

import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.ui.splash.SplashActivity;

public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
	public final BaseActivity target;
	public final int kind;

	public ActivityDismissListener(BaseActivity baseActivity, int index) {
		this.kind = index;
		this.target = baseActivity;
	}

	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		switch (this.kind) {
			case 0:
				((PdfActivity) target).hasPendingLoad = false;
				break;
			default:
				SplashActivity splashActivity = (SplashActivity) target;
				splashActivity.finish();
				break;
		}
	}
}
