/*
 * Holds the paused state of MainDrawerHelper.loadWeblinkIcon: the saved activity and url, the step
 * label and the value it resumes with. invokeSuspend re-enters that method with this object.
 */
package app.main2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import at.apa.pdfwlclient.ui.main.MainActivity;

public final class ActivityContinuation extends ContinuationImpl {
    public MainActivity activity;
    public String url;
    public final MainDrawerHelper owner;
    public int label;
    public Object result;

    public ActivityContinuation(MainDrawerHelper mainDrawerHelper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mainDrawerHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadWeblinkIcon(null, this);
    }
}
