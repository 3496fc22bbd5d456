/*
 * Single-method contract that maps one float to another float.
 */
package app.bitset;

public interface FloatUnaryOp {
    float apply(float value);
}
