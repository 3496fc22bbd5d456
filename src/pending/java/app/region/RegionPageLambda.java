package app.region;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.base2.BaseFragment;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

/**
 * Coroutine body whose branch is fixed at construction. Branches 0 and 1 show the loading state,
 * and any other value hides it and reveals the list and button.
 */
public final class RegionPageLambda extends SuspendLambda
    implements Function2 {

    public final int branch;
    public final AuthClickListener owner;

    public RegionPageLambda(AuthClickListener owner, kotlin.coroutines.Continuation completion, int branch) {
        super(2, completion);
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final Object invoke(
        Object coroutineScope, Object continuation
    ) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
        return switch (branch) {
            case 0 ->
                ((RegionPageLambda) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            case 1 ->
                ((RegionPageLambda) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
            default -> ((RegionPageLambda) create(scope, completion)).invokeSuspend(Unit.INSTANCE);
        };
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return switch (branch) {
            case 0 -> new RegionPageLambda(owner, completion, 0);
            case 1 -> new RegionPageLambda(owner, completion, 1);
            default -> new RegionPageLambda(owner, completion, 2);
        };
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (branch) {
            case 0: {
                kotlin.ResultKt.throwOnFailure(result);
                // The fragment may already be gone. Then nothing is shown and the body returns
                // null.
                BaseFragment fragment = (RegionsFragment) owner.getView();
                if (fragment != null) {
                    fragment.showLoading();
                    return Unit.INSTANCE;
                }
                break;
            }
            case 1: {
                kotlin.ResultKt.throwOnFailure(result);
                BaseFragment fragment = (RegionsFragment) owner.getView();
                if (fragment != null) {
                    fragment.showLoading();
                    return Unit.INSTANCE;
                }
                break;
            }
            default: {
                kotlin.ResultKt.throwOnFailure(result);
                // This branch needs the RegionsFragment type itself, because it reaches into the
                // fragment's binding.
                RegionsFragment fragment = (RegionsFragment) owner.getView();
                if (fragment != null) {
                    fragment.hideLoading();
                    ((RecyclerView) fragment.binding.w).setVisibility(View.VISIBLE);
                    ((Button) fragment.binding.v).setVisibility(View.VISIBLE);
                    return Unit.INSTANCE;
                }
                break;
            }
        }
        return null;
    }
}
