/*
 * Holds one shared Coil extras key whose default value is Kotlin's Unit.
 */
package app.store;

import kotlin.Unit;
import coil3.Extras.Key;

public abstract class KeyDefaults {
   public static final Key KEY = new Key(Unit.INSTANCE);
}
