/*
 * Wraps a left page and an optional right page, each built as a PDFium document on demand from its
 * source file. Only one side is open at a time: getPage2 reuses the open page when the requested
 * side matches, and otherwise closes the current document and builds the other side through
 * createPdfiumDocument. createPdfiumDocument picks a PDF, JPG or thumbnail-bitmap route by file
 * extension and falls back to a blank 400x600 document. getLeftPage and getRightPage record the
 * page size in points the first time they read it, and closeDocument keeps those sizes.
 */
package app.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import at.apa.pdfiumandroid.PdfDocument;
import at.apa.pdfiumandroid.PdfPage;
import at.apa.pdfiumandroid.PdfiumCore;
import at.apa.pdfiumandroid.api.Size;
import at.apa.pdfreader.PDFView;

import java.io.File;

import app.support.StringUtils;
import kotlin.Pair;
import logging.AppLog;
import util.Messages;
import kotlin.text.StringsKt;
import common.ChipClickListener;
import util.IntHashUtils;

public final class PdfPageDocument extends PageDocumentBase {

    /**
     * First is the left page and second the right page; the second may be null, which yields a
     * blank document for that side.
     */
    public final Pair<PageData, PageData> pagePair;

    /** The left and right PageData ({@link #pagePair}), as the document view lays the pages out. */
    public Pair<PageData, PageData> getPageLayout() {
        return pagePair;
    }
    /**
     * Sizes start at 0x0, which means the side has not been measured yet.
     */
    public Size leftPageSize;
    public Size rightPageSize;
    public PdfDocument document;
    public final Context context;
    /**
     * The single open page, belonging to the side in pageSide and opened from document.
     */
    public PdfPage page;

    /**
     * 1 = left, 2 = right; it starts at 1, but page is null, so the first getPage2 call still
     * opens a document.
     */
    public int pageSide;

    public PdfPageDocument(Context context, Pair documentSource) {
        // The first PageData must not be null, since its pageId is read without a check; the right
        // id is null when there is no right page.
        super(new Pair(
                ((PageData) documentSource.getFirst()).pageId,
                documentSource.getSecond() != null ? ((PageData) documentSource.getSecond()).pageId : null));
        this.context = context;
        pagePair = documentSource;
        pageSide = 1;
        leftPageSize = new Size(0, 0);
        rightPageSize = new Size(0, 0);
    }

    /**
     * Löscht internes Dokument komplett, damit es bei der
     * nächsten Nutzung neu aus entsprechenden PDF-Files geladen wird
     */
    public synchronized void closeDocument(String fehler) {
        AppLog.logger.info("PDF/PDFPageDocument -> closeDocument " + fehler);
        //  - Hinweis: leftPageSize/rightPageSize bleibt erhalten
        if (page != null) page.close();
        // Nulling both forces getPage2 to rebuild from the file on its next call.
        page = null;
        if (document != null) document.close();
        document = null;
    }

    public PdfPage getLeftPage() {
        PdfPage pageVar = getPage2(1);
        // Measured only while still 0x0, so the size from the first open is kept across later
        // reloads.
        if (leftPageSize.getWidth() == 0 && leftPageSize.getHeight() == 0) {
            leftPageSize = new Size(pageVar.getPageWidthPoint(), pageVar.getPageHeightPoint());
        }
        return pageVar;
    }

    //  side: 1 = linke, 2 = rechte Seite; die zuletzt geöffnete Seite bleibt offen
    public synchronized PdfPage getPage2(int side) {
        // Cache hit: the requested side is already open, so nothing is reloaded.
        if (page != null && pageSide == side) {
            return page;
        }
        // Switching sides discards the other side's document, so alternating left and right calls
        // reload every time.
        closeDocument("getPage(" + side + "): (empty)");
        // If creation below throws, page stays null and the next call retries.
        pageSide = side;
        // Any side other than 1 loads the second PageData.
        document = side == 1 ?
                createPdfiumDocument((PageData) this.pagePair.getFirst(), "LeftPage") :
                createPdfiumDocument((PageData) this.pagePair.getSecond(), "RightPage");

        // Only page index 0 is opened; each side is treated as a one-page document.
        page = document.openPage(0);
        return page;
    }


    public PdfPage getRightPage() {
        PdfPage page = getPage2(2);
        if (rightPageSize.getWidth() == 0 && rightPageSize.getHeight() == 0) {
            rightPageSize = new Size(page.getPageWidthPoint(), page.getPageHeightPoint());
        }
        return page;
    }

    /**
     * s is used only as a label in log messages.
     */
    public PdfDocument createPdfiumDocument(PageData pageData, String s) {
        try {
            PdfiumCore core = PDFView.pdfiumCore;
            PdfDocument doc = null;
            if (pageData == null) {
                AppLog.logger.warn(StringUtils.concat("PDF/PDFPageDocument -> createPdfiumDocument -> getPage (", s,
                        ") -> page data is null"));
                // Missing page data gives a blank 400x600 document instead of failing.
                return core.createBlankPdf(400, 600);
            } else {
                int docWidth = pageData.width;
                int docHeight = pageData.height;
                File pdfOrJpg = pageData.pdf;
                File thumbnail = pageData.thumbnail;
                String pageId = pageData.pageId;
                // The extension check is case-sensitive, so a file ending in ".PDF" falls through
                // to the thumbnail route.
                if (pdfOrJpg.exists() && StringsKt.endsWith(pdfOrJpg.getPath(), ".pdf", false)) {
                    Uri uri = Uri.fromFile(pdfOrJpg);
                    ParcelFileDescriptor docFD = context.getContentResolver().openFileDescriptor(uri, "r");
                    if (docFD != null) {
                        try {
                        // Through PageTypeMapping, case 1 opens a double page with flag false and
                        // case 2 with flag true; unmapped types map to 0 and take the default
                        // plain document.
                        switch (PageTypeMapping.indices[IntHashUtils.ordinal(pageData.pageType)]) {
                            case 1: {
                                doc = core.getDoublePage(docFD, false);
                                break;
                            }
                            case 2: {
                                doc = core.getDoublePage(docFD, true);
                                break;
                            }
                            default:
                                doc = core.newDocument(docFD);
                        }
                        } catch (Throwable e) {
                            // The descriptor is closed only when opening throws; after a
                            // successful open it is not closed here.
                            docFD.close();
                            throw e;
                        }
                    }
                    // doc is still null when the descriptor could not be obtained or opening
                    // returned null.
                    if (doc == null) {
                        if (docFD != null) docFD.close();
                        AppLog.logger.warn(Messages.concat("PDF/PDFPageDocument -> createPdfiumDocument -> getPage ", pageId,
                                " (", s, ") -> page cannot be opened"));
                        doc = core.createBlankPdf(400, 600);
                    }
                } else if (pdfOrJpg.exists() && StringsKt.endsWith(pdfOrJpg.getPath(), ".jpg", false)) {
                    AppLog.logger.info(ChipClickListener.builderOf("PDF/PDFPageDocument -> createPdfiumDocument -> getPage ",
                            pageId, " (", s, ") -> JpgIssue ").append(pdfOrJpg.getPath()).toString());
                    // The JPG is converted using the width and height stored in the PageData.
                    doc = core.loadJpgToPdf(docWidth, docHeight, pdfOrJpg.getPath() == null ? "" : pdfOrJpg.getPath());
                } else {
                    AppLog.logger.info(ChipClickListener.builderOf("PDF/PDFPageDocument -> createPdfiumDocument -> getPage ",
                            pageId, " (", s, ") -> Thumbnail ").append(thumbnail == null ? null : thumbnail.getPath()).toString());
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // The thumbnail is decoded as 32-bit ARGB before it is converted.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    Bitmap bitmap = BitmapFactory.decodeFile(thumbnail == null ? null : thumbnail.getPath(), options);
                    doc = core.loadBitmapToPdf(docWidth, docHeight, bitmap);
                }
            }
            return doc;
        } catch (Throwable t) {
            // Any throwable is rethrown unchanged, including the checked exception
            // openFileDescriptor can raise.
            throw sneakyThrow(t);
        }
    }

    //  reicht auch geprüfte Exceptions ungeprüft weiter
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates as is; the
        // return type only lets callers write "throw".
        throw (T) thrown;
    }

}
