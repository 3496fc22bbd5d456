/*
 * Stores a list of NewsIapSubscription as a single string that holds JSON. serialize encodes the
 * list with the default Json configuration and writes the text. deserialize reads the text and
 * decodes it back through the same list serializer.
 */
package app.util3;

import java.util.List;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.model2.NewsIapSubscription;

public final class NewsIapSubscriptionListSerializer implements KSerializer {
   public static final NewsIapSubscriptionListSerializer INSTANCE = new NewsIapSubscriptionListSerializer();
   public static final PluginGeneratedSerialDescriptor descriptor;

   static {
      // The descriptor declares two required elements, id and type, rather than a list shape,
      // while the value actually written is a plain string.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.NewsIapSubscription", null, 2);
      serialDescriptor.addElement("id", false);
      serialDescriptor.addElement("type", false);
      descriptor = serialDescriptor;
   }

   @Override
   public List deserialize(Decoder decoder) {
      String text = decoder.decodeString();
      kotlinx.serialization.json.Json json = kotlinx.serialization.json.Json.Default;
      // Json.Default is strict, so unknown keys in the stored text make decoding throw. For
      // example, a string holding [] yields an empty list.
      return (List)json.decodeFromString(new kotlinx.serialization.internal.ArrayListSerializer(NewsIapSubscription.Companion.serializer()), text);
   }

   @Override
   public SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public void serialize(Encoder encoder, Object value) {
      List list = (List)value;
      kotlinx.serialization.json.Json json = kotlinx.serialization.json.Json.Default;
      // A value that is not a List fails the cast before any encoding happens.
      encoder.encodeString(json.encodeToString(new kotlinx.serialization.internal.ArrayListSerializer(NewsIapSubscription.Companion.serializer()), list));
   }
}
