/*
 * Wraps a k_2 source. When it is collected with a downstream i_2, it builds a j1_2 that carries
 * the downstream together with the content, charset, converter and registry, and hands that j1_2
 * to the delegate's b with the same continuation.
 */
package content.codec;

import app.dorlanor.j1_2;

import dp.Unit;

import fq.h_2;
import fq.i_2;
import fq.k_2;

import hp.Continuation;

import ip.CoroutineSingletons;

import java.nio.charset.Charset;

public final class EncodedBodyCollector implements h_2 {
    public final k_2 delegate;
    public final mo.e_2 content;
    public final Charset charset;
    public final wo.a_2 converter;
    public final Object converterRegistry;

    public EncodedBodyCollector(k_2 delegate, mo.e_2 content, Charset charset, wo.a_2 converter, Object converterRegistry) {
        this.delegate = delegate;
        this.content = content;
        this.charset = charset;
        this.converter = converter;
        this.converterRegistry = converterRegistry;
    }

    @Override
    public final Object b(i_2 downstream, Continuation continuation) {
        wo.a_2 converter = this.converter;
        Object converterRegistry = this.converterRegistry;
        mo.e_2 content = this.content;
        Charset charset = this.charset;
        // The j1_2 captures all four stored values plus the downstream, so each collection gets
        // its own wrapper.
        j1_2 collector = new j1_2(downstream, content, charset, converter, converterRegistry);
        Object b = this.delegate.b(collector, continuation);
        // Only the suspension marker is passed up as it is; any other result from the delegate is
        // replaced by Unit.INSTANCE.
        if (b == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return b;
        }
        return Unit.INSTANCE;
    }
}
