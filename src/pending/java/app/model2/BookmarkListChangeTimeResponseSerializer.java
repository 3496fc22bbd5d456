/*
 * Reads and writes BookmarkListChangeTimeResponse, whose only element is an optional, nullable
 * string at index 0. deserialize loops until the decoder reports -1, keeps the last decoded
 * changeTime and passes a presence mask of 0 or 1 to the constructor. serialize writes changeTime
 * only under the condition commented there.
 */
package app.model2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import app.errors.UnknownFieldThrower;

public final class BookmarkListChangeTimeResponseSerializer implements GeneratedSerializer {
   /**
    * INSTANCE precedes the static block in text, so the descriptor receives a non-null reference
    * to this serializer.
    */
   public static final BookmarkListChangeTimeResponseSerializer INSTANCE = new BookmarkListChangeTimeResponseSerializer();
   private static final SerialDescriptor descriptor;

   static {
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.BookmarkListChangeTimeResponse", INSTANCE, 1);
      generatedDescriptor.addElement("changeTime", true);
      descriptor = generatedDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      KSerializer[] serializers = new KSerializer[1];
      // Index 0 of this array pairs with the single changeTime element; the nullable wrapper lets
      // an explicit null decode to a null changeTime.
      serializers[0] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      return serializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(descriptor);
      boolean done = false;
      int bitMask0 = 0;
      String changeTime = null;

      while(!done) {
         int index = input.decodeElementIndex(descriptor);
         switch (index) {
            case -1:
               done = true;
               break;
            case 0:
               changeTime = (String)input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, changeTime);
               // With one element, assigning 1 gives the same mask as or-ing would; an absent key
               // leaves it at 0, so an empty structure yields mask 0 and a null changeTime.
               bitMask0 = 1;
               break;
            default:
               // Any index besides -1 and 0 reaches here; deserialize returns null if
               // throwUnknownField returns.
               UnknownFieldThrower.throwUnknownField(index);
               return null;
         }
      }

      input.endStructure(descriptor);
      return new BookmarkListChangeTimeResponse(bitMask0, changeTime);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object o) {
      BookmarkListChangeTimeResponse value = (BookmarkListChangeTimeResponse)o;
      // changeTime is read once into a local and used for both the condition and the write.
      String changeTime = value.changeTime;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // The optional element is written when set or when defaults are encoded.
      if (output.I(descriptor) || changeTime != null) {
         output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, changeTime);
      }
      output.endStructure(descriptor);
   }
}
