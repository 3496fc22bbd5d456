/*
 * Builds the kotlinx serializers for the top-level navigation destinations, chosen by classId.
 * Each destination class wraps one id in a Lazy, so its serializer is made on first request and
 * then reused. Ids 0 to 4 and 7 to 9 each give an object serializer for one singleton under its
 * serial name, and id 6 gives the sealed serializer over all eight.
 */
package app.main2;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

public final class DestinationProvider implements Function0 {
    /**
     * Mapping: 0 FenlaTro, 1 LiveContent, 2 CalviTra, 3 NewsTicker, 4 Personal, 6 the sealed
     * parent, 7 AccessibilityShelf, 8 AppSwitch, 9 Dashboard.
     */
    public final int classId;

    public DestinationProvider(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The first argument is the serial name, which is written as the type
                // discriminator when a destination is encoded through the sealed serializer of id
                // 6. Changing it changes the encoded form, and values encoded earlier can then no
                // longer be read.
                return new ObjectSerializer("at.apa.pdfwlclient.ui.main.TopLevelDestination.FenlaTro", FenlaTroDestination.INSTANCE, new Annotation[0]);
            case 1:
                return new ObjectSerializer("at.apa.pdfwlclient.ui.main.TopLevelDestination.LiveContent", LiveContentDestination.INSTANCE, new Annotation[0]);
            case 2:
                return new ObjectSerializer("at.apa.pdfwlclient.ui.main.TopLevelDestination.CalviTra", CalviTraDestination.INSTANCE, new Annotation[0]);
            case 3:
                return new ObjectSerializer("at.apa.pdfwlclient.ui.main.TopLevelDestination.NewsTicker", NewsTickerDestination.INSTANCE, new Annotation[0]);
            case 4:
                return new ObjectSerializer("at.apa.pdfwlclient.ui.main.TopLevelDestination.Personal", PersonalDestination.INSTANCE, new Annotation[0]);
            // Id 6 uses NavigationDestination as its base class; decoding a discriminator that
            // matches none of the eight subclasses fails.
            case 6:
                // The subclass array and the serializer array are matched by position. Reordering one
                // without the other pairs a class with the wrong serializer. Each destination's own
                // (cached) object serializer, built by the cases around this one, serves here too.
                return new kotlinx.serialization.SealedClassSerializer("at.apa.pdfwlclient.ui.main.TopLevelDestination",
                        kotlin.jvm.JvmClassMappingKt.getKotlinClass(NavigationDestination.class),
                        new kotlin.reflect.KClass[]{
                                kotlin.jvm.JvmClassMappingKt.getKotlinClass(TopLevelAccessibilityShelf.class),
                                kotlin.jvm.JvmClassMappingKt.getKotlinClass(TopLevelAppSwitch.class),
                                kotlin.jvm.JvmClassMappingKt.getKotlinClass(DashboardDestination.class),
                                kotlin.jvm.JvmClassMappingKt.getKotlinClass(FenlaTroDestination.class),
                                kotlin.jvm.JvmClassMappingKt.getKotlinClass(LiveContentDestination.class),
                                kotlin.jvm.JvmClassMappingKt.getKotlinClass(CalviTraDestination.class),
                                kotlin.jvm.JvmClassMappingKt.getKotlinClass(NewsTickerDestination.class),
                                kotlin.jvm.JvmClassMappingKt.getKotlinClass(PersonalDestination.class)},
                        new kotlinx.serialization.KSerializer[]{
                                TopLevelAccessibilityShelf.INSTANCE.serializer(),
                                TopLevelAppSwitch.INSTANCE.serializer(),
                                DashboardDestination.INSTANCE.serializer(),
                                FenlaTroDestination.INSTANCE.serializer(),
                                LiveContentDestination.INSTANCE.serializer(),
                                CalviTraDestination.INSTANCE.serializer(),
                                NewsTickerDestination.INSTANCE.serializer(),
                                PersonalDestination.INSTANCE.serializer()},
                        new Annotation[0]);
            case 7:
                // The singleton passed here is the instance the serializer returns when decoding,
                // so decoding never creates a second AccessibilityShelf.
                return new ObjectSerializer("at.apa.pdfwlclient.ui.main.TopLevelDestination.AccessibilityShelf", TopLevelAccessibilityShelf.INSTANCE, new Annotation[0]);
            case 8:
                return new ObjectSerializer("at.apa.pdfwlclient.ui.main.TopLevelDestination.AppSwitch", TopLevelAppSwitch.INSTANCE, new Annotation[0]);
            case 9:
                return new ObjectSerializer("at.apa.pdfwlclient.ui.main.TopLevelDestination.Dashboard", DashboardDestination.INSTANCE, new Annotation[0]);
            case 5:
                // Id 5 never yields a serializer. It reports an unexpected call and then
                // throws, and any id other than 0 to 9 throws IllegalStateException.
                androidx.compose.runtime.ComposerKt.composeRuntimeError("Unexpected call to default provider");
                throw new kotlin.KotlinNothingValueException();
            default:
                // Any other id, such as 10 or -1, ends here.
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
        }
    }
}
