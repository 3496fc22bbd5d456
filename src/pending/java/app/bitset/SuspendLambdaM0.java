/*
 * Three-parameter suspend lambda in three variants chosen by the arity field, which holds the
 * variant, not a parameter count. a casts value to the type its variant expects, runs a fresh
 * instance of the same variant bound to completion and returns dp.z_2.a. invokeSuspend gives every
 * variant the same body.
 */
package app.bitset;

public final class SuspendLambdaM0 extends jp.i_2 implements rp.q_2 {
    public final int arity;

    public SuspendLambdaM0(int parameterCount, hp.c_2 completion, int variant) {
        super(parameterCount, completion);
        this.arity = variant;
    }

    @Override
    public final Object a(Object scope, Object value, Object completion) {
        switch (this.arity) {
            case 0:
                // Variant 0, and any variant other than 1, requires value to be a u1.a_2 and reads
                // its a_3; a wrong type throws ClassCastException before anything runs.
                long offset = ((u1.a_2) value).a_3;
                SuspendLambdaM0 suspendLambdaM0 = new SuspendLambdaM0(3, (hp.c_2) completion, 0);
                dp.z_2 unit = dp.z_2.a;
                suspendLambdaM0.invokeSuspend(unit);
                return unit;
            case 1:
                // Variant 1 accepts any Number, narrowed to float.
                float floatValue = ((Number) value).floatValue();
                SuspendLambdaM0 suspendLambdaM02 = new SuspendLambdaM0(3, (hp.c_2) completion, 1);
                dp.z_2 unit2 = dp.z_2.a;
                suspendLambdaM02.invokeSuspend(unit2);
                return unit2;
            default:
                long position = ((u1.a_2) value).a_3;
                SuspendLambdaM0 suspendLambdaM03 = new SuspendLambdaM0(3, (hp.c_2) completion, 2);
                dp.z_2 unit3 = dp.z_2.a;
                suspendLambdaM03.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.arity) {
            case 0:
                dp.a_2.e(result);
                return dp.z_2.a;
            case 1:
                dp.a_2.e(result);
                return dp.z_2.a;
            default:
                dp.a_2.e(result);
                return dp.z_2.a;
        }
    }
}
