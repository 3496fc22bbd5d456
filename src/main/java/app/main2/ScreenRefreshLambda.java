/*
 * A two-argument suspend lambda that shows the loading indicator on the DeepLinkHandler's current
 * view, if there is one. The type field selects one of two variants, yet both branches of every
 * method behave alike. create makes a fresh copy with the same type, invoke builds that copy and
 * runs it with Unit, and invokeSuspend rethrows a failed result before calling showLoading.
 */
package app.main2;

import app.base2.BaseFragment;

public final class ScreenRefreshLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Copied into each new instance by create; 0 and any other value run identical code.
     */
    public final int type;
    public final DeepLinkHandler viewModel;

    public ScreenRefreshLambda(DeepLinkHandler handler, kotlin.coroutines.Continuation continuation, int i) {
        // Arity 2 matches the scope and continuation that invoke receives.
        super(2, continuation);
        this.type = i;
        this.viewModel = handler;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.type) {
            case 0:
                // A new instance per run, so concurrent launches never share continuation state.
                return new ScreenRefreshLambda(this.viewModel, continuation, 0);
            default:
                return new ScreenRefreshLambda(this.viewModel, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // The first argument must be a CoroutineScope, and the second a Continuation, or
                // the casts throw.
                return ((ScreenRefreshLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((ScreenRefreshLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.type) {
            case 0: {
                // Rethrows the exception if the coroutine was resumed with a failure, before
                // touching the view.
                kotlin.ResultKt.throwOnFailure(obj);
                // getView may return null, for example when no view is attached; the cast requires
                // a BaseIssueFragment otherwise.
                BaseIssueFragment fragment = (BaseIssueFragment) this.viewModel.getView();
                kotlin.Unit unit;
                if (fragment != null) {
                    ((BaseFragment) fragment).showLoading();
                    unit = kotlin.Unit.INSTANCE;
                } else {
                    // Null rather than Unit tells the caller that no loading indicator was shown.
                    unit = null;
                }
                return unit;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(obj);
                BaseIssueFragment fragment = (BaseIssueFragment) this.viewModel.getView();
                kotlin.Unit unit;
                if (fragment != null) {
                    ((BaseFragment) fragment).showLoading();
                    unit = kotlin.Unit.INSTANCE;
                } else {
                    unit = null;
                }
                return unit;
            }
        }
    }
}
