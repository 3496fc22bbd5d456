/*
 * Checked exception carrying a message and the underlying cause of a failed download.
 */
package download;

public final class DownloadFailedException extends Exception {
    public DownloadFailedException(String str, Throwable th) {
        super(str, th);
    }
}
