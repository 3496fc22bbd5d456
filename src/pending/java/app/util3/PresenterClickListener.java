package app.util3;

import android.view.View;

import messagebar.MessageBar;

public final class PresenterClickListener implements View.OnClickListener {


    public final MessageBar presenter;
    
    public final int kind;
    

    public PresenterClickListener(MessageBar presenter, int kind) {

        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {

        // Every kind value, including 0, leads to the same dismiss(3) call.
        switch (kind) {

            case 0:
                presenter.dismiss(3);
                break;
            default:
                presenter.dismiss(3);
                break;
        }
    }
}
