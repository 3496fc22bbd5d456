/*
 * Provides one dialog click listener class whose kind, fixed at construction, decides what a
 * button press does. Kinds 4 and 9 return without touching the dialog. Every other kind calls
 * dismiss, including any value above 12, which falls to the default branch.
 */
package app.newsticker;

import android.content.DialogInterface;

import app.main2.BaseIssueFragment;
import app.zalnolor.ZalnoLorFragment;
import app.reader.ui.BookmarksFragment;
import at.apa.pdfwlclient.ui.articlereader.ArticleReaderActivity;
import at.apa.pdfwlclient.ui.main.MainActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /**
     * Set by whoever creates the listener; the no-argument constructor gives 0, the plain
     * dismissing kind.
     */
    public final int kind;

    public DismissDialogListener(int i) {
        this.kind = i;
    }

    /** The plain dismissing listener (kind 0). */
    public DismissDialogListener() {
        this(0);
    }

    private final void dismissQuietly(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Example: new DismissDialogListener(12) and new DismissDialogListener(99) both end in
        // dismiss, since 99 lands in the default branch.
        switch (this.kind) {
            case 0:
                int i1 = NewsTickerItemFragment.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
            case 1:
                int i2 = BookmarksFragment.initialPosition;
                dialogInterface.dismiss();
                return;
            case 2:
                int i3 = ZalnoLorFragment.DEFAULT_POSITION;
                dialogInterface.dismiss();
                return;
            case 3:
                dialogInterface.dismiss();
                return;
            // Kind 4 leaves the dialog open as far as this method is concerned; closing it is left
            // to other code.
            case 4:
                return;
            case 5:
                dialogInterface.dismiss();
                return;
            case 6:
                dialogInterface.dismiss();
                return;
            case 7:
                dialogInterface.dismiss();
                return;
            case 8:
                dialogInterface.dismiss();
                return;
            // Like kind 4, kind 9 never calls dismiss.
            case 9:
                int i4 = ArticleReaderActivity.NO_POSITION;
                return;
            case 10:
                int i5 = MainActivity.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
            case 11:
                int i6 = MainActivity.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
            case 12:
                int i7 = BaseIssueFragment.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
            default:
                int i8 = BaseIssueFragment.DEFAULT_INDEX;
                dialogInterface.dismiss();
                return;
        }
    }
}
