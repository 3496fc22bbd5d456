/*
 * Converts AboUserInfo to and from kotlinx.serialization structures using a five-element
 * descriptor built once at class load. deserialize reads elements in whatever order the decoder
 * reports them and records each seen index in a bit mask. That mask goes to the AboUserInfo
 * constructor along with the values. serialize always writes userId and username and writes the
 * three nullable elements only under the condition in its comment. The descriptor,
 * childSerializers and both methods share one index order, so moving an element means changing all
 * four together.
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
import kotlinx.serialization.json.c_2;
import ar.v_2;
import app.errors.UnknownFieldThrower;

public final class AboUserInfoSerializer implements GeneratedSerializer {
   /**
    * INSTANCE is declared before the static block, and static initializers run in text order, so
    * it is already set when the block passes it to the descriptor.
    */
   public static final AboUserInfoSerializer INSTANCE = new AboUserInfoSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // The count 5 must equal the number of addElement calls; each element's index is its call
      // order, and the boolean marks it optional.
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.AboUserInfo", INSTANCE, 5);
      generatedDescriptor.addElement("userId", false);
      generatedDescriptor.addElement("username", false);
      generatedDescriptor.addElement("displayName", true);
      generatedDescriptor.addElement("freedaysEnd", true);
      generatedDescriptor.addElement("analyticsParams", true);
      descriptor = generatedDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Array positions match descriptor indices: two plain string serializers for the required
      // userId and username, then nullable wrappers for the three optional elements.
      return new KSerializer[]{stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(v_2.a)};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(descriptor);
      boolean done = false;
      int bitMask0 = 0;
      String userId = null;
      String username = null;
      String displayName = null;
      String freedaysEnd = null;
      c_2 analyticsParams = null;

      // Each bit of bitMask0 records an element that was present in the input.
      while(!done) {
         int index = input.decodeElementIndex(descriptor);
         switch (index) {
            case -1:
               done = true;
               break;
            case 0:
               userId = input.decodeStringElement(descriptor, 0);
               bitMask0 |= 1;
               break;
            case 1:
               username = input.decodeStringElement(descriptor, 1);
               bitMask0 |= 2;
               break;
            case 2:
               displayName = (String)input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, displayName);
               bitMask0 |= 4;
               break;
            case 3:
               freedaysEnd = (String)input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, freedaysEnd);
               bitMask0 |= 8;
               break;
            case 4:
               analyticsParams = (c_2)input.decodeNullableSerializableElement(descriptor, 4, v_2.a, analyticsParams);
               bitMask0 |= 16;
               break;
            default:
               // Any index other than -1 and 0 to 4 goes here; if throwUnknownField returns,
               // deserialize yields null instead of a partial object.
               UnknownFieldThrower.throwUnknownField(index);
               return null;
         }
      }

      // endStructure closes the scope opened by beginStructure and must come after the last
      // element read.
      input.endStructure(descriptor);
      // Example: input with userId, username and freedaysEnd leaves bitMask0 = 1 | 2 | 8 = 11, and
      // displayName and analyticsParams stay null.
      return new AboUserInfo(bitMask0, userId, username, displayName, freedaysEnd, analyticsParams);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object o) {
      AboUserInfo value = (AboUserInfo)o;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // userId and username are written unconditionally and first, matching their indices 0 and 1.
      output.encodeStringElement(descriptor, 0, value.userId);
      output.encodeStringElement(descriptor, 1, value.username);
      // Optional elements are written when set or when defaults are encoded.
      if (output.I(descriptor) || value.displayName != null) {
         output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, value.displayName);
      }
      if (output.I(descriptor) || value.freedaysEnd != null) {
         output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, value.freedaysEnd);
      }
      if (output.I(descriptor) || value.analyticsParams != null) {
         output.encodeNullableSerializableElement(descriptor, 4, v_2.a, value.analyticsParams);
      }
      output.endStructure(descriptor);
   }
}
