/*
 * A single iterator class serving several sources; the constructor that runs fixes mode, and
 * hasNext and next dispatch on it. For the circular container, moveNext copies the slot at
 * nextIndex into value, wraps nextIndex modulo container.u and counts remaining down. For the char
 * sequence, advance lazily computes the next range and parks it in value. In both cases, state
 * tells hasNext and next whether an item is ready. remove rejects the call in every mode.
 */
package app.collections;

import java.util.Iterator;

import keys.ActionBarHelper;

public final class SequenceIterator implements Iterator, sp.a_2{

    public final Object source;
    public int remaining;
    // 0: node groups, 1: circular buffer, 2: ranges between matches in a char sequence
    public final int mode;
    public int nextIndex;
    public Object value;
    /**
     * In mode 1, state 0 means nothing fetched, 1 a value waiting, 2 exhausted, and 3 is set
     * during moveNext. In mode 2, -1 means not computed, 1 a range waiting and 0 finished.
     */
    public int state;

    public SequenceIterator(NodeStore owner, int initialCurrent, IteratorScope scope1, ActionBarHelper scope){
        this.mode=0;
        this.value = owner;
        state = initialCurrent;
        this.source = scope;
        remaining = owner.modCount;
    }

    public SequenceIterator(ep.a0_2 queue){
        this.mode=1;
        source = queue;
        remaining = queue.w;
        nextIndex = queue.v;
    }

    public SequenceIterator(yp.g_2 matchInput){
        this.mode=2;
        source = matchInput;
        state = -1;
        // In mode 2, remaining serves as the start of the pending range and nextIndex as the next
        // search position.
        nextIndex = remaining = og.a_2.m(0, 0, ((CharSequence)matchInput.b).length());
    }

    @Override
    public boolean hasNext(){
        switch (this.mode){
            case 0:
                throw null;
            case 1:
            {
                boolean result;
                int currentState = this.state;
                // A waiting value (state 1) is reported without advancing, so repeated hasNext
                // calls are harmless; state 0 fetches through moveNext.
                if (currentState != 0) {
                    if (currentState != 1) {
                        if (currentState != 2) {
                            xf.i_2.i("hasNext called when the iterator is in the FAILED state.");
                        }

                        result = false;
                    } else {
                        result = true;
                    }
                } else {
                    result = this.moveNext();
                }

                return result;
            }
            default:
                if (state == -1) advance();
                return state == 1;
        }
    }

    @Override
    public Object next() {
        switch (this.mode) {
            case 0:
                throw null;
            case 1:
            {
                Object result;
                int currentState = this.state;
                if (currentState != 1) {
                    // A waiting value is consumed by resetting state to 0; otherwise one is
                    // fetched, and when none is left q9.e_2.j runs and null is returned.
                    if (currentState != 2 && this.moveNext()) {
                        this.state = 0;
                        result = this.value;
                    } else {
                        q9.e_2.j();
                        result = null;
                    }
                } else {
                    this.state = 0;
                    result = this.value;
                }

                return result;
            }
            default:
                if (state == -1) advance();
                if (state != 0) {
                    var range = (wp.f_2)this.value;
                    // Clearing value and resetting state to -1 makes the next hasNext or next call
                    // compute the following range.
                    value = null;
                    state = -1;
                    return range;
                } else {
                    q9.e_2.j();
                    return null;
                }
        }
    }


    @Override
    public void remove() {
        switch (this.mode){
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public void advance() {
        var input = (yp.g_2) source;
        CharSequence text = (CharSequence)input.b;
        wp.f_2 range;
        // A negative nextIndex means the final range was already produced, so advance reports the
        // end.
        if (this.nextIndex < 0) {this.state = 0;
            this.value = null;
            return;}
        else {
            // When the search position passes the text length or the matcher finds nothing, the
            // range from remaining built with zp.e_2.k0(text) becomes the last one.
            if (this.nextIndex > text.length()) {
                range = new wp.f_2(this.remaining, zp.e_2.k0(text), 1);
                this.value = range;
                this.nextIndex = -1;
            } else {
                dp.j_2 match = (dp.j_2)((rp.p_2)input.c).invoke(text, this.nextIndex);
                if (match == null) {
                range = new wp.f_2(this.remaining, zp.e_2.k0(text), 1);this.value = range;
                this.nextIndex = -1;
            } else {
                int matchIndex = ((Number)match.t).intValue();
        int matchLength = ((Number)match.u).intValue();
                range = og.a_2.J(this.remaining, matchIndex);
                this.value = range;
                this.remaining = matchIndex + matchLength;
                // After an empty match the search resumes one past it, or it would find that match
                // again forever. For example, a match at 4 builds the range from remaining and 4;
                // length 0 then gives remaining 4 and nextIndex 5, while length 2 gives 6 for
                // both.
                this.nextIndex = this.remaining + (matchLength == 0 ? 1 : 0);
            }
            }

            this.state = 1;
            return;
        }
    }

    public boolean moveNext() {
        // State 3 is set first, so if reading the slot throws, the iterator is left in the state
        // that hasNext treats as failed; a zero remaining ends it with state 2.
        state = 3;
        if (remaining == 0) {
            state = 2;
            return false;
        }

        ep.a0_2 container = (ep.a0_2) source;
        value = container.t[nextIndex];
        state = 1;
        nextIndex = (nextIndex + 1) % container.u;
        remaining--;
        return true;
    }
}
