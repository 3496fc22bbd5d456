package app.store;

import kotlin.Unit;
import j.DecodeKey;

public abstract class KeyDefaults {
   /**
    * Shared key wrapping the unit value, used by ServiceFactory and InstanceProvider.
    */
   public static final DecodeKey KEY = new DecodeKey(Unit.INSTANCE);
}
