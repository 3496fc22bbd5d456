/*
 * Converts LocalDateTime values to and from a single string for kotlinx.serialization. Writing
 * treats the local value as a UTC wall-clock time and emits the ISO text of that instant. Reading
 * parses an ISO date-time with an offset and keeps only its date and time fields, dropping the
 * offset.
 */
package serial.time;

import java.time.Instant;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.LocalTime;

import kotlinx.datetime.format.DateTimeComponents.Formats;
import kotlinx.datetime.format.DateTimeComponents;
import kotlinx.datetime.format.DateTimeComponentsContents;


import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class LocalDateTimeSerializer implements KSerializer<LocalDateTime> {
    public static final LocalDateTimeSerializer INSTANCE = new LocalDateTimeSerializer();
    /**
     * Declared as a primitive STRING kind, so formats expect one string value, which matches the
     * single encodeString call in serialize.
     */
    public static final SerialDescriptor descriptor = kotlinx.serialization.descriptors.SerialDescriptorsKt.PrimitiveSerialDescriptor("LocalDateTime", kotlinx.serialization.descriptors.PrimitiveKind.STRING.INSTANCE);

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, LocalDateTime value) {
        LocalDateTime dateTime = (LocalDateTime) value;
        kotlinx.datetime.TimeZone utc = kotlinx.datetime.TimeZone.Companion.getUTC();
        // Pinning the zone to UTC makes the instant's fields equal the local fields, so the
        // written text carries the same clock time followed by a Z offset.
        kotlinx.datetime.Instant utcInstant = kotlinx.datetime.TimeZoneKt.toInstant(dateTime, utc);
        encoder.encodeString(utcInstant.toString());
    }

    @Override
    public final LocalDateTime deserialize(Decoder decoder) {
        // The offset is parsed but not applied: text written with +02:00 comes back with its
        // written clock time, not shifted by two hours, so values written by serialize read back
        // with the same fields.
        DateTimeComponents parsed = Formats.INSTANCE.getISO_DATE_TIME_OFFSET().parse(decoder.decodeString());
        LocalDate date = parsed.toLocalDate();
        LocalTime time = parsed.toLocalTime();
        return new LocalDateTime(date, time);
    }
}
