/*
 * Converts between DorlaNorAdWebView values and a fixed four-element structure, using a shared
 * instance and descriptor built once in the static block. serialize writes every element each
 * time. deserialize collects the elements in any order into locals plus a bit mask, then hands
 * both to the constructor.
 */
package app.model2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for DorlaNorAdWebView with four required elements: two strings, then two ints.
 */
public final class DorlaNorAdWebViewSerializer implements GeneratedSerializer {
    public static final DorlaNorAdWebViewSerializer instance;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        return new KSerializer[] { stringSerializer, stringSerializer, intSerializer, intSerializer };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        String type = null;
        String url = null;
        // The int locals start at 0, so only the mask shows whether index or height was actually
        // read. With all four elements present the mask ends at 1 | 2 | 4 | 8 = 15.
        int index = 0;
        int height = 0;
        int bitMask = 0;
        boolean running = true;
        while (running) {
            int fieldIndex = compositeDecoder.decodeElementIndex(descriptor);
            switch (fieldIndex) {
                case -1: running = false; break;
                case 0: type = compositeDecoder.decodeStringElement(descriptor, 0); bitMask |= 1; break;
                case 1: url = compositeDecoder.decodeStringElement(descriptor, 1); bitMask |= 2; break;
                case 2: index = compositeDecoder.decodeIntElement(descriptor, 2); bitMask |= 4; break;
                case 3: height = compositeDecoder.decodeIntElement(descriptor, 3); bitMask |= 8; break;
                default:
                    // An index beyond 3 goes to cn.a_2.a, after which deserialize returns null.
                    cn.a_2.a(fieldIndex);
                    return null;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // The constructor order differs from element order: the two ints come before the two
        // strings.
        return new DorlaNorAdWebView(bitMask, index, height, type, url);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        DorlaNorAdWebView instance = (DorlaNorAdWebView)value;
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        // Since no element is optional, each one is written unconditionally in index order.
        compositeEncoder.encodeStringElement(descriptor, 0, instance.type);
        compositeEncoder.encodeStringElement(descriptor, 1, instance.url);
        compositeEncoder.k(2, instance.index, descriptor);
        compositeEncoder.k(3, instance.height, descriptor);
        compositeEncoder.endStructure(descriptor);
    }

    static {
        DorlaNorAdWebViewSerializer serializerInstance = new DorlaNorAdWebViewSerializer();
        instance = serializerInstance;
        // The count 4 matches the addElement calls below, and their order gives the indices 0 to 3
        // that deserialize and serialize use.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.AdWrapper.DorlaNorAdWebView", serializerInstance, 4);
        serialDesc.addElement("type", false);
        serialDesc.addElement("url", false);
        serialDesc.addElement("index", false);
        serialDesc.addElement("height", false);
        descriptor = serialDesc;
    }
}
