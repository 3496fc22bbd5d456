package serial.time;

import java.time.Instant;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import oq.e_2;
import oq.h_2;
import oq.k_2;
import oq.m;

import datetime.format.l_2;
import datetime.format.n_2;
import datetime.format.o_2;

import xp.q_2;

import zq.d1_2;

public final class LocalDateTimeSerializer implements KSerializer {
    public static final LocalDateTimeSerializer INSTANCE = new LocalDateTimeSerializer();
    public static final d1_2 descriptor = q_2.G("LocalDateTime");

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        k_2 dateTime = (k_2) value;
        oq.o_2 utc = oq.o_2.b;
        // The local date-time is interpreted at UTC and written as the string form of the
        // resulting instant.
        Instant utcInstant = dateTime.t.atZone(utc.a).toInstant();
        encoder.J(new e_2(utcInstant).toString());
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        // Only the date and time parts of the parsed value are kept to rebuild the result.
        o_2 parsed = ((n_2) l_2.a.c(decoder.r())).a;
        h_2 date = parsed.a.c();
        m time = parsed.b.f();
        return new k_2(date, time);
    }
}
