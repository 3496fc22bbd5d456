/*
 * Reads LocalDate values from strings that hold a date, optionally followed by time parts. Parsing
 * goes through LocalDateTime, with missing hour, minute and second set to zero, and then takes the
 * date in the Europe/Vienna zone. Serialization writes nothing from the value.
 */
package app.util3;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeFormatterBuilder;
import java.time.temporal.ChronoField;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class LocalDateSerializer implements KSerializer {
   public static final LocalDateSerializer INSTANCE = new LocalDateSerializer();
   public static final DateTimeFormatter formatter;
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      // The optional sections let both a bare yyyy-MM-dd and a full timestamp match. The defaults
      // keep LocalDateTime.parse from failing when only a date is given. A zone name matched by
      // [z] is not used in the result.
      formatter = (new DateTimeFormatterBuilder()).appendPattern("yyyy-MM-dd[['T'][HH][:mm][:ss][.SSS][z]]").parseDefaulting(ChronoField.HOUR_OF_DAY, 0L).parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0L).parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0L).toFormatter();
      descriptor = new PluginGeneratedSerialDescriptor("java.time.LocalDate", null, 0);
   }

   @Override
   public LocalDate deserialize(Decoder decoder) {
      // atZone keeps the local fields, shifting them only inside a daylight-saving gap, so the
      // returned date is normally the parsed date part.
      LocalDate date = LocalDateTime.parse(decoder.decodeString(), formatter).atZone(ZoneId.of("Europe/Vienna")).toLocalDate();
      return date;
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      // Writes an empty structure only
      encoder.beginStructure(descriptor).endStructure(descriptor);
   }
}
