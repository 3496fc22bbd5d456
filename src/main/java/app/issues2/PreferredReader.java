package app.issues2;

/**
 * The reader an issue opens in. Stored by name(), so the constant names are part of the saved
 * settings; AlwaysAsk lets the user choose each time.
 */
public enum PreferredReader {
    AlwaysAsk,
    ArticleReader,
    PDFReader,
    DorlaNor
}
