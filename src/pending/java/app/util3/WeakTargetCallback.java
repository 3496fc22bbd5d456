/*
 * Coroutine block that shows a snackbar with fixed text on a target held through a WeakReference.
 * create copies the reference, text and variant into a new instance bound to a completion, and
 * invoke makes one and runs invokeSuspend. Both variants act the same way: a BaseIssueFragment
 * target shows the snackbar itself, and a BaseActivity target goes through AppUtils. A cleared
 * reference or a target of another type does nothing.
 */
package app.util3;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

import app.base2.BaseActivity;
import app.main2.ActionHandler;
import app.main2.BaseIssueFragment;

public final class WeakTargetCallback extends jp.i_2 implements rp.p_2 {
   public final int variant;
   public final WeakReference $target;
   public final String $text;

   public WeakTargetCallback(WeakReference target, String text, hp.c_2 completion, int variant) {
      // Arity 2 matches the scope and completion arguments of invoke.
      super(2, completion);
      this.variant = variant;
      this.$target = target;
      this.$text = text;
   }

   @Override
   public final hp.c_2 create(Object value, hp.c_2 completion) {
      switch(this.variant) {
      case 0:
         return new WeakTargetCallback(this.$target, this.$text, completion, 0);
      default:
         return new WeakTargetCallback(this.$target, this.$text, completion, 1);
      }
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      switch(this.variant) {
      case 0:
         // The scope passed to create is not stored, and invokeSuspend starts with dp.z_2.a as its
         // result.
         return ((WeakTargetCallback)this.create(scope, (hp.c_2)completion)).invokeSuspend(dp.z_2.a);
      default:
         return ((WeakTargetCallback)this.create(scope, (hp.c_2)completion)).invokeSuspend(dp.z_2.a);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.variant) {
      case 0:
         dp.a_2.e(result);
         Reference reference = this.$target;
         ActionHandler handler;
         // The reference itself may be null, and get() returns null after the target is collected;
         // in both cases no snackbar is shown.
         if (reference != null) {
            handler = (ActionHandler)reference.get();
         } else {
            handler = null;
         }

         if (handler instanceof BaseIssueFragment) {
            ((BaseIssueFragment)handler).showSnackbar(this.$text);
         } else if (handler instanceof BaseActivity) {
            AppUtils.showSnackbar((BaseActivity)handler, this.$text).h();
         }

         // Returns dp.z_2.a directly and never suspends.
         return dp.z_2.a;
      default:
         dp.a_2.e(result);
         Reference targetReference = this.$target;
         ActionHandler target;
         if (targetReference != null) {
            target = (ActionHandler)targetReference.get();
         } else {
            target = null;
         }

         // Same steps as variant 0, so either variant value gives the same snackbar.
         if (target instanceof BaseIssueFragment) {
            ((BaseIssueFragment)target).showSnackbar(this.$text);
         } else if (target instanceof BaseActivity) {
            AppUtils.showSnackbar((BaseActivity)target, this.$text).h();
         }

         return dp.z_2.a;
      }
   }
}
