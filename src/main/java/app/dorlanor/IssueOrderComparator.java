/*
 * Orders SectionGroup objects by a computed rank. Ids listed in section.favouriteGroupPins rank by
 * their pin position, and every other id ranks after all pins, at the pin count plus its value in
 * owner.groupOrder. Both collections are read on each compare call, so changing either one changes
 * later results.
 */
package app.dorlanor;

import app.article.rows.SectionGroup;
import java.util.Comparator;

public final class IssueOrderComparator implements Comparator {
    public final ReadyState section;
    public final DorlaNorViewModel owner;

    public IssueOrderComparator(ReadyState section, DorlaNorViewModel owner) {
        this.section = section;
        this.owner = owner;
    }

    @Override
    public final int compare(Object a, Object b) {
        var insertionOrder = owner.groupOrder;
        var key1 = (SectionGroup) a;
        var pinned = section.favouriteGroupPins;
        Integer sortOrder1;
        int idx1 = pinned.indexOf(key1.id);
        // Example with pins [x, y] and groupOrder {z=3}: x ranks 0, y ranks 1, and z ranks 2 + 3 =
        // 5.
        if (idx1 > -1) {
            sortOrder1 = idx1;
        } else {
            var seq = (Integer) insertionOrder.get(key1.id);
            // An id missing from groupOrder counts as 0, so it ties with an id mapped to 0 and
            // compare returns 0 for the pair.
            int base1 = seq != null ? seq : 0;
            sortOrder1 = pinned.size() + base1;
        }
        var key2 = (SectionGroup) b;
        Integer sortOrder2;
        int idx2 = pinned.indexOf(key2.id);
        if (idx2 > -1) {
            sortOrder2 = idx2;
        } else {
            var seq = (Integer) insertionOrder.get(key2.id);
            int base2 = seq != null ? seq : 0;
            sortOrder2 = pinned.size() + base2;
        }
        return kotlin.comparisons.ComparisonsKt.compareValues(sortOrder1, sortOrder2);
    }
}
