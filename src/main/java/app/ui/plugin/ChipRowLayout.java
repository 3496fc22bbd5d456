package app.ui.plugin;
import kotlin.Unit;

import androidx.compose.ui.layout.Placeable.PlacementScope;
import androidx.compose.ui.layout.Placeable;
import kotlin.jvm.functions.Function1;

/**
 * Places five measured children. Each one sits at x = 0 at its own y, except edit, whose x is
 * label.getWidth(). With label.getWidth() = 40, edit starts at x = 40.
 */
public final class ChipRowLayout implements Function1 {
    public final Placeable label;
    public final int labelY;
    public final Placeable edit;
    public final int editY;
    public final Placeable disable;
    public final int disableY;
    public final Placeable delete;
    public final int deleteY;
    public final Placeable info;
    public final int infoY;

    public ChipRowLayout(Placeable label, int labelY, Placeable edit, int editY, Placeable disable, int disableY, Placeable delete,
            int deleteY, Placeable info, int infoY) {
        this.label = label;
        this.labelY = labelY;
        this.edit = edit;
        this.editY = editY;
        this.disable = disable;
        this.disableY = disableY;
        this.delete = delete;
        this.deleteY = deleteY;
        this.info = info;
        this.infoY = infoY;
    }

    @Override
    public final Object invoke(Object obj) {
        PlacementScope scope = (PlacementScope) obj;
        // A null scope fails here with a NullPointerException before anything is placed.
        scope.getClass();
        Placeable label = this.label;
        scope.placeRelative(label, 0, labelY, 0f);
        // the second item is placed right after the first one's width
        int labelWidth = label.getWidth();
        scope.placeRelative(edit, labelWidth, editY, 0f);
        scope.placeRelative(disable, 0, disableY, 0f);
        scope.placeRelative(delete, 0, deleteY, 0f);
        scope.placeRelative(info, 0, infoY, 0f);
        return Unit.INSTANCE;
    }
}
