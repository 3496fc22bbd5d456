package app.navigation2;

import android.view.View;

import app.navigation3.NavigationPage;
import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.pdfreader.pdfreadernavigation.PDFReaderNavigationView;
import kotlin.jvm.internal.Intrinsics;
import logging.AppLog;

/**
 * Click on a page thumbnail of the PDF reader's navigation: highlights the page (the old and the
 * new row are redrawn) and opens it in the reader.
 */
public final class PageItemClickListener implements View.OnClickListener {
    public final PageAdapter pageAdapter;
    public final int position;
    public final NavigationPage page;

    public PageItemClickListener(PageAdapter pageAdapter, int position, NavigationPage page) {
        this.pageAdapter = pageAdapter;
        this.position = position;
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        // The old index is read before it is overwritten.
        pageAdapter.notifyItemChanged(pageAdapter.selectedIndex);
        pageAdapter.notifyItemChanged(position);
        pageAdapter.selectedIndex = position;
        PDFReaderNavigationView navigationView = pageAdapter.navigationView;
        String activeType = pageAdapter.title;
        navigationView.getClass();
        // Throws at once if the title or page is null.
        Intrinsics.checkNotNullParameter(activeType, "activeType");
        Intrinsics.checkNotNullParameter(page, "pdfReaderNavigationPage");
        AppLog.logger.debug("PDF/Navigation -> onItemClick pdfReaderNavigationPage: " + page);
        PdfActivity pdfActivity = navigationView.getPdfActivity();
        if (pdfActivity != null) {
            pdfActivity.gotoPage(page.pageId, true);
        }
    }
}
