package issue.config;

import com.google.android.gms.internal.play_billing.o1_2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

/**
 * Re-invokes o1_2.h with captured arguments.
 */
public final class IssueHeaderLambda implements kotlin.jvm.functions.Function2 {

    public final IssueConfig config;

    public final IssueUiState state;

    public final boolean selected;

    public final kotlin.jvm.functions.Function1 onEvent;

    public final int defaults;

    public IssueHeaderLambda(IssueConfig issueConfig, IssueUiState issueUiState, boolean selected, kotlin.jvm.functions.Function1 function1, int changed, int defaults) {
        this.config = issueConfig;
        this.state = issueUiState;
        this.selected = selected;
        this.onEvent = function1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerImpl = (Composer) obj;
        ((Integer) obj2).intValue();
        // Flags are built from the constant 1 alone. defaults is passed through unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        o1_2.h(this.config, this.state, this.selected, this.onEvent, composerImpl, flags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
