package app.dorlanor;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

/**
 * Holds one shared providers instance, built once when the class is first loaded.
 */
public abstract class DefaultLocals {
    public static final StaticProvidableCompositionLocal providers;

    static {
        a6.e_2 defaultFactory = new a6.e_2(6);
        providers = new StaticProvidableCompositionLocal(defaultFactory);
    }
}
