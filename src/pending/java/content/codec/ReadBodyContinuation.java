/*
 * Resume object for g_2.a; L$0 to L$3 keep the owner, a Charset, an Object and an io.ktor.utils.io
 * r_2 across suspensions.
 */
package content.codec;

import io.ktor.utils.io.r_2;

import java.nio.charset.Charset;

import jp.ContinuationImpl;

import content.codec.g_2;

public final class ReadBodyContinuation extends ContinuationImpl {
    public g_2 L$0;
    public Charset L$1;
    public Object L$2;
    public r_2 L$3;
    public Object result;
    public int label;
    public final g_2 this$0;

    public ReadBodyContinuation(g_2 owner, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label (1 becomes 0x80000001) and re-enters a with null for its
        // three value arguments.
        this.label |= 0x80000000;
        return this.this$0.a(null, null, null, this);
    }
}
