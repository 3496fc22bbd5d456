/*
 * Composable body for one shelf item, parameterised by variant. Both branches run the same steps.
 * Unless O returns false, they wrap onClick in a FunctionAdapter that is kept across calls, then
 * call o1_2.h with the style, the item, false and that adapter. The branches differ only in the
 * adapter's second argument, 8 or 9.
 */
package ui.layout;

import app.tasks.FunctionAdapter;

import com.google.android.gms.internal.play_billing.o1_2;

import dp.z_2;

import issue.config.IssueConfig;
import issue.config.IssueUiState;

import rp.l_2;
import rp.p_2;

import y0.f0_2;
import y0.j_2;

public final class ActionHandler implements p_2 {
    // 0 for the hero issue, otherwise a regular issue; selects the click adapter
    public final int variant;
    public final IssueConfig style;
    public final IssueUiState item;
    public final l_2 onClick;

    public ActionHandler(IssueConfig issueConfig, IssueUiState issueUiState, l_2 function1, int variant) {
        this.variant = variant;
        this.style = issueConfig;
        this.item = issueUiState;
        this.onClick = function1;
    }

    @Override
    public final Object invoke(Object labelStyle, Object obj) {
        switch (this.variant) {
            case 0:
                {
                    f0_2 $composer = (f0_2) labelStyle;
                    int $changed = (Integer) obj;
                    // O receives whether the lowest changed bit is set and whether the two low
                    // bits differ from 2. When O returns false the body is skipped and R is called
                    // instead.
                    if ($composer.O($changed & 1, ($changed & 3) != 2)) {
                        l_2 onClick = this.onClick;
                        boolean changed = $composer.f(onClick);
                        Object remembered = $composer.L();
                        // A new adapter is created only when f reports onClick as changed or L
                        // yields the j_2.a marker, and the new adapter is stored with i0.
                        // Otherwise the adapter returned by L from an earlier call is reused.
                        if (changed || remembered == j_2.a) {
                            remembered = new FunctionAdapter(onClick, 8);
                            $composer.i0(remembered);
                        }
                        o1_2.h(this.style, this.item, false, (l_2) remembered, $composer, 0, 12);
                    } else {
                        $composer.R();
                    }
                    // Both paths, rendered or skipped, return z_2.a.
                    return z_2.a;
                }
            default:
                {
                    f0_2 $composer = (f0_2) labelStyle;
                    int $changed = (Integer) obj;
                    if ($composer.O($changed & 1, ($changed & 3) != 2)) {
                        l_2 onClick = this.onClick;
                        boolean changed = $composer.f(onClick);
                        Object remembered = $composer.L();
                        if (changed || remembered == j_2.a) {
                            remembered = new FunctionAdapter(onClick, 9);
                            $composer.i0(remembered);
                        }
                        o1_2.h(this.style, this.item, false, (l_2) remembered, $composer, 0, 12);
                    } else {
                        $composer.R();
                    }
                    return z_2.a;
                }
        }
    }
}
