/*
 * Collects four corner values, four corner sizes and four edge values in Object fields, and build
 * copies them into a new mj.l_2. The no-argument constructor fills all twelve fields with fresh
 * objects, sizes at 0.0f, while the int constructor leaves them null. Because the fields are
 * Object, a value of the wrong type set on one fails only when build casts it, with a
 * ClassCastException.
 */
package app.ui.binding;

import oa.u_2;

public final class ShapeAppearanceBuilder {
   public Object firstCorner;
   public Object secondCorner;
   public Object thirdCorner;
   public Object fourthCorner;
   public Object firstCornerSize;
   public Object secondCornerSize;
   public Object thirdCornerSize;
   public Object fourthCornerSize;
   public Object firstEdge;
   public Object secondEdge;
   public Object thirdEdge;
   public Object fourthEdge;

   /**
    * Creates a separate object for each corner, so the four sizes never share one instance.
    */
   public void setAllCornerSizes(float size) {
      this.firstCornerSize = new mj.a_2(size);
      this.secondCornerSize = new mj.a_2(size);
      this.thirdCornerSize = new mj.a_2(size);
      this.fourthCornerSize = new mj.a_2(size);
   }

   /**
    * Null fields cast without error, so after the int constructor, build copies nulls into every
    * field that was not set first.
    */
   public mj.l_2 build() {
      mj.l_2 model = new mj.l_2(0);
      model.a = (u_2) this.firstCorner;
      model.b = (u_2) this.secondCorner;
      model.c = (u_2) this.thirdCorner;
      model.d = (u_2) this.fourthCorner;
      model.e = (mj.c_2) this.firstCornerSize;
      model.f = (mj.c_2) this.secondCornerSize;
      model.g = (mj.c_2) this.thirdCornerSize;
      model.h = (mj.c_2) this.fourthCornerSize;
      model.i = (mj.e_2) this.firstEdge;
      model.j = (mj.e_2) this.secondEdge;
      model.k = (mj.e_2) this.thirdEdge;
      model.l = (mj.e_2) this.fourthEdge;
      return model;
   }

   public ShapeAppearanceBuilder() {
      this.firstCorner = new mj.k_2();
      this.secondCorner = new mj.k_2();
      this.thirdCorner = new mj.k_2();
      this.fourthCorner = new mj.k_2();
      this.firstCornerSize = new mj.a_2(0.0f);
      this.secondCornerSize = new mj.a_2(0.0f);
      this.thirdCornerSize = new mj.a_2(0.0f);
      this.fourthCornerSize = new mj.a_2(0.0f);
      this.firstEdge = new mj.e_2(0);
      this.secondEdge = new mj.e_2(0);
      this.thirdEdge = new mj.e_2(0);
      this.fourthEdge = new mj.e_2(0);
   }

   // Leaves every corner, size and edge unset.
   public ShapeAppearanceBuilder(int i) {
   }
}
