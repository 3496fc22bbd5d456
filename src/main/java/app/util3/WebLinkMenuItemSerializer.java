/*
 * Stores a list of WebLinkMenuItem as JSON array text inside one string value of the outer format.
 * serialize turns the list into text with the default Json and an ArrayListSerializer of the item
 * serializer, then writes it as a string. deserialize reads the string and decodes it with the
 * same serializer, so the result is again a list of WebLinkMenuItem.
 */
package app.util3;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.model2.WebLinkMenuItem;

import kotlinx.serialization.json.Json;

import kotlinx.serialization.internal.ArrayListSerializer;

public final class WebLinkMenuItemSerializer implements KSerializer {
    
        @Override
    public final Object deserialize(Decoder decoder)  {
        String input = decoder.decodeString();
        Json json = Json.Default;
        return (List) json.decodeFromString(new ArrayListSerializer(WebLinkMenuItem.Companion.serializer()), input);
    }
    
        @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
    
        @Override
    public final void serialize(Encoder encoder, Object value) {
        // Every element must be a WebLinkMenuItem for the item serializer to encode it.
        List input = (List)value;
        Json json = Json.Default;
        
        encoder.encodeString(json.encodeToString(new ArrayListSerializer(WebLinkMenuItem.Companion.serializer()), input));
    }
    
    
    
    public static final WebLinkMenuItemSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor DESCRIPTOR;
    
    static {
        INSTANCE = new WebLinkMenuItemSerializer();
        // Four elements in order: title and url are required, while iconUrl and openInternal are
        // marked optional.
        PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.WebLinkMenuItem", null, 4);
        descriptor.addElement("title", false);
        descriptor.addElement("url", false);
        descriptor.addElement("iconUrl", true);
        descriptor.addElement("openInternal", true);
        
        DESCRIPTOR = descriptor;
    }
}
