/*
 * Immutable pair of a name and an int count, both fixed at construction.
 */
package widget.model;

public final class NameCount {
    public final String name;
    public final int count;

    public NameCount(String name, int count) {
        super();
        this.name = name;
        this.count = count;
    }
}
