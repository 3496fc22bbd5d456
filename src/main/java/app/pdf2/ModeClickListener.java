/*
 * Click handler that turns its index into a ViewMode, passes it to the binding's listener when one
 * is set, and then dismisses the binding.
 */
package app.pdf2;

import android.view.View;

import helpers.ActivityClientSettingsTestBinding;

import at.apa.pdfwlclient.pdfreader.PdfMenuActionHandler;

public final class ModeClickListener implements View.OnClickListener {
	public final int modeIndex;
	public final ActivityClientSettingsTestBinding presenter;

	/**
	 * modeIndex 0 selects PUREEPAPER, 1 DORLANOR, and any other value SEARCH.
	 */
	public ModeClickListener(ActivityClientSettingsTestBinding presenter, int modeIndex) {
		this.modeIndex = modeIndex;
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View view) {
		ViewMode pdfWlViewMode;
		int i = this.modeIndex;
		ActivityClientSettingsTestBinding binding = presenter;
		switch (i) {
			case 0:
				pdfWlViewMode = ViewMode.PUREEPAPER;
				break;
			case 1:
				pdfWlViewMode = ViewMode.DORLANOR;
				break;
			default:
				pdfWlViewMode = ViewMode.SEARCH;
				break;
		}
		// The listener is cast to PdfMenuActionHandler, so any other non-null listener type throws
		// ClassCastException.
		PdfMenuActionHandler delegatingAdapter = (PdfMenuActionHandler) binding.listener;
		if (delegatingAdapter != null) {
			delegatingAdapter.handleMenuAction(pdfWlViewMode);
		}
		// Runs even with no listener, so the click always dismisses.
		binding.dismiss();
	}
}
