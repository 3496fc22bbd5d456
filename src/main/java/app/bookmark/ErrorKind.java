/*
 * Sorts API failures into network, HTTP and unexpected kinds.
 */
package app.bookmark;

public enum ErrorKind {
    NETWORK,
    HTTP,
    UNEXPECTED
}
