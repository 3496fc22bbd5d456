/*
 * Callback that is handed an Exception through onError.
 */
package events.model;

public interface ErrorCallback {
    void onError(Exception exception);
}
