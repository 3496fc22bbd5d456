/*
 * Wraps an insertion-ordered map. The second constructor copies a ConfigSnapshot's entries, so
 * later puts do not change the snapshot.
 */
package app.store;

import java.util.LinkedHashMap;

public final class ParamsMap {
   public final LinkedHashMap entries;

   public ParamsMap() {
      this.entries = new LinkedHashMap();
   }

   public ParamsMap(ConfigSnapshot snapshot) {
      this.entries = new LinkedHashMap(snapshot.entries);
   }
}
