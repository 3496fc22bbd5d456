/*
 * Continuation passed to DorlaNorViewModel.notifySectionDownload. It has fields for a string,
 * several collections and iterators, a SectionGroup, a TileRow and five ints. invokeSuspend
 * records the resumed result and calls notifySectionDownload again with this object.
 */
package app.dorlanor;

import java.util.Collection;
import java.util.Iterator;

import app.article.rows.SectionGroup;
import app.article.rows.TileRow;

public final class ArticlesLoadContinuation extends jp.c_2 {
    public TileRow L$7;
    public Collection L$8;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public Object result;
    public int label;
    public String L$0;
    public Collection L$1;
    public Iterator L$2;
    public SectionGroup L$3;
    public Collection L$4;
    public Iterator L$5;
    public Collection L$6;
    public final DorlaNorViewModel this$0;

    public ArticlesLoadContinuation(DorlaNorViewModel this$0, hp.c_2 completion) {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // 0x80000000 sets only bit 31, so a label of 2 becomes 0x80000002 and its low 31 bits are
        // unchanged.
        label |= 0x80000000;
        return this$0.notifySectionDownload(null, this);
    }
}
