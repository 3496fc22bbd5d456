/*
 * Feeds a RecyclerView from a mixed list of page documents: PdfPageDocument items become PDF page
 * rows drawn by PDFDocumentView, and all other items get the ad layout, whose WebView loads a
 * PdfAdDocument's URL. A full bind sets a row up from scratch, a bind with PageUpdate payloads
 * re-renders or refreshes an already bound page, and recycling closes the page document and puts
 * the row back into its loading state. Each bound page view is registered under a
 * "PDF_VIEW_<position>" tag in a weak map, which findDocumentView reads to reach the live view for
 * a page index.
 */
package ads.webview;

import at.apa.pdfwlclient.straubing_tagblatt.databinding.PdfViewItemBinding;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.pdf.PageData;
import app.pdf.PageDocumentBase;
import app.pdf.PdfAdDocument;
import app.pdf.PdfPageDocument;
import app.pdf.view.PdfGridRenderer;
import app.pdf.view.ViewLoadTask;
import app.support.StringUtils;
import at.apa.pdfwlclient.straubing_tagblatt.databinding.PdfAdItemBinding;

import at.apa.pdfreader.adapter.item.PDFDocumentView;
import at.apa.pdfwlclient.pdfreader.PdfActivity;
import at.apa.pdfwlclient.straubing_tagblatt.R;


import kotlin.Pair;

import helpers.Messages;

import errors.ErrorReporter;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function3;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;

import logging.AppLog;
import pdfpages.PageUpdate;
import logging.Logger2;

public final class PdfAdapter extends RecyclerView.Adapter {
    public final PdfActivity activity;
    public int lastPosition;
    /**
     * Optional hook run on every ad bind with the WebView, position and ad document, before
     * JavaScript and DOM storage are switched on; null skips it.
     */
    public final Function3 listener;
    public final List items;

    /**
     * Tag-to-view registry filled in onBindViewHolder and emptied per tag in onViewRecycled; weak
     * references keep it from holding views alive on its own.
     */
    public final LinkedHashMap<String, WeakReference<PDFDocumentView>> viewsByTag = new LinkedHashMap<>();

    public PdfAdapter(List list, PdfActivity pdfActivity, Function3 function3Lambda) {
        // Throws NullPointerException at construction if list is null; activity and listener may
        // be null and are checked where they are used.
        list.getClass();
        this.items = list;
        this.activity = pdfActivity;
        this.listener = function3Lambda;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // View type 0 for PdfPageDocument, 1 for anything else; onCreateViewHolder picks the
        // layout from exactly these two values.
        return !(this.items.get(position) instanceof PdfPageDocument) ? 1 : 0;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int i = position;
        Logger2 logger = AppLog.logger;
        logger.log(StringUtils.concat("PDF/PDFAdapter -> (", StringUtils.prefixedIndex(i, "PDF_VIEW_"), ") onBindViewHolder"));
        if (holder instanceof DocumentViewHolder) {
            DocumentViewHolder documentViewHolder = (DocumentViewHolder) holder;
            PdfAdapter holderAdapter = documentViewHolder.adapter;
            PageDocumentBase pageDocument = (PageDocumentBase) holderAdapter.items.get(i);
            if (pageDocument instanceof PdfPageDocument) {
                logger.log(StringUtils.prefixedIndex(i, "PDF/PDFAdapter -> pdfDocument bind: "));
                // Position 3 yields "PDF_VIEW_3", the same key findDocumentView(3) builds.
                String str = "PDF_VIEW_" + i;
                PDFDocumentView documentView = documentViewHolder.binding.pdfView;
                documentView.setViewTag(str);
                PdfPageDocument pdfPageDocument = (PdfPageDocument) pageDocument;
                logger.log(StringUtils.concat("PDF/PDFDocumentView -> ", documentView.getViewTag(), " -> openPdf"));
                Pair documentSource = pdfPageDocument.pagePair;
                // The layout comes from the first page only; the pair's second page may be null,
                // which the payload bind treats as a single-page document.
                documentView.pageLayout = ((PageData) documentSource.getFirst()).pageType;
                documentView.updatePages(documentSource);
                PdfGridRenderer pdfGridRenderer = documentView.gridRenderer;
                String tag = documentView.getViewTag();
                pdfGridRenderer.getClass();
                tag.getClass();
                pdfGridRenderer.setDocument(pdfPageDocument);
                pdfGridRenderer.setDocumentId(tag);
                // A view not yet laid out has no size to render into, so rendering waits on the
                // tileLoader layout listener; a view that already has a size renders at once.
                if (documentView.getWidth() <= 0 || documentView.getHeight() <= 0) {
                    documentView.addOnLayoutChangeListener(documentView.tileLoader);
                } else {
                    documentView.launchRender("openPdf/renderInitialBitmap", new ViewLoadTask(documentView, null, 3));
                }
                // Replaces any callback from an earlier bind with one capturing this position and
                // holder, which hides the spinner when invoked.
                documentView.renderConfig = new PageRenderedCallback(str, documentViewHolder, holderAdapter, i);
                PdfActivity pdfActivity = holderAdapter.activity;
                // A null adapter activity leaves the view's field untouched, which after
                // onViewRecycled means null.
                if (pdfActivity != null) {
                    documentView.pdfActivity = pdfActivity;
                }
                // put replaces any entry already stored under this tag, so one position maps to at
                // most one view.
                holderAdapter.viewsByTag.put(str, new WeakReference(documentView));
            }
        } else if (holder instanceof AdViewHolder) {
            PageDocumentBase pageDocument2 = (PageDocumentBase) this.items.get(i);
            // Only PdfAdDocument items are bound; any other non-page item leaves the ad row as it
            // was.
            if (pageDocument2 instanceof PdfAdDocument) {
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                PdfAdDocument pdfAdDocument = (PdfAdDocument) pageDocument2;
                WebView webView2 = (WebView) adViewHolder.binding.pdfAdWebView;
                PdfAdapter pdfAdapter = adViewHolder.adapter;
                logger.log("PDF/PDFAdapter -> adDocument bind: " + i + " -> (" + pdfAdDocument.pageId + ") loadUrl: " + pdfAdDocument.url);
                webView2.setBackgroundColor(Color.TRANSPARENT);
                webView2.setWebViewClient(new PdfAdWebViewClient(0, pdfAdapter, pdfAdDocument));
                Function3 function3Lambda = pdfAdapter.listener;
                if (function3Lambda != null) {
                    function3Lambda.invoke(webView2, i, pdfAdDocument);
                }
                webView2.getSettings().setJavaScriptEnabled(true);
                webView2.getSettings().setBuiltInZoomControls(false);
                webView2.getSettings().setDomStorageEnabled(true);
                // Posting queues the URL load on the WebView's message queue, so it runs after
                // this bind returns and after the settings above are applied.
                webView2.post(new LoadAdPageAction(webView2, pdfAdDocument));
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List list) {
        list.getClass();
        // An empty payload list means RecyclerView wants a full bind, so the two-argument overload
        // does all the work.
        if (list.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        // Only PageUpdate payloads on page holders act; other payloads, and any payload on an ad
        // holder, are ignored, and two PageUpdate payloads repeat the work twice.
        for (Object payload : list) {
            if (payload instanceof PageUpdate && holder instanceof DocumentViewHolder) {
                Logger2 logger = AppLog.logger;
                logger.log("PDF/PDFAdapter -> (" + StringUtils.prefixedIndex(position, "PDF_VIEW_") + ") -> onBindViewHolder with payload: " + position);
                PageDocumentBase pageDocument = (PageDocumentBase) this.items.get(position);
                if (pageDocument instanceof PdfPageDocument) {
                    PDFDocumentView documentView = ((DocumentViewHolder) holder).binding.pdfView;
                    PdfPageDocument pdfPageDocument = (PdfPageDocument) pageDocument;
                    Pair documentSource = pdfPageDocument.pagePair;
                    PageData pageData = (PageData) documentSource.getFirst();
                    PageData pageData2 = (PageData) documentSource.getSecond();
                    // A null second page means a single-page document, so rendering starts without
                    // checking the PDF file.
                    if (pageData2 == null) {
                        logger.log(StringUtils.concat("PDF/PDFDocumentView -> (", documentView.getViewTag(),
                                ") updatePageDocument, only left page available, can start render"));
                        documentView.launchRender("closeAndReRender", new CloseAndRerenderTask(documentView, pdfPageDocument));
                    } else if (pageData.pdf.exists() && pageData2.pdf.exists()) {
                        logger.log(StringUtils.concat("PDF/PDFDocumentView -> (", documentView.getViewTag(),
                                ") updatePageDocument, both pages and pdf files are available, start render"));
                        documentView.launchRender("closeAndReRender", new CloseAndRerenderTask(documentView, pdfPageDocument));
                    } else {
                        logger.warn(StringUtils.concat("PDF/PDFDocumentView -> (", documentView.getViewTag(),
                                ") updatePageDocument, both pages available, but only one pdf can be rendered, update blocks only "));
                        documentView.updatePages(documentSource);
                        documentView.invalidate();
                    }
                }
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // The second argument carries the view type from getItemViewType, not an adapter position.
        if (position == 0) {
            View inflate = Messages.inflate(viewGroup, R.layout.pdf_view_item, viewGroup, false);
            // missingId follows the lookup order, so the report names the first required child
            // that was absent: the spinner, then the page view.
            int missingId = R.id.pdf_loading;
            ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.pdf_loading);
            if (loading != null) {
                missingId = R.id.pdf_view;
                PDFDocumentView pdfView = (PDFDocumentView) ViewBindings.findChildViewById(inflate, R.id.pdf_view);
                if (pdfView != null) {
                    return new DocumentViewHolder(this, new PdfViewItemBinding((ConstraintLayout) inflate, loading, pdfView));
                }
            }
            ErrorReporter.report("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
            // After reporting, a null holder is returned instead of a partly built row.
            return null;
        }
        View inflate2 = Messages.inflate(viewGroup, R.layout.pdf_ad_item, viewGroup, false);
        int missingId = R.id.pdf_ad_web_view;
        WebView adWebView = (WebView) ViewBindings.findChildViewById(inflate2, R.id.pdf_ad_web_view);
        if (adWebView != null) {
            // The lookup above only checks that the WebView exists; the binding itself is built by
            // PdfAdItemBinding.bind.
            return new AdViewHolder(this, PdfAdItemBinding.bind(inflate2));
        }
        ErrorReporter.report("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingId)));
        return null;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        holder.getClass();
        if (holder instanceof DocumentViewHolder) {
            Logger2 logger = AppLog.logger;
            PdfViewItemBinding viewBinding = ((DocumentViewHolder) holder).binding;
            PDFDocumentView pdfView = viewBinding.pdfView;
            PDFDocumentView pdfView2 = viewBinding.pdfView;
            logger.log(StringUtils.concat("PDF/PDFAdapter -> (", pdfView.getViewTag(), ") onViewRecycled"));
            // Drops the activity reference so the recycled view does not keep it.
            pdfView2.pdfActivity = null;
            logger.log(StringUtils.concat("PDF/PDFDocumentView -> ", pdfView2.getViewTag(), " -> closeDocument"));
            // Closes the page document through the view's render launcher, tagged "closeDocument".
            pdfView2.launchRender("closeDocument", new ViewLoadTask(pdfView2, null, 0));
            // Removes the tag entry so findDocumentView no longer returns this view for its old
            // position.
            this.viewsByTag.remove(pdfView2.getViewTag());
            // Clearing the bitmap and showing the spinner returns the row to the state a fresh
            // bind expects; PageRenderedCallback hides the spinner again.
            pdfView2.setImageBitmap(null);
            viewBinding.pdfLoading.setVisibility(View.VISIBLE);
        }
    }

    public final PDFDocumentView findDocumentView(int pageIndex) {
        String tag = "PDF_VIEW_" + pageIndex;
        // Returns null both for a tag never registered or already removed and for a view whose
        // weak reference has been cleared.
        Reference weakDocumentView = (WeakReference) this.viewsByTag.get(tag);
        if (weakDocumentView != null) {
            return (PDFDocumentView) weakDocumentView.get();
        }
        return null;
    }
}
