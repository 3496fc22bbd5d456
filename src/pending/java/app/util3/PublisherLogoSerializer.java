/*
 * Stores a list of PublisherRegion as JSON text inside one string value of the outer format,
 * through JsonCodec.DEFAULT and a ListSerializer of the PublisherRegion serializer. deserialize
 * reads the string and decodes it into the list, and serialize encodes the list the same way and
 * writes the text as a string. Both directions build the list serializer with the same arguments,
 * which keeps them symmetric.
 */
package app.util3;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.model2.PublisherRegion;

import json.JsonCodec;

import serializers.ListSerializer;

public final class PublisherLogoSerializer implements KSerializer {
    
    
    @Override
    public final Object deserialize(Decoder decoder) {

        String input = decoder.decodeString();
        JsonCodec json = JsonCodec.DEFAULT;
        return (List) json.decodeFromString(input,
                new ListSerializer(PublisherRegion.Companion.serializer(), 0));
    }

        
    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

        
    @Override
    public final void serialize(Encoder encoder,
                                    Object value) {
        List input = (List) value;
        JsonCodec json = JsonCodec.DEFAULT;
        encoder.encodeString(json.encodeToString(new ListSerializer(PublisherRegion.Companion.serializer(), 0), input));
    }
    
    
    public static final PublisherLogoSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor DESCRIPTOR;
    
    
    static {
        INSTANCE = new PublisherLogoSerializer();
        PluginGeneratedSerialDescriptor descriptor =
                new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.PublisherLogo", null, 3);
        descriptor.addElement("region_shortcut", false);
        descriptor.addElement("url", false);
        descriptor.addElement("darkmode", true);
        DESCRIPTOR = descriptor;
    }
}
