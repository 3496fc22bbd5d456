/*
 * Implements FlowCollector with a tag chosen by one of two public constructors and keeps their
 * arguments as untyped slots. Tag 0 reacts to an emitted list by selecting the matching tile group
 * and reporting its data. Tag 1 turns each emitted converter into an optional deserialization
 * result and forwards it downstream.
 */
package app.dorlanor

import java.nio.charset.Charset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer

/**
 * Flow collector group; [tag] selects the behaviour.
 */
class SelectedGroupCollector private constructor(
    val tag: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?
) : FlowCollector<Any?> {

    /**
     * Sets tag 0. fifth is declared before fourth, but each is stored in its own slot.
     */
    constructor(
        first: l0.u_2,
        second: TileGroupsState,
        third: y0.w0_2<*>,
        fifth: Function1<Any?, Any?>,
        fourth: y0.w0_2<*>
    ) : this(0, first, second, third, fourth, fifth)

    constructor(
        first: FlowCollector<Any?>,
        second: mo.e_2,
        third: Charset,
        fourth: wo.a_2,
        fifth: Any?
    ) : this(1, first, second, third, fourth, fifth)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (tag) {
            0 -> {
                // Selection runs only while third's state value is false and first.k() is true. It
                // takes the first group whose key equals the first item's i. With no match,
                // nothing changes.
                val firstItem = ep.m.g0(0, value as List<*>) as l0.o_2?
                if (!((third as y0.w0_2<*>).value as Boolean) && (first as l0.u_2).k()) {
                    (second as TileGroupsState).groups.firstOrNull { it.key == firstItem?.i }?.let { group ->
                        val y = fifth as Function1<Any?, Any?>
                        (fourth as y0.w0_2<Any?>).value = group
                        y.invoke(group.data)
                    }
                }
            }
            else -> {
                val collector = first as FlowCollector<Any?>
                val converter = value as qo.i_2
                val contentType = second as mo.e_2
                val charset = third as Charset
                val typeInfo = fourth as wo.a_2
                // Any other charset, or a type other than Flow, emits null. Either way the
                // downstream collector receives exactly one value per emission.
                val result = if (charset == zp.a_2.a && typeInfo.a == Flow::class) {
                    val elementTypeInfo = th.a_2.c(typeInfo)
                    val serializer: KSerializer<*> = th.a_2.L(converter.a_3.b, elementTypeInfo)
                    no.a_2(
                        a6.d_2(converter, fifth, serializer, charset, null, 6),
                        sr.g_2.E(contentType, charset)
                    )
                } else {
                    null
                }
                collector.emit(result)
            }
        }
    }
}
