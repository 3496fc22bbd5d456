/*
 * Resumption frame for CrashlyticsSetup.initialize. invokeSuspend records the resumed value, flags
 * label and calls initialize again with this frame. The FirebaseCrashlytics, value and step fields
 * are not used here and are left for initialize.
 */
package app.util3;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import coroutines.ContinuationFrame;

public final class ContinuationCrashlyticsInit extends ContinuationFrame {
    public int label;
    public FirebaseCrashlytics crashlytics;
    public FirebaseCrashlytics keysTarget;
    public String value;
    public FirebaseCrashlytics idTarget;
    public int step;
    public Object result;
    public final CrashlyticsSetup owner;

    public ContinuationCrashlyticsInit(CrashlyticsSetup crashlyticsSetup, ContinuationFrame continuation) {
        super(continuation);
        this.owner = crashlyticsSetup;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the frame as resumed for the suspend function
        this.label |= Integer.MIN_VALUE;
        // Passing this frame lets initialize continue the suspended call instead of starting a new
        // one.
        return owner.initialize(this);
    }
}
