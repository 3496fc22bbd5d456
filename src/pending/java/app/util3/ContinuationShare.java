/*
 * Resumption frame for DiagnosticsReport.sendFeedbackEmail. The activity, intent and subject
 * fields are not touched here and are left for that method, while invokeSuspend records the
 * resumed value and flags label.
 */
package app.util3;

import android.content.Intent;

import app.base2.BaseActivity;
import coroutines.ContinuationFrame;

public final class ContinuationShare extends ContinuationFrame {
    public int label;
    public BaseActivity baseActivity;
    public Intent intentChooser;
    public Intent intent;
    public String subject;
    public Intent tryIt;
    public Object result;
    public final DiagnosticsReport owner;

    public ContinuationShare(DiagnosticsReport diagnosticsReport, ContinuationFrame continuation) {
        super(continuation);
        this.owner = diagnosticsReport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed for the suspend function
        this.label |= Integer.MIN_VALUE;
        // The null argument is a placeholder; this frame carries the suspended call forward.
        return this.owner.sendFeedbackEmail(null, this);
    }
}
