/*
 * Two constants, EXACT and INEXACT, with no behavior attached to them here.
 */
package imagesize;

public enum Precision {
    EXACT,

    INEXACT;

    Precision() {
    }
}
