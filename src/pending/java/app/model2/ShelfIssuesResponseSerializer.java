/*
 * Reads and writes ShelfIssuesResponse as an optional, nullable page at index 0 and a required
 * content list at index 1. The list's serializer comes lazily from slot 1 of
 * ShelfIssuesResponse.serializers, fetched the same way in childSerializers, deserialize and
 * serialize. The page always uses ShelfPageSerializer directly. deserialize passes a two-bit
 * presence mask and both values to the ShelfIssuesResponse constructor.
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
import app.errors.UnknownFieldThrower;

public final class ShelfIssuesResponseSerializer implements GeneratedSerializer {
   /**
    * INSTANCE precedes the static block in text, so the descriptor receives it already built.
    */
   public static final ShelfIssuesResponseSerializer INSTANCE = new ShelfIssuesResponseSerializer();
   private static final SerialDescriptor descriptor;

   static {
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.ShelfIssuesResponse", INSTANCE, 2);
      generatedDescriptor.addElement("page", true);
      // content is the only element flagged as not optional.
      generatedDescriptor.addElement("content", false);
      descriptor = generatedDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // Only slot 1 of the Lazy array is read here; getValue computes the list serializer on first
      // access and returns that same value afterwards.
      Lazy[] serializers = ShelfIssuesResponse.serializers;
      KSerializer[] result = new KSerializer[2];
      // The page slot wraps ShelfPageSerializer as nullable, matching the nullable decode and
      // encode calls for index 0.
      result[0] = BuiltinSerializersKt.getNullable(ShelfPageSerializer.INSTANCE);
      result[1] = (KSerializer)serializers[1].getValue();
      return result;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(descriptor);
      Lazy[] serializers = ShelfIssuesResponse.serializers;
      int bitMask0 = 0;
      ShelfPage shelfPage = null;
      List issueResponse = null;
      boolean done = false;

      while(!done) {
         int index = input.decodeElementIndex(descriptor);
         switch (index) {
            case -1:
               done = true;
               break;
            case 0:
               shelfPage = (ShelfPage)input.decodeNullableSerializableElement(descriptor, 0, ShelfPageSerializer.INSTANCE, shelfPage);
               bitMask0 |= 1;
               break;
            case 1:
               // content is decoded with the non-null decodeSerializableElement, so unlike page it
               // is not wrapped as nullable.
               issueResponse = (List)input.decodeSerializableElement(descriptor, 1, (KSerializer)serializers[1].getValue(), issueResponse);
               bitMask0 |= 2;
               break;
            default:
               UnknownFieldThrower.throwUnknownField(index);
               return null;
         }
      }

      input.endStructure(descriptor);
      // Example: a response with only content gives bitMask0 = 2 and a null shelfPage; with both
      // elements present the mask is 3.
      return new ShelfIssuesResponse(bitMask0, shelfPage, issueResponse);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object o) {
      ShelfIssuesResponse value = (ShelfIssuesResponse)o;
      ShelfPage page = value.page;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(descriptor);
      Lazy[] serializers = ShelfIssuesResponse.serializers;
      // The optional page is written when set or when defaults are encoded.
      if (output.I(descriptor) || page != null) {
         output.encodeNullableSerializableElement(descriptor, 0, ShelfPageSerializer.INSTANCE, page);
      }
      // content is written on every call, after the page, in keeping with its required status.
      output.encodeSerializableElement(descriptor, 1, (KSerializer)serializers[1].getValue(), value.content);
      output.endStructure(descriptor);
   }
}
