package app.main2;

import java.lang.annotation.Annotation;

import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

/**
 * Builds the serializers for the top-level destinations on demand. The serial names go into the
 * encoded form, so renaming one stops earlier encodings from decoding.
 */
public final class DestinationProvider implements Function0 {
    public final int classId;

    public DestinationProvider(int i) {
        this.classId = i;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                return new ObjectSerializer("at.apa.pdfwlclient.ui.main.TopLevelDestination.FenlaTro", FenlaTroDestination.INSTANCE, new Annotation[0]);
            case 1:
                return new ObjectSerializer("at.apa.pdfwlclient.ui.main.TopLevelDestination.LiveContent", LiveContentDestination.INSTANCE, new Annotation[0]);
            case 2:
                return new ObjectSerializer("at.apa.pdfwlclient.ui.main.TopLevelDestination.CalviTra", CalviTraDestination.INSTANCE, new Annotation[0]);
            case 3:
                return new ObjectSerializer("at.apa.pdfwlclient.ui.main.TopLevelDestination.NewsTicker", NewsTickerDestination.INSTANCE, new Annotation[0]);
            case 4:
                return new ObjectSerializer("at.apa.pdfwlclient.ui.main.TopLevelDestination.Personal", PersonalDestination.INSTANCE, new Annotation[0]);
            case 5:
                // Ids 5 and up never yield a serializer. Id 5 reports an unexpected call and then
                // throws, and any other id throws IllegalStateException.
                androidx.compose.runtime.ComposerKt.composeRuntimeError("Unexpected call to default provider");
                throw new kotlin.KotlinNothingValueException();
            default:
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
        }
    }
}
