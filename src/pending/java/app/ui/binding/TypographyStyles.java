/*
 * Holds fifteen Object slots filled in one of three unrelated ways, depending on the constructor.
 * The first stores its three arguments in slots and fills the rest with results of vn.a_2.a or
 * vn.d_2.a, each applied to a ProviderFactory. The second stores fifteen views passed in by a
 * caller. The third builds each slot by calling r0_2.a with a shared base and five values read
 * from x0.x_2. Since every slot is Object, readers must know which constructor built the instance
 * before casting.
 */
package app.ui.binding;

import app.coroutines.u_2;
import app.coroutines.x_2;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import modules.AppModule;

import x0.a0_2;

import x2.r0_2;

import app.di.AppComponent;
import app.di.AppComponent2;
import app.di.ProviderFactory;

public final class TypographyStyles {
   /**
    * Object-typed so that every constructor can fill it, whether with a constructor argument, a
    * factory result, a view or a built style.
    */
   public final Object titleStyle;
   public final Object subtitleStyle;
   public final Object bodyStyle;
   public final Object headlineStyle;
   public final Object displayStyle;
   public final Object captionStyle;
   public final Object labelStyle;
   public final Object overlineStyle;
   public final Object buttonStyle;
   public final Object linkStyle;
   public final Object hintStyle;
   public final Object menuStyle;
   public final Object tabStyle;
   public final Object chipStyle;
   public final Object errorStyle;

   /**
    * Three slots hold the arguments themselves rather than styles: subtitleStyle gets the
    * component, bodyStyle the appComponent and titleStyle the module.
    */
   public TypographyStyles(AppComponent2 component, AppComponent appComponent, AppModule module) {
      this.subtitleStyle = component;
      this.bodyStyle = appComponent;
      this.titleStyle = module;
      // Each factory receives the component, this instance and an index, with 3 as the last
      // argument every time. The indices 0 to 11 are each used once but not in slot order; for
      // example, captionStyle uses 2 and labelStyle uses 1. Because this is passed before all
      // slots are set, anything that reads this object's slots before the constructor returns sees
      // null in the later ones.
      ProviderFactory factory = new ProviderFactory(component, this, 0, 3);
      this.headlineStyle = vn.a_2.a(factory);
      factory = new ProviderFactory(component, this, 2, 3);
      this.captionStyle = vn.a_2.a(factory);
      factory = new ProviderFactory(component, this, 1, 3);
      this.labelStyle = vn.a_2.a(factory);
      factory = new ProviderFactory(component, this, 3, 3);
      this.overlineStyle = vn.a_2.a(factory);
      factory = new ProviderFactory(component, this, 6, 3);
      this.displayStyle = vn.a_2.a(factory);
      factory = new ProviderFactory(component, this, 5, 3);
      // buttonStyle is the only slot that goes through vn.d_2.a instead of vn.a_2.a.
      this.buttonStyle = vn.d_2.a(factory);
      factory = new ProviderFactory(component, this, 4, 3);
      this.linkStyle = vn.a_2.a(factory);
      factory = new ProviderFactory(component, this, 7, 3);
      this.hintStyle = vn.a_2.a(factory);
      factory = new ProviderFactory(component, this, 9, 3);
      this.menuStyle = vn.a_2.a(factory);
      factory = new ProviderFactory(component, this, 8, 3);
      this.tabStyle = vn.a_2.a(factory);
      factory = new ProviderFactory(component, this, 10, 3);
      this.chipStyle = vn.a_2.a(factory);
      factory = new ProviderFactory(component, this, 11, 3);
      this.errorStyle = vn.a_2.a(factory);
   }

   /**
    * Stores the views as given. Several go into slots whose names don't match their class: a
    * RecyclerView in menuStyle, a Button in tabStyle, ConstraintLayouts in linkStyle and
    * hintStyle, and FrameLayouts in chipStyle and errorStyle.
    */
   public TypographyStyles(TextView titleStyle, TextView subtitleStyle, View buttonStyle, TextView bodyStyle, TextView headlineStyle, ConstraintLayout linkStyle, TextView captionStyle, TextView labelStyle, RecyclerView menuStyle, TextView overlineStyle, TextView displayStyle, Button tabStyle, ConstraintLayout hintStyle, FrameLayout chipStyle, FrameLayout errorStyle) {
      this.titleStyle = titleStyle;
      this.subtitleStyle = subtitleStyle;
      this.buttonStyle = buttonStyle;
      this.bodyStyle = bodyStyle;
      this.headlineStyle = headlineStyle;
      this.linkStyle = linkStyle;
      this.captionStyle = captionStyle;
      this.labelStyle = labelStyle;
      this.menuStyle = menuStyle;
      this.overlineStyle = overlineStyle;
      this.displayStyle = displayStyle;
      this.tabStyle = tabStyle;
      this.hintStyle = hintStyle;
      this.chipStyle = chipStyle;
      this.errorStyle = errorStyle;
   }

   /**
    * Every style starts from the same base, a0_2.a, and differs only in the five x0.x_2 values
    * read for it. Each call passes base, size, weight, font, the unnamed fifth value and line
    * height in that order, followed by null, 0 and the same final constant.
    */
   public TypographyStyles() {
      r0_2 base = a0_2.a;
      x_2 font = x0.x_2.a;
      u_2 weight = x0.x_2.e;
      long size = x0.x_2.c;
      long lineHeight = x0.x_2.b;
      // Each block overwrites the four locals before its call. A call moved above its own
      // assignments would reuse the previous block's values.
      this.titleStyle = r0_2.a(base, size, weight, font, x0.x_2.d, lineHeight, null, 0, 16645977);
      font = x0.x_2.f;
      weight = x0.x_2.j;
      size = x0.x_2.h;
      lineHeight = x0.x_2.g;
      // Blocks step through consecutive x0.x_2 fields in groups of five: the first gives the font,
      // the second the line height, the third the size, the fourth the unnamed argument and the
      // fifth the weight. titleStyle uses a to e and this block uses f to j.
      this.subtitleStyle = r0_2.a(base, size, weight, font, x0.x_2.i, lineHeight, null, 0, 16645977);
      font = x0.x_2.k;
      weight = x0.x_2.o;
      size = x0.x_2.m;
      lineHeight = x0.x_2.l;
      this.bodyStyle = r0_2.a(base, size, weight, font, x0.x_2.n, lineHeight, null, 0, 16645977);
      font = x0.x_2.p;
      weight = x0.x_2.t;
      size = x0.x_2.r;
      lineHeight = x0.x_2.q;
      this.headlineStyle = r0_2.a(base, size, weight, font, x0.x_2.s, lineHeight, null, 0, 16645977);
      font = x0.x_2.u;
      weight = x0.x_2.y;
      size = x0.x_2.w;
      lineHeight = x0.x_2.v;
      // Slots are built in a different order from the field declarations, with caption fifth and
      // display eighth. So caption reads the u to y group and display reads J to N.
      this.captionStyle = r0_2.a(base, size, weight, font, x0.x_2.x, lineHeight, null, 0, 16645977);
      font = x0.x_2.z;
      weight = x0.x_2.D;
      size = x0.x_2.B;
      lineHeight = x0.x_2.A;
      this.labelStyle = r0_2.a(base, size, weight, font, x0.x_2.C, lineHeight, null, 0, 16645977);
      font = x0.x_2.E;
      weight = x0.x_2.I;
      size = x0.x_2.G;
      lineHeight = x0.x_2.F;
      this.overlineStyle = r0_2.a(base, size, weight, font, x0.x_2.H, lineHeight, null, 0, 16645977);
      font = x0.x_2.J;
      weight = x0.x_2.N;
      size = x0.x_2.L;
      lineHeight = x0.x_2.K;
      this.displayStyle = r0_2.a(base, size, weight, font, x0.x_2.M, lineHeight, null, 0, 16645977);
      font = x0.x_2.O;
      weight = x0.x_2.S;
      size = x0.x_2.Q;
      lineHeight = x0.x_2.P;
      this.buttonStyle = r0_2.a(base, size, weight, font, x0.x_2.R, lineHeight, null, 0, 16645977);
      font = x0.x_2.T;
      weight = x0.x_2.X;
      size = x0.x_2.V;
      lineHeight = x0.x_2.U;
      this.linkStyle = r0_2.a(base, size, weight, font, x0.x_2.W, lineHeight, null, 0, 16645977);
      font = x0.x_2.Y;
      weight = x0.x_2.c0;
      size = x0.x_2.a0;
      lineHeight = x0.x_2.Z;
      this.hintStyle = r0_2.a(base, size, weight, font, x0.x_2.b0, lineHeight, null, 0, 16645977);
      font = x0.x_2.d0;
      weight = x0.x_2.h0;
      size = x0.x_2.f0;
      lineHeight = x0.x_2.e0;
      this.menuStyle = r0_2.a(base, size, weight, font, x0.x_2.g0, lineHeight, null, 0, 16645977);
      font = x0.x_2.i0;
      weight = x0.x_2.m0;
      size = x0.x_2.k0;
      lineHeight = x0.x_2.j0;
      this.tabStyle = r0_2.a(base, size, weight, font, x0.x_2.l0, lineHeight, null, 0, 16645977);
      font = x0.x_2.n0;
      weight = x0.x_2.r0;
      size = x0.x_2.p0;
      lineHeight = x0.x_2.o0;
      this.chipStyle = r0_2.a(base, size, weight, font, x0.x_2.q0, lineHeight, null, 0, 16645977);
      font = x0.x_2.s0;
      weight = x0.x_2.w0;
      size = x0.x_2.u0;
      lineHeight = x0.x_2.t0;
      this.errorStyle = r0_2.a(base, size, weight, font, x0.x_2.v0, lineHeight, null, 0, 16645977);
      // The remaining styles are built but not kept.
      font = x0.x_2.x0_3;
      weight = x0.x_2.B0;
      size = x0.x_2.z0;
      lineHeight = x0.x_2.y0;
      r0_2.a(base, size, weight, font, x0.x_2.A0, lineHeight, null, 0, 16645977);
      font = x0.x_2.C0;
      weight = x0.x_2.G0;
      size = x0.x_2.E0;
      lineHeight = x0.x_2.D0;
      r0_2.a(base, size, weight, font, x0.x_2.F0, lineHeight, null, 0, 16645977);
      font = x0.x_2.H0;
      weight = x0.x_2.L0;
      size = x0.x_2.J0;
      lineHeight = x0.x_2.I0;
      r0_2.a(base, size, weight, font, x0.x_2.K0, lineHeight, null, 0, 16645977);
      font = x0.x_2.M0;
      weight = x0.x_2.Q0;
      size = x0.x_2.O0;
      lineHeight = x0.x_2.N0;
      r0_2.a(base, size, weight, font, x0.x_2.P0, lineHeight, null, 0, 16645977);
      font = x0.x_2.R0;
      weight = x0.x_2.V0;
      size = x0.x_2.T0;
      lineHeight = x0.x_2.S0;
      r0_2.a(base, size, weight, font, x0.x_2.U0, lineHeight, null, 0, 16645977);
      font = x0.x_2.W0;
      weight = x0.x_2.a1;
      size = x0.x_2.Y0;
      lineHeight = x0.x_2.X0;
      r0_2.a(base, size, weight, font, x0.x_2.Z0, lineHeight, null, 0, 16645977);
      font = x0.x_2.b1;
      weight = x0.x_2.f1;
      size = x0.x_2.d1;
      lineHeight = x0.x_2.c1;
      r0_2.a(base, size, weight, font, x0.x_2.e1, lineHeight, null, 0, 16645977);
      font = x0.x_2.g1;
      weight = x0.x_2.k1;
      size = x0.x_2.i1;
      lineHeight = x0.x_2.h1;
      r0_2.a(base, size, weight, font, x0.x_2.j1, lineHeight, null, 0, 16645977);
      font = x0.x_2.l1;
      weight = x0.x_2.p1;
      size = x0.x_2.n1;
      lineHeight = x0.x_2.m1;
      r0_2.a(base, size, weight, font, x0.x_2.o1, lineHeight, null, 0, 16645977);
      font = x0.x_2.q1;
      weight = x0.x_2.u1;
      size = x0.x_2.s1;
      lineHeight = x0.x_2.r1;
      r0_2.a(base, size, weight, font, x0.x_2.t1, lineHeight, null, 0, 16645977);
      font = x0.x_2.v1;
      weight = x0.x_2.z1;
      size = x0.x_2.x1;
      lineHeight = x0.x_2.w1;
      r0_2.a(base, size, weight, font, x0.x_2.y1, lineHeight, null, 0, 16645977);
      font = x0.x_2.A1;
      weight = x0.x_2.E1;
      size = x0.x_2.C1;
      lineHeight = x0.x_2.B1;
      r0_2.a(base, size, weight, font, x0.x_2.D1, lineHeight, null, 0, 16645977);
      font = x0.x_2.F1;
      weight = x0.x_2.J1;
      size = x0.x_2.H1;
      lineHeight = x0.x_2.G1;
      r0_2.a(base, size, weight, font, x0.x_2.I1, lineHeight, null, 0, 16645977);
      font = x0.x_2.K1;
      weight = x0.x_2.O1;
      size = x0.x_2.M1;
      lineHeight = x0.x_2.L1;
      r0_2.a(base, size, weight, font, x0.x_2.N1, lineHeight, null, 0, 16645977);
      font = x0.x_2.P1;
      weight = x0.x_2.T1;
      size = x0.x_2.R1;
      lineHeight = x0.x_2.Q1;
      r0_2.a(base, size, weight, font, x0.x_2.S1, lineHeight, null, 0, 16645977);
   }
}
