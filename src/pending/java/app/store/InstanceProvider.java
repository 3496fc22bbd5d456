/*
 * Returns a process-wide AppGraph kept in a LazyHolder slot and builds it through ServiceFactory
 * on first use. The fast path only reads the slot; otherwise a compare-and-set loop publishes a
 * graph.
 */
package app.store;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import j.DecodeKey;

public abstract class InstanceProvider {
   public static final LazyHolder HOLDER = new LazyHolder();

   // Creates the shared instance once, without locking; a lost race returns the stored one
   public static final AppGraph getInstance(Context context) {
      AtomicReferenceFieldUpdater updater = LazyHolder.UPDATER;
      LazyHolder holder = HOLDER;
      Object stored = updater.get(holder);
      AppGraph created = null;
      AppGraph existing;
      if (stored instanceof AppGraph) {
         existing = (AppGraph)stored;
      } else {
         existing = null;
      }

      if (existing == null) {
         // Each pass rereads the slot. If another thread has stored a graph, created becomes that
         // graph and the compare-and-set writes it back unchanged.
         while (true) {
            Object current = updater.get(holder);
            AppGraph pending;
            if (current instanceof AppGraph) {
               AppGraph found = (AppGraph)current;
               pending = created;
               created = found;
            } else {
               // The graph is built at most once per call, and a later pass reuses it.
               if (created == null) {
                  context.getApplicationContext();
                  DecodeKey key = KeyDefaults.KEY;
                  created = ServiceFactory.create(context);
               }

               pending = created;
            }

            do {
               if (updater.compareAndSet(holder, current, created)) {
                  return created;
               }
            } while (updater.get(holder) == current);

            // pending restores the graph this call built, so a later pass does not call
            // ServiceFactory again.
            created = pending;
         }
      }

      return existing;
   }
}
