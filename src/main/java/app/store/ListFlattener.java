/*
 * Builds one flat list from a PendingListsHolder's pending list of producers: variant 0 reads
 * firstPending, and any other variant reads secondPending. Each producer is a Function0 that
 * returns a List, and the results are appended in list order. After the loop, the pending field is
 * replaced by an empty list, so the producers are no longer referenced.
 */
package app.store;

import java.util.ArrayList;
import java.util.List;

public final class ListFlattener implements kotlin.jvm.functions.Function0 {
   public final int variant;
   public final PendingListsHolder this$0;

   public ListFlattener(PendingListsHolder holder, int variant) {
      this.variant = variant;
      this.this$0 = holder;
   }

   @Override
   public final List invoke() {
      switch (this.variant) {
      case 0: {
         PendingListsHolder holder = this.this$0;
         List sources = holder.firstPending;
         ArrayList flattened = new ArrayList();
         int size = sources.size();
         for (int i = 0; i < size; i++) {
            // Example: producers returning [a, b] and [c] give [a, b, c]; an empty pending list
            // gives an empty result.
            kotlin.collections.CollectionsKt.addAll(flattened, (List)((kotlin.jvm.functions.Function0)sources.get(i)).invoke());
         }

         // Clearing here means a second direct call returns an empty list, so the holder wraps
         // each variant in a Kotlin lazy.
         holder.firstPending = kotlin.collections.EmptyList.INSTANCE;
         return flattened;
      }
      default: {
         PendingListsHolder holder = this.this$0;
         List sources = holder.secondPending;
         ArrayList flattened = new ArrayList();
         int size = sources.size();
         for (int i = 0; i < size; i++) {
            kotlin.collections.CollectionsKt.addAll(flattened, (List)((kotlin.jvm.functions.Function0)sources.get(i)).invoke());
         }

         holder.secondPending = kotlin.collections.EmptyList.INSTANCE;
         return flattened;
      }
      }
   }
}
