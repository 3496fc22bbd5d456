/*
 * Builds an AppGraph from a Context by putting KeyDefaults.KEY with z_2.a into the builder's
 * extras, which must be a ParamsMap, and then calling build.
 */
package app.store;

import android.content.Context;

import dp.z_2;
import j.DecodeKey;
import r3.ContextHolder;

public abstract class ServiceFactory {
   public static AppGraph create(Context context) {
      ContextHolder builder = new ContextHolder(context);
      ParamsMap params = (ParamsMap)builder.extras;
      DecodeKey key = KeyDefaults.KEY;
      z_2 unit = z_2.a;
      params.entries.put(key, unit);
      return builder.build();
   }
}
