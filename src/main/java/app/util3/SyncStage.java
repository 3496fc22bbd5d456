/*
 * Five stage labels: an overall stage plus parsing, download, database and zip.
 */
package app.util3;

public enum SyncStage {
    Overall,
    Parsing,
    Download,
    Database,
    Zip
}
