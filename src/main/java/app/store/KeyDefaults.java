package app.store;

import dp.z_2;
import j.DecodeKey;

public abstract class KeyDefaults {
   /**
    * Shared key wrapping the unit value, used by ServiceFactory and InstanceProvider.
    */
   public static final DecodeKey KEY = new DecodeKey(z_2.a);
}
