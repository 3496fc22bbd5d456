/*
 * Holds the resume state for LatestIssuesWidgetView.fetchDashboardWidgetConfig: on resumption it
 * stores the result, sets the sign bit of label, and calls that method again with itself as the
 * continuation.
 */
package app.dashboard.widget;

public final class WidgetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final LatestIssuesWidgetView widget;

    public WidgetContinuation(LatestIssuesWidgetView widget, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.widget = widget;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.widget.fetchDashboardWidgetConfig(this);
    }

}
