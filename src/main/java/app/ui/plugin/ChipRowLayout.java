package app.ui.plugin;

import dp.Unit;

import l2.c1_2;
import l2.d1_2;

import rp.Function1;

/**
 * Places five measured children. Each one sits at x = 0 at its own y, except edit, whose x is
 * label.t. With label.t = 40, edit starts at x = 40.
 */
public final class ChipRowLayout implements Function1 {
    public final d1_2 label;
    public final int labelY;
    public final d1_2 edit;
    public final int editY;
    public final d1_2 disable;
    public final int disableY;
    public final d1_2 delete;
    public final int deleteY;
    public final d1_2 info;
    public final int infoY;

    public ChipRowLayout(d1_2 label, int labelY, d1_2 edit, int editY, d1_2 disable, int disableY, d1_2 delete,
            int deleteY, d1_2 info, int infoY) {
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
        c1_2 scope = (c1_2) obj;
        // A null scope fails here with a NullPointerException before anything is placed.
        scope.getClass();
        d1_2 label = this.label;
        c1_2.i(scope, label, 0, labelY);
        // the second item is placed right after the first one's width
        int labelWidth = label.t;
        c1_2.i(scope, edit, labelWidth, editY);
        c1_2.i(scope, disable, 0, disableY);
        c1_2.i(scope, delete, 0, deleteY);
        c1_2.i(scope, info, 0, infoY);
        return Unit.INSTANCE;
    }
}
