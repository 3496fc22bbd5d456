/*
 * Holds two shared DecodeKey defaults: one built from the number 4 and one from Defaults.BACKOFF.
 */
package app.store;

import j.DecodeKey;
import vf.Defaults;

public abstract class ConfigDefaults {
   public static final DecodeKey DEFAULT_RETRIES = new DecodeKey(4);
   public static final DecodeKey DEFAULT_BACKOFF = new DecodeKey(Defaults.BACKOFF);
}
