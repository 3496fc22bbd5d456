/*
 * Static lookup from a page-type ordinal to a case number in createPdfiumDocument.
 */
package app.pdf;

import util.IntHashUtils;

/**
 * Zuordnung der Seitentypen zu den Fällen in createPdfiumDocument
 */
public abstract class PageTypeMapping {
    public static final int[] indices;

    static {
        // Slot 3 maps to case 1 and slot 4 to case 2; every other slot stays 0, which selects the
        // default branch.
        int[] is = new int[IntHashUtils.values(5).length];
        try {
            is[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[4] = 2;
        } catch (NoSuchFieldError e) {}
        indices = is;
    }
}
