/*
 * Mutable pairing of a flag with a TriStateAlt state, which starts null.
 */
package app.bitset;

public final class TriStateEvent {
    public boolean flag;
    public TriStateAlt state;
}
