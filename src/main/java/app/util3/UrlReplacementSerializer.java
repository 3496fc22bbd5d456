/*
 * Stores a UrlReplacement as JSON text inside one string value of the outer format. serialize
 * encodes the object with the default Json and UrlReplacement's generated serializer, then writes
 * the result as a string. deserialize reads that string and decodes it back the same way, so the
 * two directions must stay symmetric.
 */
package app.util3;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.model2.UrlReplacement;

import kotlinx.serialization.json.Json;

public final class UrlReplacementSerializer implements KSerializer {

        @Override
    public final Object deserialize(Decoder decoder) {
        String input = decoder.decodeString();
        Json json = Json.Default;
        return (UrlReplacement) json.decodeFromString(
                (KSerializer) UrlReplacement.Companion.serializer(), input);
    }
    
        @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
    
        @Override
    public final void serialize(Encoder encoder,  Object value) {
        UrlReplacement input = (UrlReplacement) value;
        Json json = Json.Default;
        encoder.encodeString(json.encodeToString((KSerializer) UrlReplacement.Companion.serializer(), input));
    }
    
    
    /**
     * One shared instance, created with the descriptor when the class loads.
     */
    public static final UrlReplacementSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor DESCRIPTOR;
    
    static {
        INSTANCE = new UrlReplacementSerializer();
        // Names two elements, oldValue and newValue, and marks neither as optional.
        PluginGeneratedSerialDescriptor descriptor =
                new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.UrlReplacement", null
                        , 2);
        descriptor.addElement("oldValue", false);
        descriptor.addElement("newValue", false);
        DESCRIPTOR = descriptor;
    }
}
