package app.model2;

import app.errors.UnknownField;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class RegisterDeviceRequestSerializer implements GeneratedSerializer {
    /**
     * Declared before the static block so the descriptor built there holds this non-null instance.
     */
    public static final RegisterDeviceRequestSerializer INSTANCE = new RegisterDeviceRequestSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // There are three nullable string serializers, one per index, since no element is
        // required.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }


    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean z = true;
        // In the presence mask, bit 1 is deviceType, bit 2 is udid and bit 4 is clientVersion. An
        // empty input leaves the mask at 0 and all three strings null.
        int i = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    str = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, str);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str2 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, str2);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    str3 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, str3);
                    i |= 4;
                } else {
                    // An index above 2 goes to UnknownField.unknown, and the method returns null.
                    UnknownField.unknown(decodeElementIndex);
                    return null;
                }
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // For example, input carrying only udid yields i = 2, with deviceType and clientVersion
        // null.
        return new RegisterDeviceRequest(i, str, str2, str3);
    }


    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }


    @Override
    public final void serialize(Encoder encoder, Object obj) {
        RegisterDeviceRequest registerDeviceRequest = (RegisterDeviceRequest) obj;
        // getClass dereferences the argument, so a null request fails with NullPointerException
        // here.
        registerDeviceRequest.getClass();
        // The local names do not follow index order: str holds clientVersion for index 2, str2
        // holds udid for index 1, and str3 holds deviceType for index 0.
        String str = registerDeviceRequest.clientVersion;
        String str2 = registerDeviceRequest.udid;
        String str3 = registerDeviceRequest.deviceType;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        boolean z = true;
        if (beginStructure.I(serialDescriptor) || str3 != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, str3);
        }
        if (beginStructure.I(serialDescriptor) || str2 != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, str2);
        }
        if (!beginStructure.I(serialDescriptor) && str == null) {
            z = false;
        }
        if (z) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, str);
        }
        beginStructure.endStructure(serialDescriptor);
    }

static {
    PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.RegisterDeviceRequest", INSTANCE, 3);
    pluginGeneratedSerialDescriptor.addElement("deviceType", true);
    pluginGeneratedSerialDescriptor.addElement("udid", true);
    pluginGeneratedSerialDescriptor.addElement("clientVersion", true);
    descriptor = pluginGeneratedSerialDescriptor;
}
}
