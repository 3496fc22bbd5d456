/*
 * Defines fixed message types for offline states. Each one pairs a string resource with a flags
 * value that is passed to the DatabaseConfig superclass. All six constants cover different content
 * areas and use the value 4.
 */
package app.util3;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import k4.DatabaseConfig;

public final class OfflineMessageType extends DatabaseConfig {
   public static final OfflineMessageType OFFLINE_TALVAZO = new OfflineMessageType(R.string.noconnection_talvazo_offline, 4);
   public static final OfflineMessageType OFFLINE_FENLATRO = new OfflineMessageType(R.string.noconnection_fenlatro_offline, 4);
   public static final OfflineMessageType OFFLINE_LIVECONTENT = new OfflineMessageType(R.string.noconnection_livecontent_offline, 4);
   public static final OfflineMessageType OFFLINE_CALVITRA = new OfflineMessageType(R.string.noconnection_calvitra_offline, 4);
   public static final OfflineMessageType OFFLINE_NEWSTICKER = new OfflineMessageType(R.string.noconnection_newsticker_offline, 4);
   public static final OfflineMessageType OFFLINE_REGION = new OfflineMessageType(R.string.noconnection_region_offline, 4);

   /**
    * Being public, the constructor allows types beyond the listed constants.
    */
   public OfflineMessageType(int messageRes, int flags) {
      super(messageRes, flags);
   }
}
