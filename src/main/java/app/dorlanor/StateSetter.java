/*
 * One-argument Kotlin function that writes its argument into a MutableState. Kind decides how the
 * argument is read: 0 as a String, 1 as a text substitution value, 2 as a List, 3 as a Boolean,
 * and any other value as a library entry. Kinds 0 to 3 return Unit.
 */
package app.dorlanor;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateSetter implements Function1 {
    public final int kind;
    public final androidx.compose.runtime.MutableState state;

    public StateSetter(androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // A non-String argument throws ClassCastException. A null argument passes the cast
                // and is stored.
                this.state.setValue((String) obj);
                return Unit.INSTANCE;
            case 1: {
                androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode.TextSubstitutionValue resultPair = (androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode.TextSubstitutionValue) obj;
                // Takes substitution when isShowingSubstitution is true, otherwise original.
                androidx.compose.ui.text.AnnotatedString value = resultPair.isShowingSubstitution() ? resultPair.getSubstitution() : resultPair.getOriginal();
                this.state.setValue(value);
                return Unit.INSTANCE;
            }
            case 2: {
                List list = (List) obj;
                androidx.compose.runtime.MutableState mutableValue = this.state;
                // Only kind 2 tolerates a null state, and in that case it drops the list.
                if (mutableValue != null) {
                    mutableValue.setValue(list);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Boolean flag = (Boolean) obj;
                // Unboxing makes a null argument throw NullPointerException before anything is
                // stored.
                flag.booleanValue();
                this.state.setValue(flag);
                return Unit.INSTANCE;
            }
            default: {
                com.mikepenz.aboutlibraries.entity.Library library = (com.mikepenz.aboutlibraries.entity.Library) obj;
                library.getClass();
                // Only the first license counts. A library with no licenses yields null here and
                // is never stored.
                com.mikepenz.aboutlibraries.entity.License license = (com.mikepenz.aboutlibraries.entity.License) kotlin.collections.CollectionsKt.firstOrNull((Iterable) library.getLicenses());
                String content = null;
                boolean shown = false;
                if (license != null) {
                    String text = license.getLicenseContent();
                    if (text != null) {
                        // line breaks become HTML line breaks
                        content = kotlin.text.StringsKt.replace(text, "\n", "<br />", false);
                    }
                }
                // only libraries whose first license has visible text are selected
                if (content != null && !kotlin.text.StringsKt.isBlank(content)) {
                    this.state.setValue(library);
                    shown = true;
                }
                // This returns a boxed Boolean rather than Unit. For text "a\nb", content becomes
                // "a<br />b", the library is stored and the result is true. Empty text leaves the
                // state unchanged and returns false.
                return shown;
            }
        }
    }
}
