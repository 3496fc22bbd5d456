/*
 * Builds a fixed set of shared Paint objects once, when the class is first loaded, for drawing
 * debug overlays. The set covers stroked outlines for item areas and links, an icon tint, red and
 * white text, and a black fill behind tile labels. Callers read the static fields directly. Each
 * Paint is mutable and shared, so changing one affects every later draw that uses it.
 */
package app.debug;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import app.pdf.PdfViewDefaults;

public abstract class DebugPaints {

    /**
     * Fields initialize in declaration order. iconPaint also forces PdfViewDefaults to initialize
     * first.
     */
    public static final Paint itemAreaPaint = createGreen();
    public static final Paint linkPaint  = createBlue();

    public static final Paint iconPaint = createTintFilter();
    public static final Paint infoTextPaint    = createDebugText();
    public static final Paint tileLabelPaint = createWhiteDebugTextPaint();
    public static final Paint tileLabelBackgroundPaint  = createBlackFill();

    private static Paint createGreen() {
        var paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        // Item areas get a 2-pixel outline, while links use 4f so they stand out when both
        // overlap.
        paint.setStrokeWidth(2f);
        return paint;
    }

    private static Paint createBlue() {
        var paint = new Paint();
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        return paint;
    }

    private static Paint createTintFilter() {
        var filter = new Paint();
        // SRC_IN keeps the alpha of whatever is drawn with this paint and replaces its colour with
        // the orange highlight, so an icon bitmap comes out as a solid orange silhouette.
        filter.setColorFilter(
                new PorterDuffColorFilter(
                        PdfViewDefaults.INSTANCE.getColorOrangeHighlight(),
                        PorterDuff.Mode.SRC_IN
                )
        );
        return filter;
    }

    private static Paint createDebugText() {
        var paint = new Paint();
        paint.setColor(Color.RED);
        paint.setTextSize(30f);
        return paint;
    }

    private static Paint createWhiteDebugTextPaint() {
        var paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(30f);
        return paint;
    }

    private static Paint createBlackFill() {
        var paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        return paint;
    }
}
