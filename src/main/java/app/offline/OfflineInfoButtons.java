package app.offline;

import android.widget.Button;

/**
 * The two buttons of the offline-info bottom sheet that get click listeners: first is the
 * "go to issues" button, second the positive (close) button.
 */
public final class OfflineInfoButtons {

    public final Button first;
    public final Button second;

    public OfflineInfoButtons(Button goToIssuesButton, Button positiveButton) {
        this.first = goToIssuesButton;
        this.second = positiveButton;
    }
}
