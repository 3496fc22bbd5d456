/*
 * Renders, counts, types and keys the items of a lazy list. Content types and fallback keys come
 * from intervalHolder.intervals: an index is matched to its interval, then passed on as an offset
 * from that interval's startIndex. peekItem first checks the key array window in keyIndexMap
 * before asking the interval. Equality and hashing depend only on intervalHolder.
 */
package app.lazy

import app.items.ItemLambda
import app.keys.KeyIndexMap
import app.lambdas.rememberComposableLambda
import app.layout.ItemContent
import app.layout.Placeholder
import app.runtime.CompositionLocalScope

class LazyItemProvider(
    val state: ListState,
    val intervalHolder: IntervalHolder,
    val itemScope: ItemScope,
    val keyIndexMap: KeyIndexMap
) {
    fun RenderItem(
        index: Int,
        contentType: Any?,
        scope: CompositionLocalScope,
        changed: Int
    ) {
        scope.startRestartGroup(-462424778)
        // Change flags: index, contentType and this provider each take a 3-bit slot.
        val i = changed or (if (scope.changed(index)) 4 else 2) or (if (scope.changed(contentType)) 32 else 16) or (if (scope.changedInstance(this)) 256 else 128)
        // The body runs only when shouldExecute allows it; otherwise skipToGroupEnd skips over the
        // group's contents.
        if (scope.shouldExecute(i and 1, (i and 147) != 146)) {
            ItemContent(
                contentType,
                index,
                state.pinnedItems,
                rememberComposableLambda(-824725566, ItemLambda(index, 2, this), scope),
                scope,
                (0xC00 or ((i shr 3) and 14) or (i shl 3 and 112))
            )
        } else {
            scope.skipToGroupEnd()
        }
        val endRestartGroup = scope.endRestartGroup()
        // When endRestartGroup returns a scope, it gets a RenderItemRestart holding the same
        // arguments, so this item can be rendered again on its own.
        if (endRestartGroup != null) {
            endRestartGroup.updateScope = RenderItemRestart(this, index, contentType, changed)
        }
    }

    fun getContent(index: Int): Any? {
        val intervalHolder = this.intervalHolder
        val find = intervalHolder.intervals.find(index)
        // The type function receives the offset within the interval, so index 12 in an interval
        // starting at 10 is passed as 2.
        return find.value.type.invoke(index - find.startIndex)
    }

    fun getItemCount(): Int {
        val intervalHolder = this.intervalHolder
        return intervalHolder.intervals.size
    }

    fun peekItem(index: Int): Any {
        val keyIndexMap = this.keyIndexMap
        val keys = keyIndexMap.keys as Array<*>
        // The key array covers indices starting at start; with start 5 and 3 keys, indices 5 to 7
        // hit the array, while index 9 gives i = 4, which is out of range.
        val i = index - keyIndexMap.start
        var item: Any? = if (i >= 0 && i < keys.size) keys[i] else null
        // A Placeholder for the index is returned when there is no stored key and the interval has
        // no key function or it returns null.
        if (item == null) {
            val interval = intervalHolder.intervals.find(index)
            val invoke = interval.value.key?.invoke(index - interval.startIndex)
            item = invoke ?: Placeholder(index)
        }
        return item
    }

    override fun equals(v: Any?): Boolean {
        if (this === v) {
            return true
        }
        // The state, itemScope and keyIndexMap are ignored here, and hashCode matches this rule.
        return v is LazyItemProvider && (intervalHolder == (v).intervalHolder)
    }

    override fun hashCode(): Int {
        return intervalHolder.hashCode()
    }

}
