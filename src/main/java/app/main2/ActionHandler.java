/*
 * Callbacks for cancel, confirm and showing an incoming push message.
 */
package app.main2;

public interface ActionHandler {
    void onCancel();

    void onConfirm();

    void showPushMessage(int notificationId, String issueId, String title, String message, String link, String extra);
}
