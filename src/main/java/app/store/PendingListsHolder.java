/*
 * Keeps three source lists, two pending producer lists and two lazily computed flattened views. On
 * first access, flattenedFirst and flattenedSecond each run a ListFlattener, which flattens and
 * then empties firstPending or secondPending. Because of this, changes to a pending field made
 * after its view is first read are not reflected.
 */
package app.store;

import java.util.List;

public final class PendingListsHolder {
   public final List firstSources;
   public final List secondSources;
   public final List thirdSources;
   public List firstPending;
   public List secondPending;
   public final kotlin.Lazy flattenedFirst;
   public final kotlin.Lazy flattenedSecond;

   public PendingListsHolder(List firstSources, List secondSources, List thirdSources, List firstPending, List secondPending) {
      this.firstSources = firstSources;
      this.secondSources = secondSources;
      this.thirdSources = thirdSources;
      this.firstPending = firstPending;
      this.secondPending = secondPending;
      this.flattenedFirst = kotlin.LazyKt.lazy(new ListFlattener(this, 0));
      this.flattenedSecond = kotlin.LazyKt.lazy(new ListFlattener(this, 1));
   }
}
