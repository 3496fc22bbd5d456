/*
 * Converts AboPremiumContentResponse values to and from a four-element structure for
 * kotlinx.serialization. The four elements are a required string, a required list whose serializer
 * is resolved lazily from the model class, and two optional nullable strings. The static block
 * builds the single shared instance and its descriptor. The descriptor fixes the element names,
 * order and optionality, and deserialize and serialize both refer to elements by that index.
 * Decoding accepts elements in whatever order the decoder yields them, records each one seen in a
 * bit mask and hands the mask to the model's constructor. Encoding writes the two required
 * elements first and each optional one only under a guard.
 */
package app.model2;

import java.util.List;

import kotlin.Lazy;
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

public final class AboPremiumContentResponseSerializer implements GeneratedSerializer {
    public static final AboPremiumContentResponseSerializer instance;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Slot 1 of the model's lazy array holds the list serializer, and getValue resolves it.
        // deserialize and serialize read the same slot, so all three methods use one list
        // serializer for element 1.
        Lazy[] cachedSerializers = AboPremiumContentResponse.childSerializers;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[] {
                stringSerializer,
                (KSerializer)cachedSerializers[1].getValue(),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        Lazy[] cachedSerializers = AboPremiumContentResponse.childSerializers;
        String aboResultCode = null;
        List contentTypes = null;
        String customerErrorMessage = null;
        String customError = null;
        // Each element read sets bit 1 << index. For example, reading elements 0, 1 and 3 leaves 1
        // | 2 | 8 = 11.
        int bitMask = 0;
        boolean running = true;

        while (running) {
            // A result of -1 means the structure has no more elements. Any index outside 0..3
            // falls through to the final branch.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                aboResultCode = compositeDecoder.decodeStringElement(descriptor, 0);
                bitMask |= 1;
            } else if (index == 1) {
                // The list decoded so far is passed in as the previous value, so a repeated
                // element is decoded with the earlier result at hand.
                contentTypes = (List)compositeDecoder.decodeSerializableElement(
                        descriptor, 1, (KSerializer)cachedSerializers[1].getValue(), contentTypes);
                bitMask |= 2;
            } else if (index == 2) {
                customerErrorMessage = (String)compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 2, StringSerializer.INSTANCE, customerErrorMessage);
                bitMask |= 4;
            } else if (index == 3) {
                customError = (String)compositeDecoder.decodeNullableSerializableElement(
                        descriptor, 3, StringSerializer.INSTANCE, customError);
                bitMask |= 8;
            } else {
                // An index outside 0..3 is handed to cn.a_2.a, after which deserialize returns
                // null.
                cn.a_2.a(index);
                return null;
            }
        }

        compositeDecoder.endStructure(descriptor);
        // The arguments follow the constructor's order, not element order: the two nullable
        // strings come before the list.
        return new AboPremiumContentResponse(bitMask, aboResultCode, customerErrorMessage, customError, contentTypes);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        AboPremiumContentResponse response = (AboPremiumContentResponse)value;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        Lazy[] cachedSerializers = AboPremiumContentResponse.childSerializers;

        String aboResultCode = response.aboResultCode;
        String customError = response.customErrorCode;
        String customerErrorMessage = response.customerErrorMessage;

        compositeEncoder.encodeStringElement(descriptor, 0, aboResultCode);
        compositeEncoder.encodeSerializableElement(
                descriptor, 1, (KSerializer)cachedSerializers[1].getValue(), response.contentTypes);

        if (compositeEncoder.I(descriptor) || customerErrorMessage != null) {
            compositeEncoder.encodeNullableSerializableElement(
                    descriptor, 2, StringSerializer.INSTANCE, customerErrorMessage);
        }
        if (compositeEncoder.I(descriptor) || customError != null) {
            compositeEncoder.encodeNullableSerializableElement(
                    descriptor, 3, StringSerializer.INSTANCE, customError);
        }

        compositeEncoder.endStructure(descriptor);
    }

    static {
        AboPremiumContentResponseSerializer serializerInstance = new AboPremiumContentResponseSerializer();
        instance = serializerInstance;

        // The count 4 must match the addElement calls below, and their order defines the indices 0
        // to 3 used by every method here.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor(
                "at.apa.pdfwlclient.data.model.api.AboPremiumContentResponse", serializerInstance, 4);
        // The boolean is the optional flag: aboResultCode and contentTypes are required, while the
        // last two elements may be absent.
        serialDesc.addElement("aboResultCode", false);
        serialDesc.addElement("contentTypes", false);
        serialDesc.addElement("customerErrorMessage", true);
        serialDesc.addElement("customErrorCode", true);
        descriptor = serialDesc;
    }
}
