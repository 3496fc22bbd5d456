/*
 * Holds one volatile slot, field a, and a shared updater that reads and compare-and-sets that slot
 * atomically.
 */
package app.store;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LazyHolder {
   public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyHolder.class, Object.class, "a");
   public volatile Object a;
}
