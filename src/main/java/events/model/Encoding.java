/*
 * Immutable value type whose equality and hash come only from its non-null name string.
 */
package events.model;

/**
 * An encoding identified by its name.
 */
public final class Encoding {

    /** Name of the encoding. */
    public final String name;

    /**
     * Rejecting null here lets equals, hashCode and toString use name without checks.
     */
    public Encoding(String name) {
        if (name == null) {
            throw new NullPointerException("name is null");
        }
        this.name = name;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Encoding)) {
            return false;
        }
        String otherName = ((Encoding) o).name;
        return this.name.equals(otherName);
    }

    @Override
    public final int hashCode() {
        // Equal names give equal hashes, as equals requires, and XOR with a fixed constant keeps
        // that.
        return name.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
