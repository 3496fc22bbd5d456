package app.model2;

import app.errors.UnknownField;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class WebLinkSerializer implements GeneratedSerializer {
    /**
     * The static block sits further down, but it still runs after this initializer because static
     * initializers run in textual order, so the descriptor receives a non-null INSTANCE.
     */
    public static final WebLinkSerializer INSTANCE = new WebLinkSerializer();
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Index 1 uses the plain string serializer because url is never null. The flags at 3 and 4
        // are plain booleans.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
    }

    static {
        // The order of these addElement calls sets indices 0 to 4, and url is the only element
        // added with optional set to false.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.WebLink", INSTANCE, 5);
        pluginGeneratedSerialDescriptor.addElement("title", true);
        pluginGeneratedSerialDescriptor.addElement("url", false);
        pluginGeneratedSerialDescriptor.addElement("iconUrl", true);
        pluginGeneratedSerialDescriptor.addElement("openInternal", true);
        pluginGeneratedSerialDescriptor.addElement("showInternalNavigation", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        boolean z = true;
        boolean z2 = false;
        boolean z3 = false;
        String str = null;
        String str2 = null;
        String str3 = null;
        // Bits 1, 2, 4, 8 and 16 mark title, url, iconUrl, openInternal and showInternalNavigation
        // as read. The flags start false, so an absent flag reaches the constructor as false with
        // its bit clear.
        int i = 0;
        while (z) {
            int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
            if (decodeElementIndex != -1) {
                if (decodeElementIndex == 0) {
                    str = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, str);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    str2 = beginStructure.decodeStringElement(serialDescriptor, 1);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    str3 = (String) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, str3);
                    i |= 4;
                } else if (decodeElementIndex == 3) {
                    z2 = beginStructure.decodeBooleanElement(serialDescriptor, 3);
                    i |= 8;
                } else if (decodeElementIndex == 4) {
                    z3 = beginStructure.decodeBooleanElement(serialDescriptor, 4);
                    i |= 16;
                } else {
                    // An index outside 0 to 4 goes to UnknownField.unknown, and null is returned
                    // instead of a WebLink.
                    UnknownField.unknown(decodeElementIndex);
                    return null;
                }
            } else {
                z = false;
            }
        }
        beginStructure.endStructure(serialDescriptor);
        // For example, input holding url and openInternal false gives i = 2 | 8 = 10, with title
        // and iconUrl null.
        return new WebLink(i, str, str2, str3, z2, z3);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        WebLink webLink = (WebLink) obj;
        // getClass dereferences the argument, so a null WebLink fails with NullPointerException
        // before any encoding.
        webLink.getClass();
        String str = webLink.title;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        // title is encoded before the remaining fields are copied into locals. Output order still
        // follows the descriptor indices.
        if (beginStructure.I(serialDescriptor) || str != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, str);
        }
        String str2 = webLink.url;
        boolean z = webLink.showInternalNavigation;
        boolean z2 = webLink.openInternal;
        String str3 = webLink.iconUrl;
        beginStructure.encodeStringElement(serialDescriptor, 1, str2);
        if (beginStructure.I(serialDescriptor) || str3 != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, str3);
        }
        // openInternal is only written when it differs from its default of true
        if (beginStructure.I(serialDescriptor) || !z2) {
            beginStructure.encodeBooleanElement(serialDescriptor, 3, z2);
        }
        if (beginStructure.I(serialDescriptor) || z) {
            beginStructure.encodeBooleanElement(serialDescriptor, 4, z);
        }
        beginStructure.endStructure(serialDescriptor);
    }
}
