package app.pdf.view;

import android.view.ScaleGestureDetector;

import at.apa.pdfreader.adapter.item.PDFDocumentView;
import at.apa.pdfwlclient.pdfreader.PdfActivity;
import holder.ContextHolder;
import logging.AppLog;
import logging.Logger2;
import network.NetworkType;

/**
 * Pinch-to-zoom for [PDFDocumentView].
 *
 * Zooms via the view's `baseMatrix` directly and keeps the grid renderer's scale matrices in sync.
 */
public final class PdfScaleListener implements ScaleGestureDetector.OnScaleGestureListener {

    public final ContextHolder owner;

    public PdfScaleListener(ContextHolder owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        // Ignore invalid factors
        if (Float.isNaN(scaleFactor) || Float.isInfinite(scaleFactor)) {
            return false;
        }

        // A factor of exactly 0 passes this check.
        if (scaleFactor >= 0) { // prevent negative scale
            NetworkType state = (NetworkType) this.owner.network;
            float focusX = detector.getFocusX();
            float focusY = detector.getFocusY();
            detector.getFocusX();
            detector.getFocusY();

            PDFDocumentView pdfView = (PDFDocumentView) state.view;

            // Apply the new scale factor to the current total scale
            float newTotalScale = PDFDocumentView.matrixScaleOf(pdfView) * scaleFactor;

            // --- Apply Scale Limits ---
            float minZoom = 1.0f;
            float maxZoom = 7.0f;

            boolean withinLimits = newTotalScale >= minZoom && newTotalScale <= maxZoom;

            // All three matrices get the same factor so base and tile scales stay in step; the
            // tile matrices scale about the origin, not the focus.
            if (withinLimits) {
                // 1. Zoom the BASE matrix
                pdfView.baseMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);

                // 2. Manually update the TILED matrices
                PdfGridRenderer gridRenderer = pdfView.gridRenderer;
                gridRenderer.scaleMatrix.postScale(scaleFactor, scaleFactor);
                gridRenderer.rightScaleMatrix.postScale(scaleFactor, scaleFactor);

                // 3. Update the image
                pdfView.updateImageMatrix(false);
            }

            detector.getFocusX();
            detector.getFocusY();
        }

        // Returning true makes the detector measure the next factor from this event, so a factor
        // rejected by the limits is lost, not accumulated.
        return true; // Tell the gesture we handled the event
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        detector.getFocusX();
        detector.getFocusY();

        NetworkType state = (NetworkType) this.owner.network;
        PDFDocumentView pdfView = (PDFDocumentView) state.view;
        // Tiles are discarded for the gesture and only rebuilt by renderGrid in onScaleEnd.
        pdfView.gridRenderer.recycleTiles();
        return true; // True to accept the scale gesture
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        NetworkType state = (NetworkType) this.owner.network;
        Logger2 logger = AppLog.logger;
        PDFDocumentView pdfView = (PDFDocumentView) state.view;
        logger.debug("PDF/PDFDocumentView -> "  +pdfView.getViewTag() +" -> onScaleEnd");

        // The grid is re-rendered once, at gesture end, not on every scale step.
        PDFDocumentView.renderGrid(pdfView);
        PdfActivity activity = pdfView.pdfActivity;
        // The view may have no activity attached; the zoom notice is then skipped.
        if (activity != null) {
            activity.onZoomChanged(pdfView.isFullScale());
        }
    }
}
