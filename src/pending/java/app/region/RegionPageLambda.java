/*
 * Runs one of three coroutine steps on the regions screen, chosen by branch: 0 and 1 call
 * showLoading on the owner's RegionsFragment, and 2 calls hideLoading and makes the list and
 * button visible. invoke makes a fresh copy through create and starts it with z_2.a. invokeSuspend
 * returns z_2.a after the UI call, or null when the owner has no view.
 */
package app.region;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseFragment;

import app.coroutines2.a0_2;

import dp.z_2;

import jp.i_2;

import rp.p_2;

public final class RegionPageLambda extends i_2
    implements p_2 {

    public final int branch;
    public final AuthClickListener owner;

    public RegionPageLambda(AuthClickListener owner, hp.c_2 completion, int branch) {
        super(2, completion);
        this.branch = branch;
        this.owner = owner;
    }

    @Override
    public final Object invoke(
        Object coroutineScope, Object continuation
    ) {
        a0_2 scope = (a0_2) coroutineScope;
        hp.c_2 completion = (hp.c_2) continuation;
        // All three cases do the same thing, so branch only matters once the copy runs.
        return switch (branch) {
            case 0 ->
                ((RegionPageLambda) create(scope, completion)).invokeSuspend(z_2.a);
            case 1 ->
                ((RegionPageLambda) create(scope, completion)).invokeSuspend(z_2.a);
            default -> ((RegionPageLambda) create(scope, completion)).invokeSuspend(z_2.a);
        };
    }

    @Override
    public final hp.c_2 create(Object obj, hp.c_2 completion) {
        // The copy keeps owner and branch and takes the new completion, so each invoke runs on its
        // own instance.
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
                dp.a_2.e(result);
                // A null view skips all UI work, breaks out of the switch and ends at the final
                // return null.
                BaseFragment fragment = (RegionsFragment) owner.getView();
                if (fragment != null) {
                    fragment.showLoading();
                    return z_2.a;
                }
                break;
            }
            case 1: {
                dp.a_2.e(result);
                BaseFragment fragment = (RegionsFragment) owner.getView();
                if (fragment != null) {
                    fragment.showLoading();
                    return z_2.a;
                }
                break;
            }
            default: {
                dp.a_2.e(result);
                RegionsFragment fragment = (RegionsFragment) owner.getView();
                if (fragment != null) {
                    // The list and button are shown only after the loading state is hidden,
                    // through the binding's w and v fields.
                    fragment.hideLoading();
                    ((RecyclerView) fragment.binding.w).setVisibility(View.VISIBLE);
                    ((Button) fragment.binding.v).setVisibility(View.VISIBLE);
                    return z_2.a;
                }
                break;
            }
        }
        return null;
    }
}
