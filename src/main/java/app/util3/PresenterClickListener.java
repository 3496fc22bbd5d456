package app.util3;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Dismisses the Snackbar it was built with whenever the view it listens to is clicked.
 */
public final class PresenterClickListener implements View.OnClickListener {


    /**
     * The Snackbar to dismiss, fixed at construction and never replaced.
     */
    public final Snackbar presenter;
    
    public final int kind;
    

    public PresenterClickListener(Snackbar presenter, int kind) {

        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {

        // Every kind value, including 0, leads to the same dismiss() call (a manual dismiss).
        switch (kind) {

            case 0:
                presenter.dismiss();
                break;
            default:
                presenter.dismiss();
                break;
        }
    }
}
