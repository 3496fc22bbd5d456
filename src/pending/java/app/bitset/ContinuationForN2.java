package app.bitset;

import app.bitset.n2_2;

/**
 * Holds the suspended state of owner.a across resumes.
 */
public final class ContinuationForN2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.functions.Function0 job;
    public float scale;
    public kotlin.Function state;
    public final n2_2 owner;
    public Object result;
    public int label;

    public ContinuationForN2(n2_2 owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resume before owner.a is re-entered with null arguments.
        this.label |= Integer.MIN_VALUE;
        return this.owner.a(null, null, this);
    }
}
