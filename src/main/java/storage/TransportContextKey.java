/*
 * Immutable pair of name and value strings, stored as given, with no equality override.
 */
package storage;

public final class TransportContextKey {
    public final String name;
    public final String value;

    public TransportContextKey(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
