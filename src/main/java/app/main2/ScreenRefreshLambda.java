package app.main2;

import app.base2.BaseFragment;

/**
 * Both type values behave the same way: they show loading on the handler's current view.
 */
public final class ScreenRefreshLambda extends jp.i_2 implements rp.p_2 {
    public final int type;
    public final DeepLinkHandler viewModel;

    public ScreenRefreshLambda(DeepLinkHandler handler, hp.c_2 continuation, int i) {
        super(2, continuation);
        this.type = i;
        this.viewModel = handler;
    }

    @Override
    public final hp.c_2 create(Object obj, hp.c_2 continuation) {
        switch (this.type) {
            case 0:
                // The copy keeps the type, so it behaves like the original.
                return new ScreenRefreshLambda(this.viewModel, continuation, 0);
            default:
                return new ScreenRefreshLambda(this.viewModel, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                // Each call makes a fresh instance through create and runs it once with Unit.
                return ((ScreenRefreshLambda) create((cq.a0_2) obj, (hp.c_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                return ((ScreenRefreshLambda) create((cq.a0_2) obj, (hp.c_2) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.type) {
            case 0: {
                dp.a_2.e(obj);
                BaseIssueFragment fragment = (BaseIssueFragment) this.viewModel.getView();
                kotlin.Unit unit;
                // With no view attached, showLoading is skipped and null is returned instead of
                // Unit.
                if (fragment != null) {
                    ((BaseFragment) fragment).showLoading();
                    unit = kotlin.Unit.INSTANCE;
                } else {
                    unit = null;
                }
                return unit;
            }
            default: {
                dp.a_2.e(obj);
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
