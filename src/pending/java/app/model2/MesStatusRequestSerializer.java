/*
 * Maps MesStatusRequest to and from a structure with one required string element, appKey, using a
 * single shared serializer and descriptor built in the static block. deserialize records in a mask
 * whether the element was seen and passes that mask to the MesStatusRequest constructor along with
 * the value. serialize writes the one element every time.
 */
package app.model2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class MesStatusRequestSerializer implements GeneratedSerializer {
    public static final MesStatusRequestSerializer instance;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[] { StringSerializer.INSTANCE };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        String appKey = null;
        int bitMask = 0;
        boolean running = true;
        while (running) {
            int index = compositeDecoder.decodeElementIndex(descriptor);
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                appKey = compositeDecoder.decodeStringElement(descriptor, 0);
                // With only one element the mask is assigned rather than OR-ed, so it ends at 1 if
                // appKey was read and at 0 otherwise.
                bitMask = 1;
            } else {
                // Any index other than 0 goes to cn.a_2.a, after which deserialize returns null.
                cn.a_2.a(index);
                return null;
            }
        }
        compositeDecoder.endStructure(descriptor);
        return new MesStatusRequest(bitMask, appKey);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        MesStatusRequest request = (MesStatusRequest)value;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        compositeEncoder.encodeStringElement(descriptor, 0, request.appKey);
        compositeEncoder.endStructure(descriptor);
    }

    static {
        MesStatusRequestSerializer serializerInstance = new MesStatusRequestSerializer();
        instance = serializerInstance;
        // The count 1 matches the single addElement call below, which marks appKey as required.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.MesStatusRequest", serializerInstance, 1);
        serialDesc.addElement("appKey", false);
        descriptor = serialDesc;
    }
}
