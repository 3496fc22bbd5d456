/*
 * Four-argument lambda with two bodies chosen by kind. Kind 0 draws one row per index: it reads
 * the string at that index from items and gives the row a special modifier only when the index
 * equals the PlaybackStateHolder's pendingState value. It then calls PinDragRow with a remembered
 * NetworkType callback and adds a u0.r_2.c call after every row but the last. Kind 1 passes the
 * item, the string and all six captured values to rm.h_2.b.b.
 */
package app.dorlanor;

import app.playback.PlaybackStateHolder;
import app.tasks.SwitchInvoker;

import java.util.List;

public final class ComposeContentLambda implements rp.r_2 {
    // Selects the lambda body; the captured values below are read according to it.
    public final int kind;
    public final Object items;
    public final Object widgetState;
    public final Object onEvent;
    public final Object widgets;
    public final Object onSelect;
    public final Object onDismiss;

    public ComposeContentLambda(Object items, Object widgetState, Object onEvent,
            Object widgets, Object onSelect, Object onDismiss,
            int kind) {
        this.kind = kind;
        this.items = items;
        this.widgetState = widgetState;
        this.onEvent = onEvent;
        this.widgets = widgets;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (kind) { case 0: {
        l0.d_2 $this$items = (l0.d_2) obj;
        int index = ((Number) obj2).intValue();
        y0.f0_2 $composer = (y0.f0_2) obj3;
        int $changed = ((Number) obj4).intValue();
        rp.a_2 onDismiss = (rp.a_2) this.onDismiss;
        rp.l_2 onSelect = (rp.l_2) this.onSelect;
        m1.r_2 widgets = (m1.r_2) this.widgets;
        // $dirty starts from $changed; where a parameter's two bits there are zero, f (or d for
        // index) decides whether 4 or 2 (for index, 32 or 16) is added. Example: $changed = 0 with
        // both checks false gives 2 | 16 = 18, and 18 & 147 = 18 is not 146, so O gets true as its
        // second argument. When O returns false, R is called instead of the body.
        int $dirty = $changed;
        if ((6 & $changed) == 0) {
            $dirty |= $composer.f($this$items) ? 4 : 2;
        }
        if ((48 & $changed) == 0) {
            $dirty |= $composer.d(index) ? 32 : 16;
        }
        if ($composer.O($dirty & 1, ($dirty & 147) != 146)) {
            String uri = (String) ((List) this.items).get(index);
            $composer.X(-1134452319);
            PlaybackStateHolder widgetState = (PlaybackStateHolder) this.widgetState;
            widgetState.getClass();
            Integer codecIndex = (Integer) widgetState.pendingState.getValue();
            y0.c_2 empty = y0.j_2.a;
            o1.p_2 modifier;
            if (codecIndex == null || index != codecIndex.intValue()) {
                $composer.X(1106877917);
                $composer.p(false);
                modifier = o1.m.b;
            } else {
                $composer.X(1106726110);
                o1.r_2 target = new o1.r_2();
                boolean stateChanged = $composer.f(widgetState);
                Object onSelected = $composer.L();
                // The SwitchInvoker is kept in the slot read by L and written by i0, and is
                // rebuilt only when f reports widgetState changed or the slot holds y0.j_2.a. The
                // NetworkType callback below is cached the same way, keyed on widgets, onSelect
                // and onDismiss.
                if (stateChanged || onSelected == empty) {
                    onSelected = new SwitchInvoker(3, widgetState);
                    $composer.i0(onSelected);
                }
                modifier = v1.v_2.n(target, (rp.l_2) onSelected);
                $composer.p(false);
            }
            rp.p_2 onEvent = (rp.p_2) this.onEvent;
            boolean callbacksChanged = $composer.f(widgets) | $composer.f(onSelect) | $composer.f(onDismiss);
            Object onStartDrag = $composer.L();
            if (callbacksChanged || onStartDrag == empty) {
                onStartDrag = new NetworkType(widgets, onSelect, onDismiss, 0);
                $composer.i0(onStartDrag);
            }
            PinDragRowKt.PinDragRow(modifier, index, widgetState, onEvent, uri,
                    (rp.l_2) onStartDrag, $composer, $dirty & 112);
            // The last index, measured against the size of widgets, gets no divider.
            boolean addDivider = index != widgets.size() - 1;
            if (addDivider) {
                $composer.X(-1133805567);
                u0.r_2.c(null, 0.0f, 0L, $composer, 48, 5);
                $composer.p(false);
            } else {
                $composer.X(-1133719077);
                $composer.p(false);
            }
            $composer.p(false);
        } else {
            $composer.R();
        }
        return dp.z_2.a;
    }
default: {
        j0.o_2 $this$item = (j0.o_2) obj;
        String it = (String) obj2;
        y0.f0_2 $composer = (y0.f0_2) obj3;
        int $changed = ((Number) obj4).intValue();
        $this$item.getClass();
        it.getClass();
        int $dirty = $changed;
        if ((6 & $changed) == 0) {
            $dirty |= $composer.f($this$item) ? 4 : 2;
        }
        if ((48 & $changed) == 0) {
            $dirty |= $composer.f(it) ? 32 : 16;
        }
        if ($composer.O($dirty & 1, ($dirty & 147) != 146)) {
            $composer.X(-1261838789);
            rm.h_2.b.b($this$item, it, (om.e_2) this.items, (om.a_2) this.widgetState, (u0.z1_2) this.onEvent, (om.c_2) this.widgets, (om.b_2) this.onSelect, (om.d_2) this.onDismiss, $composer, (14 & $dirty) | 100663296 | (112 & $dirty));
            $composer.p(false);
        } else {
            $composer.R();
        }
        return dp.z_2.a;
    }
} }
}
