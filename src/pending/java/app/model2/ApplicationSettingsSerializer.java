package app.model2;

import java.time.LocalDate;

import app.util3.LocalDateSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

public final class ApplicationSettingsSerializer implements GeneratedSerializer {
    public static final ApplicationSettingsSerializer instance;
    private static final SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        // Position in this array must match the descriptor index. Entry 1 is the nullable int for
        // availablePeriod, entry 5 wraps LocalDateSerializer, and entries 9 to 12 wrap the nested
        // serializers in the same order that deserialize uses them.
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        KSerializer nullableStringSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer[]{
                nullableStringSerializer,
                BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(stringSerializer),
                BuiltinSerializersKt.getNullable(LocalDateSerializer.INSTANCE),
                BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(intSerializer),
                BuiltinSerializersKt.getNullable(ClientUpdateInfoSerializer.instance),
                BuiltinSerializersKt.getNullable(FeaturesSerializer.instance),
                BuiltinSerializersKt.getNullable(AboSettingsSerializer.instance),
                BuiltinSerializersKt.getNullable(StatisticsTrackerSettingsSerializer.instance)
        };
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor = getDescriptor();
        CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
        // The locals start as null, so an element that never appears stays null. The mask, not the
        // local, records whether an element was seen.
        String appShortcut = null;
        Integer availablePeriod = null;
        String emergencyStatusUrl = null;
        String emergencyStatusUsername = null;
        String emergencyStatusPassword = null;
        LocalDate powerSearchAvailableSince = null;
        Integer serverVersion = null;
        Integer publicationInterval = null;
        Integer semanticSearchPeriod = null;
        ClientUpdateInfo updateInfo = null;
        ApplicationFeatures features = null;
        AboSettings aboSettings = null;
        StatisticsTrackerSettings statisticsTrackerSettings = null;
        // Element i sets bit 1 << i, so index 12 sets 4096. A structure holding elements 0, 1 and
        // 9 ends with 1 | 2 | 512 = 515.
        int bitMask = 0;
        boolean running = true;
        while (running) {
            // Elements may arrive in any order, and -1 ends the loop.
            int index = compositeDecoder.decodeElementIndex(descriptor);
            switch (index) {
                case -1:
                    running = false; break;
                case 0:
                    appShortcut = (String)compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, appShortcut);
                    bitMask |= 1; break;
                case 1:
                    availablePeriod = (Integer)compositeDecoder.decodeNullableSerializableElement(descriptor, 1, IntSerializer.INSTANCE, availablePeriod);
                    bitMask |= 2; break;
                case 2:
                    emergencyStatusUrl = (String)compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, emergencyStatusUrl);
                    bitMask |= 4; break;
                case 3:
                    emergencyStatusUsername = (String)compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, emergencyStatusUsername);
                    bitMask |= 8; break;
                case 4:
                    emergencyStatusPassword = (String)compositeDecoder.decodeNullableSerializableElement(descriptor, 4, StringSerializer.INSTANCE, emergencyStatusPassword);
                    bitMask |= 16; break;
                case 5:
                    powerSearchAvailableSince = (LocalDate)compositeDecoder.decodeNullableSerializableElement(descriptor, 5, LocalDateSerializer.INSTANCE, powerSearchAvailableSince);
                    bitMask |= 32; break;
                case 6:
                    serverVersion = (Integer)compositeDecoder.decodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, serverVersion);
                    bitMask |= 64; break;
                case 7:
                    publicationInterval = (Integer)compositeDecoder.decodeNullableSerializableElement(descriptor, 7, IntSerializer.INSTANCE, publicationInterval);
                    bitMask |= 128; break;
                case 8:
                    semanticSearchPeriod = (Integer)compositeDecoder.decodeNullableSerializableElement(descriptor, 8, IntSerializer.INSTANCE, semanticSearchPeriod);
                    bitMask |= 256; break;
                case 9:
                    updateInfo = (ClientUpdateInfo)compositeDecoder.decodeNullableSerializableElement(descriptor, 9, ClientUpdateInfoSerializer.instance, updateInfo);
                    bitMask |= 512; break;
                case 10:
                    features = (ApplicationFeatures)compositeDecoder.decodeNullableSerializableElement(descriptor, 10, FeaturesSerializer.instance, features);
                    bitMask |= 1024; break;
                case 11:
                    aboSettings = (AboSettings)compositeDecoder.decodeNullableSerializableElement(descriptor, 11, AboSettingsSerializer.instance, aboSettings);
                    bitMask |= 2048; break;
                case 12:
                    statisticsTrackerSettings = (StatisticsTrackerSettings)compositeDecoder.decodeNullableSerializableElement(descriptor, 12, StatisticsTrackerSettingsSerializer.instance, statisticsTrackerSettings);
                    bitMask |= 4096; break;
                default:
                    // An index outside 0..12 goes to cn.a_2.a, after which deserialize returns
                    // null.
                    cn.a_2.a(index);
                    return null;
            }
        }
        compositeDecoder.endStructure(descriptor);
        // Bit 2 belongs to availablePeriod. A null value still counts as present, so only a
        // missing element fails here. For example, if only appShortcut was read the mask is 1, 1 &
        // 2 is 0, and the missing-field exception is thrown with seen mask 1 and required mask 2.
        if ((bitMask & 2) == 0) {
            PluginExceptionsKt.throwMissingFieldException(bitMask, 2, getDescriptor());
            return null; // unreachable
        }
        // The result is filled field by field rather than through a constructor. Its id is set to
        // 1 whatever the input holds.
        ApplicationSettings settings = new ApplicationSettings();
        settings.id = 1L;
        // Each optional field takes its local only when its bit is set. Since unset locals are
        // already null, the field gets null for any element that was not read.
        settings.appShortcut = (bitMask & 1) != 0 ? appShortcut : null;
        // availablePeriod needs no bit test, because the check above has already ensured that bit
        // 2 is set.
        settings.availablePeriod = availablePeriod;
        settings.emergencyStatusUrl = (bitMask & 4) != 0 ? emergencyStatusUrl : null;
        settings.emergencyStatusUsername = (bitMask & 8) != 0 ? emergencyStatusUsername : null;
        settings.emergencyStatusPassword = (bitMask & 16) != 0 ? emergencyStatusPassword : null;
        settings.powerSearchAvailableSince = (bitMask & 32) != 0 ? powerSearchAvailableSince : null;
        settings.serverVersion = (bitMask & 64) != 0 ? serverVersion : null;
        settings.publicationInterval = (bitMask & 128) != 0 ? publicationInterval : null;
        settings.semanticSearchPeriod = (bitMask & 256) != 0 ? semanticSearchPeriod : null;
        // Elements 9 to 12 land in fields whose names differ from the element names: updateInfo
        // goes to uiSettings, features to trackingSettings, aboSettings to offlineSettings and
        // statisticsTrackerSettings to paywallSettings. serialize reads the same four fields back
        // out for the same indices.
        settings.uiSettings = (bitMask & 512) != 0 ? updateInfo : null;
        settings.trackingSettings = (bitMask & 1024) != 0 ? features : null;
        settings.offlineSettings = (bitMask & 2048) != 0 ? aboSettings : null;
        settings.paywallSettings = (bitMask & 4096) != 0 ? statisticsTrackerSettings : null;
        return settings;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ApplicationSettings appSettings = (ApplicationSettings)value;
        String appShortcut = appSettings.appShortcut;
        // Every element is written between beginStructure and endStructure, and the order of the
        // encode calls below sets the element order of the output, starting with index 0.
        CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
        if (compositeEncoder.I(descriptor) || appShortcut != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, appShortcut);
        }

        IntSerializer intSerializer = IntSerializer.INSTANCE;
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        LocalDateSerializer localDateSerializer = LocalDateSerializer.INSTANCE;
        ClientUpdateInfoSerializer clientUpdateInfoSerializer = ClientUpdateInfoSerializer.instance;
        AboSettingsSerializer aboSettingsSerializer = AboSettingsSerializer.instance;

        Integer availablePeriod = appSettings.availablePeriod;
        StatisticsTrackerSettings paywallSettings = appSettings.paywallSettings;
        AboSettings offlineSettings = appSettings.offlineSettings;
        ApplicationFeatures features = appSettings.trackingSettings;
        Integer semanticSearchPeriod = appSettings.semanticSearchPeriod;
        Integer publicationInterval = appSettings.publicationInterval;
        Integer serverVersion = appSettings.serverVersion;
        LocalDate powerSearchAvailableSince = appSettings.powerSearchAvailableSince;
        String emergencyStatusPassword = appSettings.emergencyStatusPassword;
        String emergencyStatusUsername = appSettings.emergencyStatusUsername;
        String emergencyStatusUrl = appSettings.emergencyStatusUrl;

        // availablePeriod is required, so it is written without a guard, and as null when the
        // field is null.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, intSerializer, availablePeriod);
        if (compositeEncoder.I(descriptor) || emergencyStatusUrl != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, stringSerializer, emergencyStatusUrl);
        }
        if (compositeEncoder.I(descriptor) || emergencyStatusUsername != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 3, stringSerializer, emergencyStatusUsername);
        }
        if (compositeEncoder.I(descriptor) || emergencyStatusPassword != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 4, stringSerializer, emergencyStatusPassword);
        }
        if (compositeEncoder.I(descriptor) || powerSearchAvailableSince != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 5, localDateSerializer, powerSearchAvailableSince);
        }
        if (compositeEncoder.I(descriptor) || serverVersion != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 6, intSerializer, serverVersion);
        }
        if (compositeEncoder.I(descriptor) || publicationInterval != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 7, intSerializer, publicationInterval);
        }
        if (compositeEncoder.I(descriptor) || semanticSearchPeriod != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 8, intSerializer, semanticSearchPeriod);
        }
        // Indices 9 to 12 pair uiSettings, trackingSettings, offlineSettings and paywallSettings
        // with the same nested serializers that deserialize uses for those indices.
        if (compositeEncoder.I(descriptor) || appSettings.uiSettings != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 9, clientUpdateInfoSerializer, appSettings.uiSettings);
        }
        if (compositeEncoder.I(descriptor) || features != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 10, FeaturesSerializer.instance, features);
        }
        if (compositeEncoder.I(descriptor) || offlineSettings != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 11, aboSettingsSerializer, offlineSettings);
        }
        if (compositeEncoder.I(descriptor) || paywallSettings != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 12, StatisticsTrackerSettingsSerializer.instance, paywallSettings);
        }
        compositeEncoder.endStructure(descriptor);
    }

    static {
        ApplicationSettingsSerializer serializerInstance = new ApplicationSettingsSerializer();
        instance = serializerInstance;
        // The count 13 must equal the number of addElement calls, and their order assigns the
        // indices 0 to 12.
        PluginGeneratedSerialDescriptor serialDesc = new PluginGeneratedSerialDescriptor("at.apa.pdfwlclient.data.model.api.ApplicationSettings", serializerInstance, 13);
        serialDesc.addElement("appShortcut", true);
        // availablePeriod is the only element flagged required (false). That is why deserialize
        // checks bit 2 and serialize writes this element without a guard.
        serialDesc.addElement("availablePeriod", false);
        serialDesc.addElement("emergencyStatusUrl", true);
        serialDesc.addElement("emergencyStatusUsername", true);
        serialDesc.addElement("emergencyStatusPassword", true);
        serialDesc.addElement("powerSearchAvailableSince", true);
        serialDesc.addElement("serverVersion", true);
        serialDesc.addElement("publicationInterval", true);
        serialDesc.addElement("semanticSearchPeriod", true);
        serialDesc.addElement("updateInfo", true);
        serialDesc.addElement("features", true);
        serialDesc.addElement("aboSettings", true);
        serialDesc.addElement("statisticsTrackerSettings", true);
        descriptor = serialDesc;
    }
}
