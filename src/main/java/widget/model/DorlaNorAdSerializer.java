/*
 * Converts DorlaNorAd values to and from kotlinx.serialization formats using one shared instance
 * and one static descriptor. Decoding reads elements in whatever order the decoder reports them
 * and records which ones appeared. Encoding always writes all three.
 */
package widget.model;

import app.serialization.SerializerErrors;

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
 * Serializer for DorlaNorAd with three elements in a fixed order: url as a string, then index
 * and height as ints. The element order must match childSerializers and the indices used in
 * deserialize and serialize.
 */
public final class DorlaNorAdSerializer implements GeneratedSerializer {

    public static final DorlaNorAdSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // The instance is created first because the descriptor's constructor takes it.
        DorlaNorAdSerializer instance = new DorlaNorAdSerializer();
        INSTANCE = instance;
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.DorlaNorAd", instance, 3);
        // false marks each element as not optional in the descriptor.
        serialDescriptor.addElement("url", false);
        serialDescriptor.addElement("index", false);
        serialDescriptor.addElement("height", false);
        descriptor = serialDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        // Positions match element indices 0, 1 and 2; one IntSerializer serves both int elements.
        return new KSerializer[]{StringSerializer.INSTANCE, intSerializer, intSerializer};
    }

    /** DorlaNorAd has no type parameters. */
    @Override
    public final KSerializer[] typeParametersSerializers() {
        return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor serialDescriptor = DorlaNorAdSerializer.descriptor;
        CompositeDecoder compositeDecoder = decoder.beginStructure(serialDescriptor);
        // bit mask of the elements that were read
        int seen = 0;
        String url = null;
        boolean running = true;
        // Elements absent from the input keep these defaults: a null url and 0 for index and
        // height.
        int index = 0;
        int height = 0;
        while(running) {
            // A value of -1 means the decoder has no more elements.
            int elementIndex = compositeDecoder.decodeElementIndex(serialDescriptor);
            if(elementIndex != -1) {
                if(elementIndex == 0) {
                    url = compositeDecoder.decodeStringElement(serialDescriptor, 0);
                    seen |= 1;
                }
                else if(elementIndex == 1) {
                    index = compositeDecoder.decodeIntElement(serialDescriptor, 1);
                    seen |= 2;
                }
                else {
                    // Any index past 2 is reported through SerializerErrors and yields null
                    // instead of an object.
                    if(elementIndex != 2) {
                        SerializerErrors.onUnknownIndex(elementIndex);
                        return null;
                    }
                    height = compositeDecoder.decodeIntElement(serialDescriptor, 2);
                    seen |= 4;
                }
            }
            else {
                running = false;
            }
        }
        compositeDecoder.endStructure(serialDescriptor);
        // The seen mask goes to the constructor along with the values. For input holding only url
        // and height, the mask is 1 | 4 = 5 and index stays 0.
        return new DorlaNorAd(url, seen, index, height);
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        // The value must be a DorlaNorAd, otherwise the cast throws ClassCastException.
        DorlaNorAd dorlaNorAd = (DorlaNorAd)value;
        SerialDescriptor serialDescriptor = DorlaNorAdSerializer.descriptor;
        CompositeEncoder compositeEncoder = encoder.beginStructure(serialDescriptor);
        // Writes every element in index order, even when a value equals its default.
        compositeEncoder.encodeStringElement(serialDescriptor, 0, dorlaNorAd.url);
        compositeEncoder.encodeIntElement(serialDescriptor, 1, dorlaNorAd.index);
        compositeEncoder.encodeIntElement(serialDescriptor, 2, dorlaNorAd.height);
        compositeEncoder.endStructure(serialDescriptor);
    }
}
