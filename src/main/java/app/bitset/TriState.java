/*
 * Three-valued state with ordinals Yes 0, No 1 and NotInitialized 2.
 */
package app.bitset;

public enum TriState {
    Yes,
    No,
    NotInitialized
}
