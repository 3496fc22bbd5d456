/*
 * Wraps a one-argument function as a two-argument suspend lambda in one of three variants.
 * Variants 0 and 1 behave the same: they cast a j_2 argument to b0_2, pass the a_2 from d() to
 * block, and return block's result. Every other variant, including 2 from the two-argument
 * constructor, passes a y4 b_2 argument straight to block, drops its result, and returns Unit.
 * invoke builds a fresh copy through create, which keeps block and variant and stores the argument
 * in data, and then runs that copy at once.
 */
package app.coroutine3;

import app.issue.ads.b0_2;
import app.issue.ads.j_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import r9.a_2;

import y4.b_2;

public final class SuspendLambdaBlock extends SuspendLambda implements Function2 {
    public final Function1 block;
    /**
     * Argument captured by create; invokeSuspend reads it and casts it by variant.
     */
    public Object data;
    public final int variant;

    public SuspendLambdaBlock(Continuation continuation, Function1 block, int variant) {
        super(2, continuation);
        this.variant = variant;
        this.block = block;
    }

    public SuspendLambdaBlock(Function1 block, Continuation continuation) {
        super(2, continuation);
        this.variant = 2;
        this.block = block;
    }

    @Override
    public final Continuation create(Object data, Continuation completion) {
        // Each case passes on variant so the new instance takes the same branch in invoke and
        // invokeSuspend; this instance's own data stays unset.
        switch (variant) {
            case 0: {
                SuspendLambdaBlock instance = new SuspendLambdaBlock(completion, block, 0);
                instance.data = data;
                return instance;
            }
            case 1: {
                SuspendLambdaBlock instance = new SuspendLambdaBlock(completion, block, 1);
                instance.data = data;
                return instance;
            }
            default: {
                SuspendLambdaBlock instance = new SuspendLambdaBlock(block, completion);
                instance.data = data;
                return instance;
            }
        }
    }

    @Override
    public final Object invoke(Object value1, Object value2) {
        switch (variant) {
            case 0:
                return ((SuspendLambdaBlock) create((j_2) value1, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);

            case 1:
                return ((SuspendLambdaBlock) create((j_2) value1, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);

            default: {
                SuspendLambdaBlock instance = (SuspendLambdaBlock) create((b_2) value1, (Continuation) value2);
                Unit unit = Unit.INSTANCE;
                // The value from invokeSuspend is discarded, so this variant always returns Unit.
                instance.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (variant) {
            case 0: {
                // Rethrows a failure carried by the resumption before data or block are touched.
                ResultKt.throwOnFailure(result);
                j_2 value = (j_2) data;
                value.getClass();
                // A j_2 that is not a b0_2 throws ClassCastException here.
                a_2 delegate = ((b0_2) value).d();
                return block.invoke(delegate);
            }

            case 1: {
                ResultKt.throwOnFailure(result);
                j_2 value = (j_2) data;
                value.getClass();
                a_2 delegate = ((b0_2) value).d();
                return block.invoke(delegate);
            }

            default: {
                ResultKt.throwOnFailure(result);
                b_2 value = (b_2) data;
                block.invoke(value);
                return Unit.INSTANCE;
            }
        }
    }
}
