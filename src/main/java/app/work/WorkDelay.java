/*
 * Pairs an int id with a long delay, both fixed at construction.
 */
package app.work;

public final class WorkDelay {

    public final int id;
    public final long delay;

    public WorkDelay(int id, long delay) {
        this.id = id;
        this.delay = delay;
    }
}
