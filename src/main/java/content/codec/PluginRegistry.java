package content.codec;

import kotlin.collections.CollectionsKt;

import java.util.List;
import java.util.ServiceLoader;

public abstract class PluginRegistry {
    public static final List plugins;

    static {
        // Loads with io.ktor.serialization.kotlinx.KotlinxSerializationExtensionProvider's own class loader, so the lookup does not depend on the thread's
        // context loader. The list is built once, at class init.
        ServiceLoader loader = ServiceLoader.load(io.ktor.serialization.kotlinx.KotlinxSerializationExtensionProvider.class, io.ktor.serialization.kotlinx.KotlinxSerializationExtensionProvider.class.getClassLoader());
        loader.getClass();
        plugins = CollectionsKt.toList(loader);
    }
}
