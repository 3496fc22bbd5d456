/*
 * Resumption frame for DiagnosticsReport.buildReport. The context, device, text, state and
 * StringBuilder fields are not touched here and are left for buildReport, while invokeSuspend
 * records the resumed value and flags label.
 */
package app.util3;

import android.content.Context;

import app.model2.Device;
import coroutines.ContinuationFrame;

public final class ContinuationSharePreview extends ContinuationFrame {
    public Context context;
    public Device device;
    public StringBuilder sb;
    public StringBuilder sbAppPrefs;
    public StringBuilder sbIap;
    public StringBuilder sbReloadParams;
    public StringBuilder sbSync;
    public int state;
    public String text;
    public final DiagnosticsReport owner;
    public Object result;
    public int label;

    public ContinuationSharePreview(DiagnosticsReport diagnosticsReport, ContinuationFrame continuation) {
        super(continuation);
        this.owner = diagnosticsReport;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed for the suspend function
        this.label |= Integer.MIN_VALUE;
        // The null argument is a placeholder; passing this frame lets buildReport continue the
        // suspended call.
        return this.owner.buildReport(null, this);
    }
}
