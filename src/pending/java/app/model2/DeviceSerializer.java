/*
 * Converts Device to and from kotlinx.serialization structures with a fifteen-element descriptor
 * in which only id is required. deserialize gathers decoded values into locals and a presence
 * mask, and rejects input lacking id through the plugin's missing-field exception. It then builds
 * a Device with its no-argument constructor and assigns each field directly, using null for any
 * element whose bit is clear. serialize writes id unconditionally and each of the fourteen
 * nullable elements only when its guard holds. The descriptor order, childSerializers array,
 * switch cases, mask bits and encoder indices must all agree.
 */
package app.model2;

import java.util.Date;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import app.errors.UnknownFieldThrower;
import app.util3.KotlinDateSerializer;

public final class DeviceSerializer implements GeneratedSerializer {
   /**
    * INSTANCE is initialized before the static block runs, since static initializers execute in
    * text order, so the descriptor gets a live reference.
    */
   public static final DeviceSerializer INSTANCE = new DeviceSerializer();
   private static final SerialDescriptor descriptor;

   static {
      // 15 is the element count; indices follow the addElement order, so id is 0 and aboLoggedIn
      // is 14.
      PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.Device", INSTANCE, 15);
      // id is the only element flagged false, meaning not optional; deserialize enforces its
      // presence after the loop.
      generatedDescriptor.addElement("id", false);
      generatedDescriptor.addElement("aboId", true);
      generatedDescriptor.addElement("adminDevice", true);
      generatedDescriptor.addElement("alwaysAuthorized", true);
      generatedDescriptor.addElement("clientVersion", true);
      generatedDescriptor.addElement("deviceLog", true);
      generatedDescriptor.addElement("deviceType", true);
      generatedDescriptor.addElement("locale", true);
      generatedDescriptor.addElement("pushToken", true);
      generatedDescriptor.addElement("region", true);
      generatedDescriptor.addElement("registrationTime", true);
      generatedDescriptor.addElement("freedaysExpiredTime", true);
      generatedDescriptor.addElement("osVersion", true);
      generatedDescriptor.addElement("deviceModel", true);
      generatedDescriptor.addElement("aboLoggedIn", true);
      descriptor = generatedDescriptor;
   }

   @Override
   public final KSerializer[] childSerializers() {
      // Each slot's index matches a descriptor element; id uses the plain string serializer, while
      // every other slot is a nullable-wrapped string, boolean or date serializer.
      KSerializer[] serializers = new KSerializer[15];
      serializers[0] = StringSerializer.INSTANCE;
      serializers[1] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      serializers[2] = BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE);
      serializers[3] = BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE);
      serializers[4] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      serializers[5] = BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE);
      serializers[6] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      serializers[7] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      serializers[8] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      serializers[9] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      // registrationTime and freedaysExpiredTime go through KotlinDateSerializer wrapped as
      // nullable, the same serializer that deserialize and serialize pass for indices 10 and 11.
      serializers[10] = BuiltinSerializersKt.getNullable(KotlinDateSerializer.INSTANCE);
      serializers[11] = BuiltinSerializersKt.getNullable(KotlinDateSerializer.INSTANCE);
      serializers[12] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      serializers[13] = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      serializers[14] = BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE);
      return serializers;
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeDecoder input = decoder.beginStructure(descriptor);
      // Bit n of bitMask0 is set when element index n is decoded, so bit values run from 1 for id
      // up to 16384 for aboLoggedIn.
      int bitMask0 = 0;
      String id = null;
      String aboId = null;
      // Boolean locals use the boxed type so that both absence and an explicit null can be held as
      // null.
      Boolean isAdminDevice = null;
      Boolean isAlwaysAuthorized = null;
      String clientVersion = null;
      Boolean isDeviceLog = null;
      String deviceType = null;
      String locale = null;
      String pushToken = null;
      String region = null;
      Date registrationTime = null;
      Date freedaysExpiredTime = null;
      String osVersion = null;
      String deviceModel = null;
      Boolean aboLoggedIn = null;
      boolean done = false;

      // Each bit of bitMask0 records an element that was present in the input.
      while(!done) {
         // decodeElementIndex yields indices in the order the decoder meets them, not necessarily
         // 0 to 14, and -1 when the structure ends.
         int index = input.decodeElementIndex(descriptor);
         switch (index) {
            case -1:
               done = true;
               break;
            case 0:
               // id is decoded as a non-null string, unlike the nullable calls in every other
               // case.
               id = input.decodeStringElement(descriptor, 0);
               bitMask0 |= 1;
               break;
            case 1:
               // Each nullable decode passes the current local as the previous value and stores
               // the result, which is null when the input holds an explicit null.
               aboId = (String)input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, aboId);
               bitMask0 |= 2;
               break;
            case 2:
               isAdminDevice = (Boolean)input.decodeNullableSerializableElement(descriptor, 2, BooleanSerializer.INSTANCE, isAdminDevice);
               bitMask0 |= 4;
               break;
            case 3:
               isAlwaysAuthorized = (Boolean)input.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, isAlwaysAuthorized);
               bitMask0 |= 8;
               break;
            case 4:
               clientVersion = (String)input.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, clientVersion);
               bitMask0 |= 16;
               break;
            case 5:
               isDeviceLog = (Boolean)input.decodeNullableSerializableElement(descriptor, 5, BooleanSerializer.INSTANCE, isDeviceLog);
               bitMask0 |= 32;
               break;
            case 6:
               deviceType = (String)input.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, deviceType);
               bitMask0 |= 64;
               break;
            case 7:
               locale = (String)input.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, locale);
               bitMask0 |= 128;
               break;
            case 8:
               pushToken = (String)input.decodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, pushToken);
               bitMask0 |= 256;
               break;
            case 9:
               region = (String)input.decodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, region);
               bitMask0 |= 512;
               break;
            case 10:
               // The cast to Date relies on KotlinDateSerializer producing Date values; any other
               // type would throw ClassCastException here.
               registrationTime = (Date)input.decodeNullableSerializableElement(descriptor, 10, KotlinDateSerializer.INSTANCE, registrationTime);
               bitMask0 |= 1024;
               break;
            case 11:
               freedaysExpiredTime = (Date)input.decodeNullableSerializableElement(descriptor, 11, KotlinDateSerializer.INSTANCE, freedaysExpiredTime);
               bitMask0 |= 2048;
               break;
            case 12:
               osVersion = (String)input.decodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, osVersion);
               bitMask0 |= 4096;
               break;
            case 13:
               deviceModel = (String)input.decodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, deviceModel);
               bitMask0 |= 8192;
               break;
            case 14:
               aboLoggedIn = (Boolean)input.decodeNullableSerializableElement(descriptor, 14, BooleanSerializer.INSTANCE, aboLoggedIn);
               // 16384 is 1 shifted left by 14, the bit for the last element index.
               bitMask0 |= 16384;
               break;
            default:
               // An index outside -1 to 14 is handed to throwUnknownField; deserialize returns
               // null if that call returns.
               UnknownFieldThrower.throwUnknownField(index);
               return null;
         }
      }

      // The structure is closed before the id check, so a missing id is reported only after all
      // elements have been consumed.
      input.endStructure(descriptor);
      // Example: input with only aboId and locale gives bitMask0 = 2 | 128 = 130, and 130 & 1 is
      // 0, so the missing-field path runs; adding id makes it 131 and construction goes ahead.
      if(1 != (bitMask0 & 1)) {
         // The second argument 1 is the mask of required elements, so id is the only element this
         // call can report as missing.
         PluginExceptionsKt.throwMissingFieldException(bitMask0, 1, DeviceSerializer.descriptor);
         throw null;
      } else {
         // Device is built with its no-argument constructor and then filled by direct field writes
         // rather than through a mask-taking constructor.
         Device device = new Device();
         // id is copied without a bit test because the check above has already guaranteed bit 0.
         device.id = id;
         // A clear bit means the element never appeared and its local is still null, so an absent
         // element leaves the field null; a present explicit null also gives null.
         if((bitMask0 & 2) == 0) {
            device.aboId = null;
         } else {
            device.aboId = aboId;
         }

         if((bitMask0 & 4) == 0) {
            device.adminDevice = null;
         } else {
            device.adminDevice = isAdminDevice;
         }

         if((bitMask0 & 8) == 0) {
            device.alwaysAuthorized = null;
         } else {
            device.alwaysAuthorized = isAlwaysAuthorized;
         }

         if((bitMask0 & 16) == 0) {
            device.clientVersion = null;
         } else {
            device.clientVersion = clientVersion;
         }

         if((bitMask0 & 32) == 0) {
            device.deviceLog = null;
         } else {
            device.deviceLog = isDeviceLog;
         }

         if((bitMask0 & 64) == 0) {
            device.deviceType = null;
         } else {
            device.deviceType = deviceType;
         }

         if((bitMask0 & 128) == 0) {
            device.locale = null;
         } else {
            device.locale = locale;
         }

         if((bitMask0 & 256) == 0) {
            device.pushToken = null;
         } else {
            device.pushToken = pushToken;
         }

         if((bitMask0 & 512) == 0) {
            device.region = null;
         } else {
            device.region = region;
         }

         if((bitMask0 & 1024) == 0) {
            device.registrationTime = null;
         } else {
            device.registrationTime = registrationTime;
         }

         if((bitMask0 & 2048) == 0) {
            device.freedaysExpiredTime = null;
         } else {
            device.freedaysExpiredTime = freedaysExpiredTime;
         }

         if((bitMask0 & 4096) == 0) {
            device.osVersion = null;
         } else {
            device.osVersion = osVersion;
         }

         if((bitMask0 & 8192) == 0) {
            device.deviceModel = null;
         } else {
            device.deviceModel = deviceModel;
         }

         // Both branches for the last field return the finished device, so construction ends here
         // either way.
         if((bitMask0 & 16384) == 0) {
            device.aboLoggedIn = null;
            return device;
         } else {
            device.aboLoggedIn = aboLoggedIn;
            return device;
         }
      }
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   @Override
   public final void serialize(Encoder encoder, Object o) {
      // The cast expects a Device; any other object throws ClassCastException before
      // beginStructure is called.
      Device value = (Device)o;
      SerialDescriptor descriptor = this.getDescriptor();
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // id is written first and with no null check, matching its index 0 and required status.
      output.encodeStringElement(descriptor, 0, value.id);
      // Optional elements are written when set or when defaults are encoded.
      if (output.I(descriptor) || value.aboId != null) {
         output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, value.aboId);
      }
      if (output.I(descriptor) || value.adminDevice != null) {
         output.encodeNullableSerializableElement(descriptor, 2, BooleanSerializer.INSTANCE, value.adminDevice);
      }
      if (output.I(descriptor) || value.alwaysAuthorized != null) {
         output.encodeNullableSerializableElement(descriptor, 3, BooleanSerializer.INSTANCE, value.alwaysAuthorized);
      }
      if (output.I(descriptor) || value.clientVersion != null) {
         output.encodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, value.clientVersion);
      }
      if (output.I(descriptor) || value.deviceLog != null) {
         output.encodeNullableSerializableElement(descriptor, 5, BooleanSerializer.INSTANCE, value.deviceLog);
      }
      if (output.I(descriptor) || value.deviceType != null) {
         output.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, value.deviceType);
      }
      if (output.I(descriptor) || value.locale != null) {
         output.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, value.locale);
      }
      if (output.I(descriptor) || value.pushToken != null) {
         output.encodeNullableSerializableElement(descriptor, 8, StringSerializer.INSTANCE, value.pushToken);
      }
      if (output.I(descriptor) || value.region != null) {
         output.encodeNullableSerializableElement(descriptor, 9, StringSerializer.INSTANCE, value.region);
      }
      // Each guard is evaluated on its own, so a Device with only id and registrationTime set
      // writes indices 0 and 10 when output.I(descriptor) is false.
      if (output.I(descriptor) || value.registrationTime != null) {
         output.encodeNullableSerializableElement(descriptor, 10, KotlinDateSerializer.INSTANCE, value.registrationTime);
      }
      if (output.I(descriptor) || value.freedaysExpiredTime != null) {
         output.encodeNullableSerializableElement(descriptor, 11, KotlinDateSerializer.INSTANCE, value.freedaysExpiredTime);
      }
      if (output.I(descriptor) || value.osVersion != null) {
         output.encodeNullableSerializableElement(descriptor, 12, StringSerializer.INSTANCE, value.osVersion);
      }
      if (output.I(descriptor) || value.deviceModel != null) {
         output.encodeNullableSerializableElement(descriptor, 13, StringSerializer.INSTANCE, value.deviceModel);
      }
      if (output.I(descriptor) || value.aboLoggedIn != null) {
         output.encodeNullableSerializableElement(descriptor, 14, BooleanSerializer.INSTANCE, value.aboLoggedIn);
      }
      // endStructure must follow the last element write to close the scope that beginStructure
      // opened.
      output.endStructure(descriptor);
   }
}
