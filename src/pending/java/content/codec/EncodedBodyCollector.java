package content.codec;

import app.dorlanor.j1_2;

import kotlin.Unit;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SafeFlow;

import java.nio.charset.Charset;

/**
 * Flow wrapper: collecting it wraps the downstream collector in a j1_2 that carries content,
 * charset and converter, then collects the delegate.
 */
public final class EncodedBodyCollector implements Flow {
    public final SafeFlow delegate;
    public final io.ktor.http.ContentType content;
    public final Charset charset;
    public final io.ktor.util.reflect.TypeInfo converter;
    public final Object converterRegistry;

    public EncodedBodyCollector(SafeFlow delegate, io.ktor.http.ContentType content, Charset charset, io.ktor.util.reflect.TypeInfo converter, Object converterRegistry) {
        this.delegate = delegate;
        this.content = content;
        this.charset = charset;
        this.converter = converter;
        this.converterRegistry = converterRegistry;
    }

    @Override
    public final Object collect(FlowCollector downstream, kotlin.coroutines.Continuation continuation) {
        io.ktor.util.reflect.TypeInfo converter = this.converter;
        Object converterRegistry = this.converterRegistry;
        io.ktor.http.ContentType content = this.content;
        Charset charset = this.charset;
        j1_2 collector = new j1_2(downstream, content, charset, converter, converterRegistry);
        Object b = this.delegate.collect(collector, continuation);
        // The suspension marker must be passed through unchanged. Any other completion is reported
        // as Unit.
        if (b == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return b;
        }
        return Unit.INSTANCE;
    }
}
