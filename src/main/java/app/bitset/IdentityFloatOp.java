/*
 * FloatUnaryOp that returns its input unchanged, including NaN and infinities.
 */
package app.bitset;

public final class IdentityFloatOp implements FloatUnaryOp {
    @Override
    public final float apply(float value) {
        return value;
    }
}
