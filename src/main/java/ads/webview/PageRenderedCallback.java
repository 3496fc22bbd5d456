/*
 * A no-argument callback that PdfAdapter stores on a bound PDFDocumentView as its renderConfig;
 * when invoked it logs the view tag, hides the holder's loading spinner and, only if the adapter
 * has an activity, logs the page position. Tag, holder, adapter and position are captured at bind
 * time, so a later call acts on that holder's spinner.
 */
package ads.webview;

import android.view.View;
import android.widget.ProgressBar;

import app.support.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.AppLog;
import logging.Logger2;

public final class PageRenderedCallback implements Function0 {
    public final DocumentViewHolder holder;
    public final PdfAdapter adapter;
    public final int position;
    public final String tag;

    public PageRenderedCallback(String str, DocumentViewHolder documentViewHolder, PdfAdapter pdfAdapter, int pagePosition) {
        this.tag = str;
        this.holder = documentViewHolder;
        this.adapter = pdfAdapter;
        this.position = pagePosition;
    }

    @Override // rp.Function0
    public final Object invoke() {
        Logger2 logger = AppLog.logger;
        String str = this.tag;
        DocumentViewHolder documentViewHolder = this.holder;
        int pagePosition = this.position;
        logger.log(StringUtils.concat("PDF/PDFAdapter -> (", str, ") pageRendered"));
        documentViewHolder.binding.pdfLoading.setVisibility(View.GONE);
        if (this.adapter.activity != null) {
            logger.log(StringUtils.prefixedIndex(pagePosition, "PDF/PdfActivity -> onPageRendered positon: "));
        }
        // Returns Unit because the Function0 interface needs a result and this callback produces
        // none.
        return Unit.INSTANCE;
    }
}
