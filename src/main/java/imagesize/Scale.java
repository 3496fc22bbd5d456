/*
 * Two scaling modes, FILL and FIT, with no behavior attached to them here.
 */
package imagesize;

public enum Scale {
    FILL,
    FIT;

    Scale() {
    }
}
