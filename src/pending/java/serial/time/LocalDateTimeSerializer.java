package serial.time;

import java.time.Instant;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;


import kotlinx.datetime.LocalDate;
import kotlinx.datetime.LocalDateTime;
import oq.m;

import kotlinx.datetime.format.DateTimeComponents.Formats;
import kotlinx.datetime.format.DateTimeComponents;
import kotlinx.datetime.format.DateTimeComponentsContents;

import xp.q_2;

import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class LocalDateTimeSerializer implements KSerializer {
    public static final LocalDateTimeSerializer INSTANCE = new LocalDateTimeSerializer();
    public static final PrimitiveSerialDescriptor descriptor = q_2.G("LocalDateTime");

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        LocalDateTime dateTime = (LocalDateTime) value;
        kotlinx.datetime.TimeZone utc = kotlinx.datetime.TimeZone.Companion.getUTC();
        // The local date-time is interpreted at UTC and written as the string form of the
        // resulting instant.
        Instant utcInstant = dateTime.t.atZone(utc.a).toInstant();
        encoder.J(new kotlinx.datetime.Instant(utcInstant).toString());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Only the date and time parts of the parsed value are kept to rebuild the result.
        DateTimeComponentsContents parsed = ((DateTimeComponents) Formats.a.c(decoder.r())).a;
        LocalDate date = parsed.a.toLocalDate();
        m time = parsed.b.toLocalTime();
        return new LocalDateTime(date, time);
    }
}
