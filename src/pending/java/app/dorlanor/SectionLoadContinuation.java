/*
 * Resumes DorlaNorViewModel.loadSections. invokeSuspend stores the incoming value in result, ORs
 * Integer.MIN_VALUE into stateBits so that only bit 31 is added, and calls loadSections on owner
 * again with null, null and itself.
 */
package app.dorlanor;

import app.article.rows.ArticleRowItem;
import java.util.Collection;
import java.util.Iterator;

public final class SectionLoadContinuation extends jp.c_2 {
    public int count;
    public final DorlaNorViewModel owner;
    public Collection collection;
    public String key;
    public Collection items;
    public int index;
    public Iterator iterator;
    public Object result;
    public int stateBits;
    public ArticleRowItem item;

    public SectionLoadContinuation(DorlaNorViewModel owner, jp.c_2 continuation) {
        this.owner = owner;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object p1) {
        result = p1;
        stateBits |= Integer.MIN_VALUE;
        return owner.loadSections(null, null, this);
    }
}
