/*
 * Reads and writes FenlaTroAdBanner as four elements: type and url as strings, width and height as
 * ints, none flagged optional. deserialize collects them together with a presence mask and hands
 * both to the FenlaTroAdBanner constructor. serialize writes all four in index order with no
 * conditions.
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
import app.errors.UnknownFieldThrower;

public final class FenlaTroAdBannerSerializer implements GeneratedSerializer {
   /**
    * INSTANCE is set before the static block, so the descriptor constructor gets a non-null
    * serializer reference.
    */
   public static final FenlaTroAdBannerSerializer INSTANCE = new FenlaTroAdBannerSerializer();
   private static final SerialDescriptor descriptor;

   static {
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.AdWrapper.FenlaTroAdBanner", INSTANCE, 4);
      // Each element is added with false, so the descriptor lists all four as required.
      generatedDescriptor.addElement("type", false);
      generatedDescriptor.addElement("url", false);
      generatedDescriptor.addElement("width", false);
      generatedDescriptor.addElement("height", false);
      descriptor = generatedDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // Slots 0 to 3 line up with type, url, width and height; none is nullable-wrapped.
      KSerializer[] serializers = new KSerializer[4];
      serializers[0] = StringSerializer.INSTANCE;
      serializers[1] = StringSerializer.INSTANCE;
      serializers[2] = IntSerializer.INSTANCE;
      serializers[3] = IntSerializer.INSTANCE;
      return serializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(descriptor);
      boolean done = false;
      int bitMask0 = 0;
      // width and height start at 0, so an element missing from the input reaches the constructor
      // as 0 with its mask bit clear.
      int width = 0;
      int height = 0;
      String type = null;
      String url = null;

      while(!done) {
         int index = input.decodeElementIndex(descriptor);
         switch (index) {
            case -1:
               done = true;
               break;
            case 0:
               type = input.decodeStringElement(descriptor, 0);
               bitMask0 |= 1;
               break;
            case 1:
               url = input.decodeStringElement(descriptor, 1);
               bitMask0 |= 2;
               break;
            case 2:
               // decodeIntElement returns a primitive int, so width and height can never hold
               // null.
               width = input.decodeIntElement(descriptor, 2);
               bitMask0 |= 4;
               break;
            case 3:
               height = input.decodeIntElement(descriptor, 3);
               bitMask0 |= 8;
               break;
            default:
               // Indices outside -1 to 3 go to throwUnknownField; deserialize returns null if that
               // call returns.
               UnknownFieldThrower.throwUnknownField(index);
               return null;
         }
      }

      input.endStructure(descriptor);
      // Constructor arguments are ordered mask, width, height, type, url, unlike the element
      // order; with all four present the mask is 1 | 2 | 4 | 8 = 15.
      return new FenlaTroAdBanner(bitMask0, width, height, type, url);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object o) {
      FenlaTroAdBanner value = (FenlaTroAdBanner)o;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // All four elements are written on every call, with the strings at indices 0 and 1 first.
      output.encodeStringElement(descriptor, 0, value.type);
      output.encodeStringElement(descriptor, 1, value.url);
      output.k(2, value.width, descriptor);
      output.k(3, value.height, descriptor);
      output.endStructure(descriptor);
   }
}
