package app.navigation2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.navigation3.NavigationRessort;
import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.pdfreader.pdfreadernavigation.PDFReaderNavigationView;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLog;

/**
 * Click on a ressort of the PDF reader's navigation: selects it, scrolls the page outline to the
 * ressort and highlights its page there (indexInNavigation is both the scroll target and the
 * highlight index), then opens the ressort's first page in the reader.
 */
public final class RessortItemClickListener implements View.OnClickListener {
    public final RessortAdapter adapter;
    public final int position;
    public final NavigationRessort ressort;

    public RessortItemClickListener(RessortAdapter adapter, int position, NavigationRessort ressort) {
        this.adapter = adapter;
        this.position = position;
        this.ressort = ressort;
    }

    @Override
    public void onClick(View view) {
        adapter.selectItem(position);
        PDFReaderNavigationView navigationView = adapter.navigationView;
        String activeType = adapter.title;
        navigationView.getClass();
        Intrinsics.checkNotNullParameter(activeType, "activeType");
        Intrinsics.checkNotNullParameter(ressort, "ressort");
        int index = ressort.indexInNavigation;
        AppLog.logger.debug("PDF/Navigation -> onRessortItemClick pdfReaderNavigationRessort: " + ressort);
        LinearLayoutManager linearLayoutManager = navigationView.getOutlineLayoutManager();
        if (linearLayoutManager != null) {
            linearLayoutManager.scrollToPositionWithOffset(index, 20);
        }
        PageAdapter pageAdapter = navigationView.getHighlightController();
        if (pageAdapter != null) {
            pageAdapter.notifyItemChanged(pageAdapter.selectedIndex);
            pageAdapter.notifyItemChanged(index);
            pageAdapter.selectedIndex = index;
        }
        PdfActivity pdfActivity = navigationView.getPdfActivity();
        if (pdfActivity != null) {
            pdfActivity.gotoPage(ressort.firstPageId, false);
        }
    }
}
