/*
 * Holds the paused state of MainDrawerHelper.showDeviceInfoDialog: the saved Device and key, the
 * step label and the resumed value. invokeSuspend stores the value, sets the label's sign bit and
 * calls that method again with itself.
 */
package app.main2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.model2.Device;

public final class KeyedContinuation extends ContinuationImpl {
    public Device data;
    public String key;
    public Object result;
    public int label;
    public final MainDrawerHelper owner;

    public KeyedContinuation(MainDrawerHelper mainDrawerHelper, ContinuationImpl continuation) {
        super(continuation);
        this.owner = mainDrawerHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.showDeviceInfoDialog(this);
    }
}
