package app.util3;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import app.model2.WebLinkMenuItem;

import json.JsonCodec;

import serializers.ListSerializer;

/**
 * Encodes a list of WebLinkMenuItem as one string that holds JSON text, not as a nested JSON
 * array.
 */
public final class WebLinkMenuItemSerializer implements KSerializer {
    
        @Override
    public final Object deserialize(Decoder decoder)  {
        String input = decoder.decodeString();
        JsonCodec json = JsonCodec.DEFAULT;
        // The string must be a JSON array of WebLinkMenuItem objects. Malformed JSON makes
        // decodeFromString throw.
        return (List) json.decodeFromString(input, new ListSerializer(WebLinkMenuItem.Companion.serializer(), 0));
    }
    
        @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }
    
        @Override
    public final void serialize(Encoder encoder, Object value) {
        List input = (List)value;
        JsonCodec json = JsonCodec.DEFAULT;
        
        encoder.encodeString(json.encodeToString(new ListSerializer(WebLinkMenuItem.Companion.serializer(), 0), input));
    }
    
    
    
    public static final WebLinkMenuItemSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor DESCRIPTOR;
    
    static {
        INSTANCE = new WebLinkMenuItemSerializer();
        PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.WebLinkMenuItem", null, 4);
        // title and url are required. iconUrl and openInternal are marked optional and may be
        // absent.
        descriptor.addElement("title", false);
        descriptor.addElement("url", false);
        descriptor.addElement("iconUrl", true);
        descriptor.addElement("openInternal", true);
        
        DESCRIPTOR = descriptor;
    }
}
