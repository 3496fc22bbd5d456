/*
 * Resume object for g_2.b: L$0 to L$4 keep the owner, an mo.e_2, a Charset, a wo.a_2 and an Object
 * across suspensions.
 */
package content.codec;

import java.nio.charset.Charset;

import jp.ContinuationImpl;

import content.codec.g_2;

public final class EncodeBodyContinuation extends ContinuationImpl {
    public int label;
    public g_2 L$0;
    public mo.e_2 L$1;
    public Charset L$2;
    public wo.a_2 L$3;
    public Object L$4;
    public Object result;
    public final g_2 this$0;

    public EncodeBodyContinuation(g_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit so label is negative while resuming; b gets null for its four value
        // arguments because the fields hold them.
        this.label |= 0x80000000;
        return this.this$0.b(null, null, null, null, this);
    }
}
