/*
 * Immutable wrapper around a single int version number.
 */
package storage;

public final class SchemaVersion {
    public final int version;

    public SchemaVersion(int version) {
        this.version = version;
    }
}
