package search;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * The views of a confirm dialog with a switch that SearchClickHandler (cases 3 and 4) reads when
 * the dialog is confirmed: only the switch ([target]) is kept.
 */
public final class ConfirmSwitchViews {
    /** The dialog's switch; its checked state is handed to the confirm action. */
    public final SwitchMaterial target;

    public ConfirmSwitchViews(SwitchMaterial target) {
        this.target = target;
    }
}
