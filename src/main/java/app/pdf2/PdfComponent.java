package app.pdf2;

/**
 * Entry point through which the activity component injects the PDF reader activity. The component declares no injection method here.
 */
public interface PdfComponent {
}
