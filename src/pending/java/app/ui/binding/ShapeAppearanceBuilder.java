package app.ui.binding;

import oa.u_2;

/**
 * Fields are typed Object and cast only in build, so assigning the wrong type to any field fails
 * there with ClassCastException, not at the assignment.
 */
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

   public void setAllCornerSizes(float size) {
      // Each corner gets its own instance rather than one shared object.
      this.firstCornerSize = new com.google.android.material.shape.AbsoluteCornerSize(size);
      this.secondCornerSize = new com.google.android.material.shape.AbsoluteCornerSize(size);
      this.thirdCornerSize = new com.google.android.material.shape.AbsoluteCornerSize(size);
      this.fourthCornerSize = new com.google.android.material.shape.AbsoluteCornerSize(size);
   }

   /**
    * After the int constructor, unset fields stay null and build copies those nulls into the
    * model.
    */
   public com.google.android.material.shape.ShapeAppearanceModel build() {
      com.google.android.material.shape.ShapeAppearanceModel model = new com.google.android.material.shape.ShapeAppearanceModel(0);
      model.a = (u_2) this.firstCorner;
      model.b = (u_2) this.secondCorner;
      model.c = (u_2) this.thirdCorner;
      model.d = (u_2) this.fourthCorner;
      model.e = (com.google.android.material.shape.CornerSize) this.firstCornerSize;
      model.f = (com.google.android.material.shape.CornerSize) this.secondCornerSize;
      model.g = (com.google.android.material.shape.CornerSize) this.thirdCornerSize;
      model.h = (com.google.android.material.shape.CornerSize) this.fourthCornerSize;
      model.i = (mj.e_2) this.firstEdge;
      model.j = (mj.e_2) this.secondEdge;
      model.k = (mj.e_2) this.thirdEdge;
      model.l = (mj.e_2) this.fourthEdge;
      return model;
   }

   /**
    * Defaults give each of the twelve fields a separate fresh instance, with all four sizes at
    * zero.
    */
   public ShapeAppearanceBuilder() {
      this.firstCorner = new com.google.android.material.shape.RoundedCornerTreatment();
      this.secondCorner = new com.google.android.material.shape.RoundedCornerTreatment();
      this.thirdCorner = new com.google.android.material.shape.RoundedCornerTreatment();
      this.fourthCorner = new com.google.android.material.shape.RoundedCornerTreatment();
      this.firstCornerSize = new com.google.android.material.shape.AbsoluteCornerSize(0.0f);
      this.secondCornerSize = new com.google.android.material.shape.AbsoluteCornerSize(0.0f);
      this.thirdCornerSize = new com.google.android.material.shape.AbsoluteCornerSize(0.0f);
      this.fourthCornerSize = new com.google.android.material.shape.AbsoluteCornerSize(0.0f);
      this.firstEdge = new mj.e_2(0);
      this.secondEdge = new mj.e_2(0);
      this.thirdEdge = new mj.e_2(0);
      this.fourthEdge = new mj.e_2(0);
   }

   // Leaves every corner, size and edge unset.
   public ShapeAppearanceBuilder(int i) {
   }
}
