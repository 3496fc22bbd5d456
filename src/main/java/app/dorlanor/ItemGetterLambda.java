/*
 * Wraps a list in a one-argument function that takes a Number index, reads that element and
 * returns null. SectionItemsBuilder builds it with kind 1 over a group's items and hands it to
 * scope.b together with the item count.
 */
package app.dorlanor;

import java.util.List;

public final class ItemGetterLambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final List list;

    public ItemGetterLambda(int kind, List list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke(Object receiver) {
        // Every branch, default included, does the same work, so the result never depends on kind.
        switch (kind) {
            case 0: {
                // intValue truncates a fractional index, so 2.7 becomes 2. list.get then throws
                // IndexOutOfBoundsException for any index outside 0 to size - 1.
                int index = ((Number) receiver).intValue();
                list.get(index);
                return null;
            }
            case 1: {
                int index = ((Number) receiver).intValue();
                list.get(index);
                return null;
            }
            case 2: {
                int index = ((Number) receiver).intValue();
                list.get(index);
                return null;
            }
            case 3: {
                int index = ((Number) receiver).intValue();
                list.get(index);
                return null;
            }
            case 4: {
                int index = ((Number) receiver).intValue();
                list.get(index);
                return null;
            }
            default: {
                int index = ((Number) receiver).intValue();
                list.get(index);
                return null;
            }
        }
    }
}
