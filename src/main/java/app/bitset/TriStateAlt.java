/*
 * Same three constants as TriState; SwitchMapHolder's table is indexed by these ordinals.
 */
package app.bitset;

public enum TriStateAlt {
    Yes,
    No,
    NotInitialized
}
