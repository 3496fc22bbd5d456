package ui.layout;

import app.tasks.FunctionAdapter;

import com.google.android.gms.internal.play_billing.o1_2;

import kotlin.Unit;

import issue.config.IssueConfig;
import issue.config.IssueUiState;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer;

/**
 * Content for one issue card. Both variants render the same way and differ only in the tag given
 * to the FunctionAdapter around the click callback.
 */
public final class ActionHandler implements Function2 {
    // 0 for the hero issue, otherwise a regular issue; selects the click adapter
    public final int variant;
    public final IssueConfig style;
    public final IssueUiState item;
    public final Function1 onClick;

    public ActionHandler(IssueConfig issueConfig, IssueUiState issueUiState, Function1 function1, int variant) {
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
                    Composer $composer = (Composer) labelStyle;
                    int $changed = (Integer) obj;
                    // The low two bits of $changed feed the render-or-skip decision. The else
                    // branch calls R instead of drawing.
                    if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                        Function1 onClick = this.onClick;
                        boolean changed = $composer.changed(onClick);
                        Object remembered = $composer.rememberedValue();
                        // A new adapter is built only when onClick changed or nothing was
                        // remembered yet. Otherwise the remembered one is reused, keeping its
                        // identity across recompositions.
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new FunctionAdapter(onClick, 8);
                            $composer.updateRememberedValue(remembered);
                        }
                        o1_2.h(this.style, this.item, false, (Function1) remembered, $composer, 0, 12);
                    } else {
                        $composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            // Every variant other than 0 lands here. Only adapter tag 9 differs from case 0.
            default:
                {
                    Composer $composer = (Composer) labelStyle;
                    int $changed = (Integer) obj;
                    if ($composer.shouldExecute($changed & 1, ($changed & 3) != 2)) {
                        Function1 onClick = this.onClick;
                        boolean changed = $composer.changed(onClick);
                        Object remembered = $composer.rememberedValue();
                        if (changed || remembered == Composer.Companion.getEmpty()) {
                            remembered = new FunctionAdapter(onClick, 9);
                            $composer.updateRememberedValue(remembered);
                        }
                        o1_2.h(this.style, this.item, false, (Function1) remembered, $composer, 0, 12);
                    } else {
                        $composer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
