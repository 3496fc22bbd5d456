/*
 * Converts java.util.Date to and from a string with milliseconds and a zone offset, for kotlinx
 * serialization. Both directions build a fresh SimpleDateFormat with the same pattern and the
 * device's default locale, and deserialize logs the raw text before parsing it.
 */
package app.util3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.support.StringUtils;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import text.Messages;
import logging.AppLog;

public final class KotlinDateSerializer implements KSerializer {
   public static final KotlinDateSerializer INSTANCE = new KotlinDateSerializer();
   /**
    * The descriptor carries the java.util.Date serial name and declares no elements.
    */
   public static final PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("java.util.Date", null, 0);

   @Override
   public Date deserialize(Decoder decoder) {
      try {
         String text = decoder.decodeString();
         // A new formatter is made on each call because SimpleDateFormat is not thread-safe. The
         // XXX part accepts offsets such as +02:00 or Z.
         SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault());
         AppUtils.logDebug(AppLog.INSTANCE, Messages.concat("KotlinDateSerializer -> deserialize Date: ", text));
         return format.parse(text);
      } catch (ParseException e) {
         // The parse error is passed on unchanged, without declaring it
         throw sneakyThrow(e);
      }
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      // Uses the same pattern as deserialize, so a round trip keeps millisecond precision. A value
      // that is not a Date fails the cast with ClassCastException.
      encoder.encodeString(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.getDefault()).format((Date)value));
   }

   /**
    * Rethrows any Throwable through an unchecked type parameter, so a checked exception escapes
    * without a throws clause. The method never returns normally.
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
