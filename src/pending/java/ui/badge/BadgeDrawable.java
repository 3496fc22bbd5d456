/*
 * Draws a badge, a filled shape with optional text or number, positioned relative to an anchor
 * view. The constructor builds BadgeState from the given params, styles the text paint and the
 * shape, derives maxNumber, and calls updateShape and updateBounds. updateBounds writes centerX,
 * centerY, halfWidth, halfHeight and cornerRadius from the anchor's rectangle, the gravity, the
 * margins and optional clamping. draw reads those values to paint the shape and the centred text.
 * The context, anchor and anchor parent are held through weak references, and methods that need
 * them return early, return null or return an empty string once they are gone.
 */
package ui.badge;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import at.apa.pdfwlclient.straubing_tagblatt.R;

import app.navigation.d0_2;
import app.navigation.y_2;
import app.navigation.z_2;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Locale;

import jj.e_2;

import mj.h_2;
import mj.l_2;

public final class BadgeDrawable extends Drawable implements y_2 {
    /**
     * Held weakly so the drawable does not keep the context alive; every use checks the result for
     * null.
     */
    public final WeakReference contextRef;
    /**
     * The last computed badge rectangle, which is also reported as the intrinsic size. It is
     * compared with the old value before shapeDrawable's bounds are updated.
     */
    public final Rect bounds;
    public final h_2 shapeDrawable;
    public final z_2 textPainter;
    public final BadgeState state;
    /**
     * The largest number shown as is. Larger numbers are shown as maxNumber followed by "+"
     * through a string resource.
     */
    public final int maxNumber;
    public WeakReference anchorRef;
    public WeakReference anchorParentRef;
    /**
     * centerX, centerY, halfWidth and halfHeight are written by updateBounds and read by draw.
     * cornerRadius holds -1 when the sizes come from width and height values instead of a radius.
     */
    public float centerX;
    public float centerY;
    public float halfWidth;
    public float halfHeight;
    public float cornerRadius;

    public BadgeDrawable(Context context, BadgeParams savedState) {
        this.contextRef = new WeakReference(context);

        d0_2.c(context, d0_2.b, "Theme.MaterialComponents");

        this.bounds = new Rect();
        this.textPainter = new z_2(this);
        // Centring the paint's text alignment lets draw pass centerX directly as the x of the
        // text.
        this.textPainter.a.setTextAlign(Paint.Align.CENTER);

        this.state = new BadgeState(context, savedState);

        // Badges with text use the z and A shape values, and badges without text use x and y.
        // updateShape repeats this same choice later.
        final l_2 shapeAppearanceModel = l_2.a(context, hasText() ? this.state.b.z.intValue() : this.state.b.x.intValue(), hasText() ? this.state.b.A.intValue() : this.state.b.y.intValue()).a();
        this.shapeDrawable = new h_2(shapeAppearanceModel);
        this.updateShape();
        Context attachedContext = (Context) this.contextRef.get();
        if (attachedContext != null) {
            final int textAppearanceResId = this.state.b.w;
            final e_2 textAppearance = new e_2(attachedContext, textAppearanceResId);
            // The appearance is applied only when it differs from the current one; colour v is
            // then set on the paint and the bounds are recomputed.
            if (this.textPainter.g != textAppearance) {
                this.textPainter.c(textAppearance, attachedContext);
                final Paint textPaint = this.textPainter.a;
                textPaint.setColor(this.state.b.v.intValue());
                this.invalidateSelf();
                this.updateBounds();
                this.invalidateSelf();
            }
        }
        // An E of -2 means no length limit, so F gives the maximum directly. Otherwise the limit
        // is the largest number with E - 1 digits: E = 4 gives 10^3 - 1 = 999.
        if (this.state.b.E != -2) {
            this.maxNumber = (int) Math.pow(10.0, this.state.b.E - 1) - 1;
        } else {
            this.maxNumber = this.state.b.F;
        }
        // Setting e before updateBounds makes updateBounds call b with the badge text before it
        // reads d.
        this.textPainter.e = true;
        this.updateBounds();
        this.invalidateSelf();
        this.textPainter.e = true;
        this.updateShape();
        this.updateBounds();
        this.invalidateSelf();
        this.textPainter.a.setAlpha(this.getAlpha());
        this.invalidateSelf();
        // The colour list built from u is passed to k only when it differs from shapeDrawable.t.c.
        final ColorStateList valueOf = ColorStateList.valueOf(this.state.b.u);
        if (this.shapeDrawable.t.c != valueOf) {
            this.shapeDrawable.k(valueOf);
            this.invalidateSelf();
        }
        this.textPainter.a.setColor(this.state.b.v.intValue());
        this.invalidateSelf();
        final WeakReference anchorRef = this.anchorRef;
        if (anchorRef != null && anchorRef.get() != null) {
            final View view = (View) this.anchorRef.get();
            FrameLayout frameLayout;
            if (this.anchorParentRef != null) {
                frameLayout = (FrameLayout) this.anchorParentRef.get();
            } else {
                frameLayout = null;
            }
            this.attachToAnchor(view, frameLayout);
        }
        this.updateBounds();
        // The initial visibility comes from M.
        this.setVisible(this.state.b.M, false);
    }

    @Override
    public final void a() {
        this.invalidateSelf();
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public final void setAlpha(int value) {
        // Alpha is stored in both state a and state b. getAlpha reads b, so the text paint then
        // receives the new value.
        this.state.a.B = value;
        this.state.b.B = value;
        final Paint a = this.textPainter.a;
        final int alpha = this.getAlpha();
        a.setAlpha(alpha);
        this.invalidateSelf();
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getIntrinsicWidth() {
        // The intrinsic size is the bounds from the last updateBounds, so it stays 0 until an
        // anchor is attached.
        return this.bounds.width();
    }

    @Override
    public final int getIntrinsicHeight() {
        return this.bounds.height();
    }

    @Override
    public final boolean isStateful() {
        return false;
    }

    /**
     * Returns the first description that applies. It gives none when hidden; for text, H or else
     * the text itself; without a number, I; none when J is 0 or the context is gone; for numbers
     * above maxNumber, string K with maxNumber; otherwise the plural resource J with the number as
     * both quantity and argument.
     */
    public final CharSequence getContentDescription() {
        if (!isVisible()) {
            return null;
        }
        if (this.state.b.C != null) {
            CharSequence contentDescription = this.state.b.H;
            if (contentDescription != null) {
                return contentDescription;
            }
            return this.state.b.C;
        }
        if (!this.hasNumber()) {
            return this.state.b.I;
        }
        if (this.state.b.J == 0) {
            return null;
        }
        final Context context = (Context) this.contextRef.get();
        if (context == null) {
            return null;
        }
        // A maxNumber of -2 turns off the overflow wording.
        if (this.maxNumber != -2 && this.getNumber() > this.maxNumber) {
            return context.getString(this.state.b.K, new Object[]{Integer.valueOf(this.maxNumber)});
        }
        final Resources resources = context.getResources();
        final int j = this.state.b.J;
        final int number = this.getNumber();
        final Object[] array = { Integer.valueOf(this.getNumber()) };
        return resources.getQuantityString(j, number, array);
    }

    /**
     * Returns the text, possibly shortened, or the formatted number. It returns null when there is
     * neither, and an empty string when shortening is needed but the context is gone.
     */
    public final String getBadgeText() {
        final BadgeParams params = this.state.b;
        if (this.state.b.C != null) {
            final String text = this.state.b.C;
            final int maxLength = this.state.b.E;
            // With E = 4, "Breaking" is cut to its first 3 characters, and those plus an ellipsis
            // are passed to the suffix format resource.
            if (maxLength == -2 || text == null || text.length() <= maxLength) {
                return text;
            }
            final Context context = (Context) this.contextRef.get();
            if (context != null) {
                String string = context.getString(R.string.m3_exceed_max_badge_text_suffix);
                return String.format(string, new Object[] { text.substring(0, maxLength - 1), "\u2026" });
            }
        } else {
            if (!this.hasNumber()) {
                return null;
            }
            final int maxNumber = this.maxNumber;
            if (maxNumber == -2 || this.getNumber() <= maxNumber) {
                // Numbers within the limit are formatted for locale G, so grouping and digits
                // follow that locale.
                final NumberFormat instance = NumberFormat.getInstance(params.G);
                return instance.format(this.getNumber());
            }
            final Context context2 = (Context) this.contextRef.get();
            if (context2 != null) {
                final Locale locale = params.G;
                final String string2 = context2.getString(R.string.mtrl_exceed_max_badge_number_suffix);
                // Overflow passes maxNumber and "+": with maxNumber 999, a count of 1500 shows the
                // formatted 999 with the suffix.
                final Object[] array = { Integer.valueOf(this.maxNumber), "+" };
                return String.format(locale, string2, array);
            }
        }
        return "";
    }

    public final FrameLayout getAnchorParent() {
        if (this.anchorParentRef != null) {
            return (FrameLayout) this.anchorParentRef.get();
        }
        return null;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing is drawn while the bounds are empty, alpha is 0 or the badge is hidden.
        if (this.getBounds().isEmpty() || this.getAlpha() == 0 || !this.isVisible()) {
            return;
        }
        this.shapeDrawable.draw(canvas);
        if (this.hasText()) {
            String badgeText = this.getBadgeText();
            if (badgeText != null) {
                Rect textBounds = new Rect();
                z_2 textDrawableHelper = this.textPainter;
                textDrawableHelper.a.getTextBounds(badgeText, 0, badgeText.length(), textBounds);
                // Moves the baseline so the text's box is centred on centerY. A centre of 20 and
                // text bounds from -10 to 2 give 20 - (-4) = 24.
                float textY = this.centerY - textBounds.exactCenterY();
                int baseline;
                // Rounds when the text reaches below the baseline, and otherwise truncates toward
                // zero.
                if (textBounds.bottom > 0) {
                    baseline = Math.round(textY);
                } else {
                    baseline = (int) textY;
                }
                canvas.drawText(badgeText, this.centerX, (float) baseline, textDrawableHelper.a);
            }
        }
    }

    public final int getNumber() {
        int number;
        // A D of -1 means no number and reads as 0.
        if (this.state.b.D != -1) {
            number = this.state.b.D;
        } else {
            number = 0;
        }
        return number;
    }

    public final boolean hasText() {
        return this.state.b.C != null || this.hasNumber();
    }

    public final boolean hasNumber() {
        // Text in C takes priority, so a number counts only when C is null and D is not -1.
        return this.state.b.C == null && this.state.b.D != -1;
    }

    @Override
    public final int getAlpha() {
        return this.state.b.B;
    }

    /**
     * Reapplies the constructor's shape choice for badges with and without text. Does nothing once
     * the context is gone.
     */
    public final void updateShape() {
        Context context = (Context) this.contextRef.get();
        if (context == null) {
            return;
        }
        l_2 shapeAppearanceModel = l_2.a(context, hasText() ? this.state.b.z.intValue() : this.state.b.x.intValue(), hasText() ? this.state.b.A.intValue() : this.state.b.y.intValue()).a();

        this.shapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        this.invalidateSelf();
    }

    /**
     * The anchor must already have a ViewGroup parent. Clipping there is turned off because the
     * badge centre is placed around the anchor's edge, and the badge would otherwise be cut.
     */
    public final void attachToAnchor(View anchor, FrameLayout anchorParent) {
        this.anchorRef = new WeakReference(anchor);
        this.anchorParentRef = new WeakReference(anchorParent);
        Object value = anchor.getParent();
        ViewGroup parent = (ViewGroup) value;
        parent.setClipChildren(false);
        parent.setClipToPadding(false);
        this.updateBounds();
        this.invalidateSelf();
    }

    /**
     * Recomputes the badge rectangle from the anchor's current geometry. Returns without change
     * when the context or the anchor has been collected.
     */
    public final void updateBounds() {
        Context context = (Context) contextRef.get();
        View anchor = null;
        if (anchorRef != null) {
            anchor = (View) anchorRef.get();
        }
        View anchor2 = anchor;
        if (context == null || anchor2 == null) {
            return;
        }
        // A copy of the previous bounds, used at the end to skip resetting shapeDrawable when
        // nothing moved.
        Rect rect = new Rect(bounds);
        Rect rect2 = new Rect();
        anchor2.getDrawingRect(rect2);
        ViewGroup anchorParentGroup = null;
        if (anchorParentRef != null) {
            anchorParentGroup = (ViewGroup) anchorParentRef.get();
        }
        if (anchorParentGroup != null) {
            // Converts the anchor rectangle into the anchor parent's coordinates, so the badge is
            // positioned in that parent's space.
            anchorParentGroup.offsetDescendantRectToMyCoords(anchor2, rect2);
        }
        if (hasText()) {
            cornerRadius = state.d;
        } else {
            cornerRadius = state.c;
        }
        // A radius other than -1 sets both halves to that radius. Otherwise the halves come from
        // the width and height values, so 16 gives 8.
        if (cornerRadius != -1.0f) {
            halfWidth = cornerRadius;
            halfHeight = cornerRadius;
        } else {
            halfWidth = Math.round((hasText() ? state.g : state.e) / 2.0f);
            halfHeight = Math.round((hasText() ? state.h : state.f) / 2.0f);
        }
        if (hasText()) {
            String badgeText = getBadgeText();
            // Text widens the badge to half the measured text plus N, and raises the height to
            // half of d plus O. halfWidth never drops below halfHeight, so the badge is never
            // narrower than it is tall.
            halfWidth = Math.max(halfWidth, textPainter.a(badgeText) / 2.0f + state.b.N);
            if (textPainter.e) {
                textPainter.b(badgeText);
            }
            float max = Math.max(halfHeight, textPainter.d / 2.0f + state.b.O);
            halfHeight = max;
            halfWidth = Math.max(halfWidth, max);
        }
        BadgeParams params = state.b;
        BadgeParams sParams = state.b;
        int topPadding = state.k;
        int verticalMargin = params.Q;
        if (hasText()) {
            verticalMargin = params.S;
            Context contextOrNull = (Context) contextRef.get();
            if (contextOrNull != null) {
                Resources res = contextOrNull.getResources();
                // With text, margin S is adjusted through mi.a_2 from the font scale minus 1 and
                // from S - V. Without a context it stays S.
                verticalMargin = mi.a_2.c(verticalMargin, mi.a_2.b(0.0f, 1.0f, 0.3f, 1.0f, res.getConfiguration().fontScale - 1.0f), verticalMargin - params.V);
            }
        }
        // When state.k (held in topPadding) is 0, the centre is pulled inward by half the badge
        // height. When it is 1, j or i is added to the horizontal margin instead.
        if (topPadding == 0) {
            verticalMargin -= Math.round(halfHeight);
        }
        int totalVerticalOffset = verticalMargin + params.U;
        // BOTTOM|START and BOTTOM|END gravities
        if (sParams.L == 8388691 || sParams.L == 8388693) {
            // Bottom gravities measure up from the anchor's bottom, and others measure down from
            // its top, each by the margin plus U.
            centerY = rect2.bottom - totalVerticalOffset;
        } else {
            centerY = rect2.top + totalVerticalOffset;
        }
        int horizontalMargin = sParams.P;
        if (hasText()) {
            horizontalMargin = params.R;
        }
        if (topPadding == 1) {
            horizontalMargin += hasText() ? state.j : state.i;
        }
        int totalHorizontalOffset = horizontalMargin + params.T;
        // TOP|START and BOTTOM|START gravities
        if (sParams.L == 8388659 || sParams.L == 8388691) {
            if (anchor2.getLayoutDirection() == 0) {
                // In left-to-right layout a start badge's centre begins halfWidth outside the left
                // edge and moves inward by the offset: left 0, halfWidth 8 and offset 10 give 2.
                // Right-to-left layout mirrors this.
                centerX = rect2.left - halfWidth + totalHorizontalOffset;
            } else {
                centerX = rect2.right + halfWidth - totalHorizontalOffset;
            }
        } else {
            if (anchor2.getLayoutDirection() == 0) {
                centerX = rect2.right + halfWidth - totalHorizontalOffset;
            } else {
                centerX = rect2.left - halfWidth + totalHorizontalOffset;
            }
        }
        // Keeps the badge inside the bounds of the anchor's ancestor
        clamp:
        if (params.W) {
            View parentView = getAnchorParent();
            float parentViewYOffset;
            float parentViewXOffset;
            // The reference view is the anchor's parent when no anchor parent is stored. When the
            // stored parent has the mtrl_anchor_parent id, it is that parent's parent. In both of
            // those cases the skipped view's x and y are added. Any other stored parent is used
            // directly with zero offsets.
            if (parentView == null) {
                if (!(anchor2.getParent() instanceof View)) {
                    break clamp;
                }
                parentViewYOffset = anchor2.getY();
                parentViewXOffset = anchor2.getX();
                parentView = (View) anchor2.getParent();
            } else {
                FrameLayout frameLayout3 = getAnchorParent();
                if (frameLayout3 != null && frameLayout3.getId() == R.id.mtrl_anchor_parent) {
                    if (!(parentView.getParent() instanceof View)) {
                        break clamp;
                    }
                    parentViewYOffset = parentView.getY();
                    parentViewXOffset = parentView.getX();
                    parentView = (View) parentView.getParent();
                } else {
                    parentViewYOffset = 0.0f;
                    parentViewXOffset = 0.0f;
                }
            }
            // absParentAnchorY and absParentAnchorX are the badge's top and left in the reference
            // view's parent. overlapYAnchor and overlapXAnchor are how far its bottom and right
            // pass that parent's height and width.
            float absAnchorY = centerY - halfHeight;
            float absParentAnchorY = absAnchorY + parentView.getY() + parentViewYOffset;
            float absAnchorX = centerX - halfWidth;
            float absParentAnchorX = absAnchorX + parentView.getX() + parentViewXOffset;
            float overlapYAnchor;
            if (parentView.getParent() instanceof View) {
                View parentParent = (View) parentView.getParent();
                float ancestorHeight = parentParent.getHeight();
                overlapYAnchor = centerY + halfHeight - (ancestorHeight - parentView.getY()) + parentViewYOffset;
            } else {
                overlapYAnchor = 0.0f;
            }
            float overlapXAnchor;
            if (parentView.getParent() instanceof View) {
                View parentParent = (View) parentView.getParent();
                float ancestorWidth = parentParent.getWidth();
                overlapXAnchor = centerX + halfWidth - (ancestorWidth - parentView.getX()) + parentViewXOffset;
            } else {
                overlapXAnchor = 0.0f;
            }
            // A negative top or left pushes the centre in by that amount, so -3 moves centerY down
            // by 3, and a positive overlap pulls it back. The bottom and right corrections run
            // last, so they decide the result when the badge is larger than the space.
            if (absParentAnchorY < 0.0f) {
                centerY += Math.abs(absParentAnchorY);
            }
            if (absParentAnchorX < 0.0f) {
                centerX += Math.abs(absParentAnchorX);
            }
            if (overlapYAnchor > 0.0f) {
                centerY -= Math.abs(overlapYAnchor);
            }
            if (overlapXAnchor > 0.0f) {
                centerX -= Math.abs(overlapXAnchor);
            }
        }
        // Edges are truncated to int, so fractional centres can lose up to one pixel.
        bounds.set((int) (centerX - halfWidth),
                (int) (centerY - halfHeight),
                (int) (centerX + halfWidth),
                (int) (centerY + halfHeight));
        if (cornerRadius != -1.0f) {
            // With an explicit radius, the shape model is rebuilt from the current one with
            // cornerRadius passed to the builder's b.
            af.e_2 builder = shapeDrawable.t.a.f();
            builder.b(cornerRadius);
            shapeDrawable.setShapeAppearanceModel(builder.a());
        }
        if (!rect.equals(bounds)) {
            shapeDrawable.setBounds(bounds);
        }
    }

    @Override
    public final boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }
}
