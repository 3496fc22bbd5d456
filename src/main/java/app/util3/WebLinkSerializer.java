/*
 * Encodes a WebLink as one string value that holds its JSON text, and decodes either such JSON or
 * a bare link string. The descriptor declares five elements with only url required, but serialize
 * and deserialize never encode elements through it. The JSON work goes to WebLink's generated
 * serializer with the default Json configuration.
 */
package app.util3;

import app.model2.WebLink;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import logging.AppLog;
import logging.Logger2;

public final class WebLinkSerializer implements KSerializer {
    public static final WebLinkSerializer INSTANCE = new WebLinkSerializer();
    public static final PluginGeneratedSerialDescriptor DESCRIPTOR;

    static {
        // Sets the serial name and the element list; the boolean argument of addElement is the
        // optional flag.
        PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.WebLink", null, 5);
        serialDescriptor.addElement("title", true);
        serialDescriptor.addElement("url", false);
        serialDescriptor.addElement("iconUrl", true);
        serialDescriptor.addElement("openInternal", true);
        serialDescriptor.addElement("showInternalNavigation", true);
        DESCRIPTOR = serialDescriptor;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return DESCRIPTOR;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        WebLink webLink = (WebLink) value;
        Json json = Json.Default;
        // Json.Default writes compact output, so the stored string contains "url": with no space,
        // and deserialize recognises it.
        String jsonString = json.encodeToString(WebLink.Companion.serializer(), webLink);
        Logger2 logger = AppLog.logger;
        logger.debug("WeblinksSerializer -> serialize jsonString: ".concat(jsonString));
        encoder.encodeString(jsonString);
        logger.debug("WeblinksSerializer -> serialize encodedString: " + kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        String encoded = decoder.decodeString();
        WebLink webLink;
        // A JSON object carries a "url" key; anything else is a bare link
        if (app.text.TextUtils2.contains(encoded, "\"url\":", false)) {
            Json json = Json.Default;
            webLink = (WebLink) json.decodeFromString(WebLink.Companion.serializer(), encoded);
        } else {
            webLink = new WebLink(encoded);
        }
        AppLog.logger.debug("WeblinksSerializer -> deserialize weblink: " + webLink);
        return webLink;
    }
}
